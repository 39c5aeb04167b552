// Stand-in for EasyWindow's EasyWindowManager (com.hjq.window): keeps the windows EasyWindow shows,
// so cancelAllWindow() closes every one of them.
package com.hjq.window;

import java.util.ArrayList;
import java.util.List;

public final class EasyWindowManager {
    static final List<EasyWindow> windows = new ArrayList<>();

    public static void cancelAllWindow() {
        for (EasyWindow window : new ArrayList<>(windows)) {
            window.cancel();
        }
    }
}
