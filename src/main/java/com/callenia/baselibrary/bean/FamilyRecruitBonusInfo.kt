/*
 * Recruit bonus text block of eight nullable String fields, whose JSON names skip d, so a key
 * named d is not read into it.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyRecruitBonusInfo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?
)
