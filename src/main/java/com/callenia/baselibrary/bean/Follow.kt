package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * Follow or unfollow: a is the user, b the users to follow.
 */
data class Follow(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: List<Long>
)
