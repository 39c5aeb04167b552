package zyxd.fish.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.callenia.baselibrary.bean.LoginResponse;

import zyxd.fish.live.data.CacheData;

/**
 * Copies the signed-in user's data from the app's store into the base library's store, and
 * builds resource addresses on the user's file server.
 */
public final class DataUtil {

    private DataUtil() {
    }

    private static com.callenia.baselibrary.utils.CacheData base() {
        return com.callenia.baselibrary.utils.CacheData.INSTANCE;
    }

    /** The login answer's session and server settings, for the base library. */
    public static void cacheConfig(LoginResponse loginResponse) {
        base().setMToken(CacheData.INSTANCE.getMToken());
        base().setMSig(CacheData.INSTANCE.getMSig());
        base().setMOssPath(CacheData.INSTANCE.getMOssPath());
        base().setMNick(CacheData.INSTANCE.getMNick());
        base().setMUserAvatarLv(CacheData.INSTANCE.getMUserAvatarLv());
    }

    public static void cacheIcon(String url) {
        if (url == null) return;
        CacheData.INSTANCE.setMAvatar(url);
        base().setMAvatar(url);
    }

    public static void cacheGender(int sex) {
        CacheData.INSTANCE.setMSex(sex);
        base().setMSex(sex);
    }

    public static void cacheUserId(long userId) {
        CacheData.INSTANCE.setMUserId(userId);
        base().setMUserId(userId);
    }

    /** A null name clears the stored one. */
    public static void cacheNickName(Context context, String nickName) {
        String name = nickName == null ? "" : nickName;
        CacheData.INSTANCE.setMNick(name);
        base().setMNick(name);
    }

    /** Keeps the recommendation switch of the signed-in user, so it survives signing out and in. */
    public static void setCloseRecommendState() {
        SharedPreferences prefs = zyxd.fish.live.App.Companion.getContext()
                .getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("isCloseRecommend_" + CacheData.INSTANCE.getMUserId(),
                CacheData.INSTANCE.isCloseRecommend()).apply();
    }

    /** The user's file server address, ending in '/'. */
    public static String getSourceDomain(Context context) {
        return CacheData.INSTANCE.getMOssPath();
    }

    public static String getPicPath(Context context, String path) {
        return getSourceDomain(context) + path;
    }
}
