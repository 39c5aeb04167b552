// Stand-in for Mars xlog's Log facade (com.tencent.mars.xlog): holds the log implementation.
package com.tencent.mars.xlog;

public class Log {
    private static Xlog logImp;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        if (logImp != null) logImp.setConsoleLogOpen(open);
    }

    public static void appenderClose() {
        if (logImp != null) logImp.appenderClose();
    }
}
