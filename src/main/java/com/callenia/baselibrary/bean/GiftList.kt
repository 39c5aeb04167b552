package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The gift list of a call: a the gifts, b the user's balance.
 */
data class GiftList(
    @Json(name = "a") val a: List<Gift>,
    @Json(name = "b") val b: Long
)
