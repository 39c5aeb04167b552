package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The answer to a sent gift: a the balance, b/c the user's levels, f the intimacy gained, g a chat
 * line, h the next quick gift, l the certificate gift.
 */
data class Gold(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "e") val e: Long,
    @Json(name = "f") val f: Long,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: GiftBean?,
    @Json(name = "i") val i: Long?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: String?,
    @Json(name = "l") val l: ActivityGift?,
    @Json(name = "localAnimaPath") var localAnimaPath: String?,
    @Json(name = "dialogText") val dialogText: String?
)
