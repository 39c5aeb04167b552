package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The family wish-gift guide: d of e is the progress, f its text.
 */
data class FamilyWishGiftInfoBean(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?
)
