// Stand-in for EasyWindow's EasyWindowManager (com.hjq.window). The app opens no window through
// EasyWindow and only calls cancelAllWindow(), so there is never a window here to close.
package com.hjq.window;

public final class EasyWindowManager {
    public static void cancelAllWindow() {
    }
}
