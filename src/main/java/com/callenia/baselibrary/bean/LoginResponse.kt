/*
 * Login result with 27 properties, all defaulted, so missing keys never block construction. It
 * mixes short keys with descriptive ones such as authTag, rgTime, reviewMode, serverAPI and
 * teenModel, and it ends with three nested KeepPopupData objects. e1 is an Int? defaulting to
 * null, so an absent e1 can be told apart from 0, unlike d1, f, g, h, i, l and m, which all fall
 * back to 0. Every Boolean flag falls back to false.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LoginResponse(
    @Json(name = "a") val a: Long = 0,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: String? = null,
    @Json(name = "e") val e: String? = null,
    @Json(name = "f") val f: Int = 0,
    @Json(name = "g") val g: Int = 0,
    @Json(name = "h") val h: Int = 0,
    @Json(name = "i") val i: Int = 0,
    @Json(name = "j") val j: String? = null,
    @Json(name = "l") val l: Int = 0,
    @Json(name = "m") val m: Int = 0,
    @Json(name = "n") val n: String? = null,
    @Json(name = "o") val o: String? = null,
    @Json(name = "c1") val c1: String? = null,
    @Json(name = "d1") val d1: Int = 0,
    @Json(name = "e1") val e1: Int? = null,
    @Json(name = "authTag") val authTag: Int = 0,
    @Json(name = "rgTime") val rgTime: Long = 0,
    @Json(name = "reviewMode") val reviewMode: Boolean = false,
    @Json(name = "reviewAccount") val reviewAccount: Boolean = false,
    @Json(name = "serverAPI") val serverAPI: String? = null,
    @Json(name = "checkCheatSwitch") val checkCheatSwitch: Boolean = false,
    @Json(name = "teenModel") val teenModel: Boolean = false,
    @Json(name = "keepPopupA") val keepPopupA: KeepPopupData? = null,
    @Json(name = "keepPopupWomanB") val keepPopupWomanB: KeepPopupData? = null,
    @Json(name = "keepPopupManB") val keepPopupManB: KeepPopupData? = null
)
