package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** a the user, b the notices' tab (0 likes, 1 comments, 2 @), c the page. */
data class DynamicNotifyReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
)

/** The notices of one tab. */
data class DynamicNotifyList(
    @Json(name = "a") val a: List<DynamicNotifyMsg>? = null
)
