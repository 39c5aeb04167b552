/*
 * Keeps small booleans and strings in the private "cache" preferences file through one shared
 * instance. Each call looks the file up again from KBaseAgent's context, so that context must be
 * set before first use.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small page state kept in the "cache" preferences: booleans and strings by key.
 */
public class Cache {
    private static final Cache INSTANCE = new Cache();

    public static Cache getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return KBaseAgent.Companion.getContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public void save(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after save already sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public void save(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean get(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * Removes every key in the "cache" file only; other preference files are untouched.
     */
    public void clear() {
        sp().edit().clear().apply();
    }
}
