package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The family settings: a is the user's role, g do-not-disturb, h the join mode, i the chosen join
 * conditions, k and l the wealth and charm options.
 */
data class FamilySettingRepo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String?,
    @Json(name = "g") var g: Boolean,
    @Json(name = "h") var h: Int?,
    @Json(name = "i") var i: MutableList<FamilySettingApplyRepo>?,
    @Json(name = "j") val j: String?,
    @Json(name = "k") val k: List<FamilySettingApplyRepo>?,
    @Json(name = "l") val l: List<FamilySettingApplyRepo>?,
    @Json(name = "m") val m: String,
    @Json(name = "n") val n: Boolean,
    @Json(name = "o") val o: Boolean
)
