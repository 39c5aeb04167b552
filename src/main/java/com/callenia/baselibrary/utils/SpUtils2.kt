package com.callenia.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences

/** Key-value settings (keys in SpKey) in the app's "sp_utils2" preferences. */
object SpUtils2 {
    private val sp: SharedPreferences
        get() = KBaseAgent.context.getSharedPreferences("sp_utils2", Context.MODE_PRIVATE)

    fun getBoolean(key: SpKey, default: Boolean = false): Boolean = sp.getBoolean(key.name, default)

    fun putBoolean(key: SpKey, value: Boolean) = sp.edit().putBoolean(key.name, value).apply()

    /** A flag kept per user: the key is followed by the user id. */
    fun putBoolean(key: SpKey, userId: Long, value: Boolean) = sp.edit().putBoolean(key.name + userId, value).apply()

    fun getInt(key: SpKey, default: Int): Int = sp.getInt(key.name, default)

    fun getLong(key: SpKey, default: Long): Long = sp.getLong(key.name, default)

    fun putLong(key: SpKey, value: Long) = sp.edit().putLong(key.name, value).apply()

    fun getString(key: SpKey, default: String = ""): String = sp.getString(key.name, default) ?: default

    fun putString(key: SpKey, value: String?) = sp.edit().putString(key.name, value).apply()

    fun put(key: SpKey, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key.name, value)
            is Int -> editor.putInt(key.name, value)
            is Long -> editor.putLong(key.name, value)
            is Float -> editor.putFloat(key.name, value)
            else -> editor.putString(key.name, value.toString())
        }
        editor.apply()
    }
}
