/*
 * initByUm asks Umeng for the id, and its callback stores it later with null replaced, so getId
 * returns the initial value until then and never null.
 */
package zyxd.fish.live.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * The device's advertising id (OAID), read once through Umeng.
 */
public final class OaidUtil {

    private static String oaid = "";

    private OaidUtil() {
    }

    public static void initByUm(Context context) {
        if (context == null) return;
        UMConfigure.getOaid(context, id -> oaid = id == null ? "" : id);
    }

    public static String getId() {
        return oaid;
    }
}
