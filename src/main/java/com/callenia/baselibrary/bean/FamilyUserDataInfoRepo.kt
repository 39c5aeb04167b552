package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A member's card in the family: i is the viewer's role, j the member's role, k muted, l and m the
 * vice-patriarch and elder marks.
 */
data class FamilyUserDataInfoRepo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Int,
    @Json(name = "h") val h: String?,
    @Json(name = "i") val i: Int,
    @Json(name = "j") var j: Int,
    @Json(name = "k") var k: Int,
    @Json(name = "l") var l: Int,
    @Json(name = "m") var m: Int,
    @Json(name = "n") val n: String?,
    @Json(name = "o") val o: Boolean,
    @Json(name = "p") val p: String?,
    @Json(name = "q") val q: Boolean,
    @Json(name = "r") val r: String?,
    @Json(name = "s") val s: String?,
    @Json(name = "t") val t: String?,
    @Json(name = "u") val u: String?,
    @Json(name = "v") val v: List<familyTogetherBean>?
)
