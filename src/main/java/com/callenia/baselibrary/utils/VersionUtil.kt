package com.callenia.baselibrary.utils

object VersionUtil {
    /** Whether dotted [version] ("2.9.51") is [target] or later; parts compare as numbers, missing parts as 0. */
    fun isEqualOrHigh(version: String?, target: String): Boolean {
        if (version.isNullOrEmpty()) return false
        val a = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = target.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return true
    }
}
