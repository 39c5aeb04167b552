/*
 * Stores int counters in the private SharedPreferences file point_list behind one eager singleton;
 * each call looks the file up again through KBaseAgent's context, so that context must be set
 * before first use.
 */
package com.callenia.baselibrary.trakerpoint.trackerdb;

import android.content.Context;
import android.content.SharedPreferences;

import com.callenia.baselibrary.utils.KBaseAgent;

/**
 * How often each deduplicated point ("userId_event_day") was uploaded.
 */
public class PointListSp {
    private static final PointListSp INSTANCE = new PointListSp();

    public static PointListSp getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return KBaseAgent.Companion.getContext().getSharedPreferences("point_list", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk later, so a getInt right
        // after sees the new count.
        sp().edit().putInt(key, value).apply();
    }

    public void clear() {
        // Drops every counter in the file.
        sp().edit().clear().apply();
    }
}
