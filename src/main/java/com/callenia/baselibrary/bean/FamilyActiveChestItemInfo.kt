/*
 * Five Ints with no defaults, a nullable string g, and d, a non-null list of Gifts.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyActiveChestItemInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: List<Gifts>,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: Int
)
