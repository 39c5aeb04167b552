package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The home switches. g1 and i1 are resources to preload, h1 the version of g1, t the gift mp4s,
 * v1 the red packet animation, e1 a video to cache.
 */
data class switchConfigRes(
    @Json(name = "a") val a: Boolean,
    @Json(name = "b") val b: Boolean,
    @Json(name = "c") val c: RewardState?,
    @Json(name = "d") val d: Boolean,
    @Json(name = "e") val e: Boolean,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: Boolean,
    @Json(name = "h") val h: List<banner>?,
    @Json(name = "j") val j: Boolean,
    @Json(name = "k") val k: Boolean,
    @Json(name = "l") val l: Boolean,
    @Json(name = "m") val m: Boolean,
    @Json(name = "n") val n: Boolean,
    @Json(name = "o") val o: Boolean,
    @Json(name = "p") val p: Boolean,
    @Json(name = "q") val q: Int,
    @Json(name = "r") val r: Int,
    @Json(name = "s") val s: String?,
    @Json(name = "t") val t: List<String>?,
    @Json(name = "u") val u: CharmObj?,
    @Json(name = "v") val v: Int,
    @Json(name = "w") val w: Boolean,
    @Json(name = "x") val x: DiscountSwitch?,
    @Json(name = "a1") val a1: String?,
    @Json(name = "e1") val e1: String?,
    @Json(name = "g1") val g1: List<String>?,
    @Json(name = "h1") val h1: String?,
    @Json(name = "i1") val i1: List<String>?,
    @Json(name = "j1") val j1: Int?,
    @Json(name = "k1") val k1: Boolean?,
    @Json(name = "l1") val l1: String?,
    @Json(name = "m1") val m1: Boolean?,
    @Json(name = "n1") val n1: Boolean,
    @Json(name = "o1") val o1: Boolean?,
    @Json(name = "r1") val r1: Boolean?,
    @Json(name = "s1") val s1: Int,
    @Json(name = "t1") val t1: Int?,
    @Json(name = "v1") val v1: String?,
    @Json(name = "x2") val x2: Boolean,
    @Json(name = "a2") val a2: Boolean?,
    @Json(name = "a3") val a3: Int,
    @Json(name = "b3") val b3: Boolean?,
    @Json(name = "e3") val e3: Boolean,
    @Json(name = "f3") val f3: Boolean,
    @Json(name = "y8") val y8: Boolean
) {
    // a is the newcomer reward state (2 shows the growth dialog).
    data class RewardState(
        @Json(name = "a") val a: Int
    )
}
