package com.callenia.baselibrary.utils

/**
 * The server's clock: the device time plus the offset kept per user (MMKVCommonKey.SERVER_TIME_DIFF).
 * Before init it answers 0, and callers fall back to the device clock.
 */
object ServerTimeUtil {
    private var initialized = false

    fun init(userId: Long) {
        initialized = userId > 0
    }

    @JvmStatic
    fun now(): Long {
        if (!initialized) return 0L
        return System.currentTimeMillis() + MMKVCommonUtils.getLong(MMKVCommonKey.SERVER_TIME_DIFF, 0L)
    }
}
