/*
 * Small file helpers for the chat page's media paths: making sure a directory exists, and stamping
 * the current time with a caller's format.
 */
package zyxd.fish.imnewlib.util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** File helpers of the chat page's media paths. */
public class IMNFileUtils {

    public static boolean createOrExistsDir(String path) {
        if (path == null) return false;
        File dir = new File(path);
        // An existing path counts only if it is a directory; otherwise mkdirs creates any missing
        // parents and reports whether it succeeded.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static String getNowString(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
