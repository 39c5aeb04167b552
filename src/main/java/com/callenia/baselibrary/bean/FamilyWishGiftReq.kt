package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** Asks for the wish-gift progress of gift c in family b, for user a. */
data class FamilyWishGiftReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int
)
