/*
 * Stores string key-value pairs in one private SharedPreferences file behind a lazily created
 * singleton. getInstance runs init on every call, and init sets up the shared preferences and
 * editor once a context is available. Writes are queued onto one background thread, while reads go
 * straight to the preferences.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于缓存数据
 */
public class CachePreDynamic {

    private static CachePreDynamic cache;
    /**
     * These are static and shared by every caller, and they stay null until init finds a context.
     * Until then save drops writes and get returns null.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    /**
     * It has a single thread, so queued writes apply in the order save was called.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private CachePreDynamic() {

    }

    public static CachePreDynamic getInstance() {
        if (cache == null) {
            synchronized (CachePreDynamic.class) {
                if (cache == null) {
                    cache = new CachePreDynamic();
                }
            }
        }
        // This runs outside the lock on each call, so if no context existed on an earlier call, a
        // later call can still create the preferences.
        init();
        return cache;
    }

    private static void init() {
        Context context = KBaseAgent.Companion.getContext().getApplicationContext();
        if (context == null) {
            return;
        }
        if (preferences == null) {
            preferences = context.getSharedPreferences("CachePreDynamic_", Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = preferences.edit();
            editor.apply();
        }
    }

    /**
     * 存数据
     */
    public void save(final String key, final String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The write runs on a background thread and returns at once, so a get straight after save may
        // still return the old value.
        WRITER.execute(() -> {
            if (editor != null) {
                // A null value removes the key, as SharedPreferences.Editor defines.
                editor.putString(key, value);
                editor.apply();
            }
        });
    }

    /**
     * Returns null when the key is empty, the key is missing, the preferences were never created,
     * or the read throws.
     */
    public String get(final String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            if (preferences != null) {
                return preferences.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
