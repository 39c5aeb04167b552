// Stand-in for Mars xlog's Log facade (com.tencent.mars.xlog): holds the log implementation and hands it
// the app's lines (debug 1, info 2, warning 3, error 4).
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

    public static void d(String tag, String msg) {
        if (logImp != null) logImp.write(1, tag, msg);
    }

    public static void i(String tag, String msg) {
        if (logImp != null) logImp.write(2, tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logImp != null) logImp.write(3, tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logImp != null) logImp.write(4, tag, msg);
    }
}
