// Stand-in for Mars xlog (com.tencent.mars.xlog, native appender): opens and closes the appender
// and appends the lines that Log writes to a file in the log directory.
package com.tencent.mars.xlog;

import java.io.File;

public class Xlog {
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;

    private static int level = LEVEL_INFO;
    private static File logDir;
    private static String prefix = "app";

    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir,
                                         String logDir, String namePrefix, String pubKey) {
        Xlog.level = level;
        Xlog.logDir = new File(logDir);
        Xlog.logDir.mkdirs();
        Xlog.prefix = namePrefix;
    }

    synchronized void append(String line) {
        if (logDir == null) return;
        try (java.io.FileWriter out = new java.io.FileWriter(new File(logDir, prefix + ".xlog"), true)) {
            out.write(line + "\n");
        } catch (java.io.IOException ignored) {
        }
    }

    void setConsoleLogOpen(boolean open) {
    }

    synchronized void appenderClose() {
        logDir = null;
    }
}
