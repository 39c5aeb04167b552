package com.callenia.baselibrary.bean

/**
 * The guard state between two users: guard 0 none, 1 asked, 2 guarding; a the days guarded, b
 * whether the user already guards.
 */
data class GuardInfo(
    val guard: Int,
    val a: Int,
    val b: Boolean
)
