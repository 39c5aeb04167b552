/*
 * Typed put/get pairs over one default MMKV instance; each get returns its default when the key is
 * absent.
 */
package com.daltavia.frame.utils

import com.tencent.mmkv.MMKV

/** Key-value store of the app, over MMKV's default instance. */
object MMKVUtils {
    /**
     * Looked up on each access; MMKV must be initialized before the first call.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()

    fun putBoolean(key: String, value: Boolean) { kv.encode(key, value) }
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)
    fun putInt(key: String, value: Int) { kv.encode(key, value) }
    fun getInt(key: String, defaultValue: Int): Int = kv.decodeInt(key, defaultValue)
    fun putLong(key: String, value: Long) { kv.encode(key, value) }
    fun getLong(key: String, defaultValue: Long): Long = kv.decodeLong(key, defaultValue)
    fun putString(key: String, value: String) { kv.encode(key, value) }
    /**
     * decodeString can yield null, so the default is applied again here.
     */
    fun getString(key: String, defaultValue: String): String = kv.decodeString(key, defaultValue) ?: defaultValue
}
