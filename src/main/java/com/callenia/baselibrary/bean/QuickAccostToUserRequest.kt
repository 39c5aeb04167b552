package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** A quick hello: a the sender, b the users greeted, c the chosen hello contents' ids, d where it was sent from. */
data class QuickAccostToUserRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: List<Long>,
    @Json(name = "c") val c: List<String>,
    @Json(name = "d") val d: Int
)
