package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One gift of a user's gift wall: a its icon, b its name, c how many were received.
 */
data class GiftWallInfoBean(
    @Json(name = "a") val a: String? = null,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: Int = 0
)
