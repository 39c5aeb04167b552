package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A family member row: b is the role, j muted, k and l the vice-patriarch and elder marks;
 * isChose is the local selection of the gift member picker.
 */
data class FamilyMemberItem(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: Int,
    @Json(name = "j") var j: Int,
    @Json(name = "k") var k: Int,
    @Json(name = "l") var l: Int,
    @Json(name = "m") val m: String?,
    @Json(name = "n") val n: String,
    @Json(name = "o") val o: String,
    @Json(name = "p") val p: String?,
    @Json(name = "q") val q: Boolean,
    @Json(name = "r") val r: String?,
    @Json(name = "s") val s: String,
    @Json(name = "t") val t: Boolean,
    @Json(name = "u") val u: String
) {
    @Transient
    var isChose: Boolean = false
        private set

    fun updateChose(chose: Boolean) {
        isChose = chose
    }
}
