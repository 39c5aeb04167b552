/*
 * Thin calls into MobclickAgent: events by id, and profile sign-in and sign-off.
 */
package zyxd.fish.live.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import zyxd.fish.live.data.CacheData;

/**
 * Reports the user's actions and sign-in state to Umeng analytics.
 */
public final class UmTrackUtil {

    private UmTrackUtil() {
    }

    public static void trackEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onProfileSignIn() {
        // Reads the user id from CacheData, so the id must be stored there before this runs.
        MobclickAgent.onProfileSignIn(String.valueOf(CacheData.INSTANCE.getMUserId()));
    }

    public static void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }
}
