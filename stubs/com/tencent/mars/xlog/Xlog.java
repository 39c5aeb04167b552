// Stand-in for Mars xlog (com.tencent.mars.xlog, native appender). The app only opens and closes the
// appender and writes no lines through it, so this keeps the settings and makes the log directory.
package com.tencent.mars.xlog;

import java.io.File;

public class Xlog {
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;

    private static int level = LEVEL_INFO;
    private static File logDir;

    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir,
                                         String logDir, String namePrefix, String pubKey) {
        Xlog.level = level;
        Xlog.logDir = new File(logDir);
        Xlog.logDir.mkdirs();
    }

    void setConsoleLogOpen(boolean open) {
    }

    synchronized void appenderClose() {
        logDir = null;
    }
}
