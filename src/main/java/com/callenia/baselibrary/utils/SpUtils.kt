/*
 * Thin wrappers over one SharedPreferences file that is fetched again on each call; writes use
 * apply, so they return before the data reaches disk.
 */
package com.callenia.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences

/** Plain key-value settings in the app's "sp_utils" preferences. */
object SpUtils {
    private val sp: SharedPreferences
        get() = KBaseAgent.context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    /**
     * Never returns null: a missing key gives default, which is empty unless the caller passes
     * one.
     */
    @JvmStatic
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    @JvmStatic
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()
}
