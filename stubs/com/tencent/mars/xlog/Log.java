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

    public static void d(String tag, String msg) { write("D", tag, msg); }

    public static void i(String tag, String msg) { write("I", tag, msg); }

    public static void w(String tag, String msg) { write("W", tag, msg); }

    public static void e(String tag, String msg) { write("E", tag, msg); }

    private static void write(String level, String tag, String msg) {
        if (logImp != null) logImp.append(level + "/" + tag + ": " + msg);
    }

    public static void appenderClose() {
        if (logImp != null) logImp.appenderClose();
    }
}
