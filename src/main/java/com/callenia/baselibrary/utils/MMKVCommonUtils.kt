/*
 * Wraps MMKVUtils typed getters and setters so callers pass an MMKVCommonKey instead of a raw
 * string. Every call builds the real key by prefixing the current user id at call time. The same
 * enum key therefore holds a separate value for each user, and after a user switch, reads see only
 * the new user's entries.
 */
package com.callenia.baselibrary.utils

import com.daltavia.frame.utils.MMKVUtils

object MMKVCommonUtils {
    fun putBoolean(key: MMKVCommonKey, value: Boolean) {
          // The stored key is the user id followed directly by the enum name. If the user id is
          // 42, LRC_SWITCH becomes 42LRC_SWITCH, with no separator between the two parts.
          MMKVUtils.putBoolean(createKey(key), value)
    }

    fun getBoolean(key: MMKVCommonKey, defaultValue: Boolean): Boolean {
        return MMKVUtils.getBoolean(createKey(key), defaultValue)
    }

    fun putInt(key: MMKVCommonKey, value: Int) {
        MMKVUtils.putInt(createKey(key), value)
    }

    fun getInt(key: MMKVCommonKey, defaultValue: Int): Int {
        return MMKVUtils.getInt(createKey(key), defaultValue)
    }

    fun putString(key: MMKVCommonKey, value: String) {
        MMKVUtils.putString(createKey(key), value)
    }

    fun getString(key: MMKVCommonKey, defaultValue: String): String {
        return MMKVUtils.getString(createKey(key), defaultValue)
    }

    fun putLong(key: MMKVCommonKey, value: Long) {
        MMKVUtils.putLong(createKey(key), value)
    }

    fun getLong(key: MMKVCommonKey, defaultValue: Long): Long {
        return MMKVUtils.getLong(createKey(key), defaultValue)
    }

    // 按用户区分存储的 key
    private fun createKey(key: MMKVCommonKey) = "${AppUtils.getUserId()}$key"
}
