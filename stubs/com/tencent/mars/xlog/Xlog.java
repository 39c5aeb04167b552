// Stand-in for Mars xlog (com.tencent.mars.xlog, native appender): keeps the settings, makes the log
// directory and appends the lines written through Log at or above the open level to a plain file there.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Xlog {
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;

    private static int level = LEVEL_INFO;
    private static File logFile;

    public static synchronized void open(boolean isLoadLib, int level, int mode, String cacheDir,
                                         String logDir, String namePrefix, String pubKey) {
        Xlog.level = level;
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, namePrefix + ".log");
    }

    void setConsoleLogOpen(boolean open) {
    }

    synchronized void appenderClose() {
        logFile = null;
    }

    synchronized void write(int lineLevel, String tag, String msg) {
        if (logFile == null || lineLevel < level) return;
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(System.currentTimeMillis() + " " + lineLevel + " " + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }
}
