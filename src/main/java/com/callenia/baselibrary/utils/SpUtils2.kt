/*
 * Two sets of accessors, keyed by String and by SpKey, over the same "sp_utils2" file. The SpKey
 * overloads use key.name as the key, so an SpKey and a string equal to its name reach the same
 * entry. Per-user flags append the user id to the key, and put picks the typed setter from the
 * value's runtime type.
 */
package com.callenia.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences

/** Key-value settings (keys in SpKey) in the app's "sp_utils2" preferences. */
object SpUtils2 {
    private val sp: SharedPreferences
        get() = KBaseAgent.context.getSharedPreferences("sp_utils2", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    /** A flag kept per user: the key is followed by the user id. */
    fun putBoolean(key: String, userId: Long, value: Boolean) = putBoolean(key + userId, value)

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /** The same settings under their SpKey name. */
    @JvmOverloads
    fun getBoolean(key: SpKey, default: Boolean = false): Boolean = getBoolean(key.name, default)

    fun putBoolean(key: SpKey, value: Boolean) = putBoolean(key.name, value)

    /**
     * The stored key is key.name followed by userId, e.g. name FLAG with user 42 gives "FLAG42";
     * to read it back, pass that joined key to getBoolean.
     */
    fun putBoolean(key: SpKey, userId: Long, value: Boolean) = putBoolean(key.name, userId, value)

    fun getInt(key: SpKey, default: Int): Int = getInt(key.name, default)

    fun getLong(key: SpKey, default: Long): Long = getLong(key.name, default)

    fun putLong(key: SpKey, value: Long) = putLong(key.name, value)

    /**
     * This goes through put, which picks putInt because the value is an Int.
     */
    fun putInt(key: SpKey, value: Int) = put(key, value)

    @JvmOverloads
    fun getString(key: SpKey, default: String = ""): String = getString(key.name, default)

    fun putString(key: SpKey, value: String?) = putString(key.name, value)

    fun put(key: SpKey, value: Any) = put(key.name, value)

    fun put(key: String, value: Any) {
        val editor = sp.edit()
        // Any type other than Boolean, Int, Long or Float is stored as its toString text, e.g. the
        // Double 1.5 becomes "1.5", so it can only be read back with getString.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
