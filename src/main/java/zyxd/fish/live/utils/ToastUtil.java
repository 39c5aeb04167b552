package zyxd.fish.live.utils;

import android.content.Context;

/**
 * The app's toast entry; it shows through the shared base toast, one at a time.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String text) {
        com.callenia.baselibrary.utils.ToastUtil.showToast(text);
    }

    public static void showToast(Context context, String text) {
        showToast(text);
    }
}
