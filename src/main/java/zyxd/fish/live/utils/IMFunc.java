package zyxd.fish.live.utils;

import android.os.Build;

/**
 * Facts about the phone that change how login and push work.
 */
public final class IMFunc {

    private IMFunc() {
    }

    public static boolean isBrandVivo() {
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }
}
