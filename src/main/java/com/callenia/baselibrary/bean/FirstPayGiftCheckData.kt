package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The first-recharge offer: a image, b/c buttons, d/e titles, f the recharge items.
 */
data class FirstPayGiftCheckData(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: List<Any>?
)
