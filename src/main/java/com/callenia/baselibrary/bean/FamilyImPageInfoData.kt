package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The family chat page state: d is do-not-disturb, e the user's role, k the @all options, l the
 * user's own entrance banner, u the family notice.
 */
data class FamilyImPageInfoData(
    @Json(name = "a1") val a1: String?,
    @Json(name = "b") val b: Boolean,
    @Json(name = "b1") val b1: MutableList<FamilyChatActiveData>,
    @Json(name = "c") val c: String?,
    @Json(name = "d") var d: Boolean,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: MutableList<banner>?,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: String?,
    @Json(name = "k") var k: List<FamilyAtAllOption>,
    @Json(name = "l") val l: FamilyImPageJoinInfo,
    @Json(name = "m") val m: String?,
    @Json(name = "o") val o: String?,
    @Json(name = "p") val p: String?,
    @Json(name = "q") val q: Boolean?,
    @Json(name = "r") val r: String?,
    @Json(name = "t") val t: Boolean?,
    @Json(name = "u") var u: String?,
    @Json(name = "z") val z: List<FamilyChatBottomData>
)
