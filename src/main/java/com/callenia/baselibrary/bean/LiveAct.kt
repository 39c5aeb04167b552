/*
 * Holds one large payload whose thirty properties all have defaults, so an instance can be built
 * from sparse JSON or with no arguments. Moshi matches fields by key, not by position, so the gaps
 * in the key sequence (no a3, a7 or a9) and the order of the properties do not matter. Two keys,
 * a1 and a10, hold nested TipsMsg objects. Keys a2 and a8 hold lists of chatReplyMsgData, and keys
 * q and r hold J1 and K1. b1 is the only nullable Int, so a missing b1 stays null, whereas c1, g,
 * h and n fall back to 0.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveAct(
    @Json(name = "a1") val a1: TipsMsg? = null,
    @Json(name = "a10") val a10: TipsMsg? = null,
    @Json(name = "a2") val a2: List<chatReplyMsgData>? = null,
    @Json(name = "a4") val a4: String? = null,
    @Json(name = "a5") val a5: Int = 0,
    @Json(name = "a6") val a6: Int = 0,
    @Json(name = "a8") val a8: List<chatReplyMsgData>? = null,
    @Json(name = "b1") val b1: Int? = null,
    @Json(name = "b2") val b2: String? = null,
    @Json(name = "b3") val b3: String? = null,
    @Json(name = "b4") val b4: Boolean = false,
    @Json(name = "c1") val c1: Int = 0,
    @Json(name = "d1") val d1: String? = null,
    @Json(name = "d4") val d4: String? = null,
    @Json(name = "dialogText") val dialogText: String? = null,
    @Json(name = "e") val e: Long = 0,
    @Json(name = "e1") val e1: String? = null,
    @Json(name = "e4") val e4: String? = null,
    @Json(name = "f4") val f4: Boolean = false,
    @Json(name = "g") val g: Int = 0,
    @Json(name = "h") val h: Int = 0,
    @Json(name = "i") val i: Long = 0,
    @Json(name = "m") val m: Long = 0,
    @Json(name = "n") val n: Int = 0,
    @Json(name = "q") val q: J1? = null,
    @Json(name = "r") val r: K1? = null,
    @Json(name = "t") val t: Boolean = false,
    @Json(name = "u") val u: String? = null,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "v") val v: String? = null
) {
    /**
     * Holds ten nullable fields: eight Strings plus two TipsJump lists, at keys d and i. An empty
     * object decodes to all nulls.
     */
    data class TipsMsg(
        @Json(name = "a") val a: String? = null,
        @Json(name = "b") val b: String? = null,
        @Json(name = "c") val c: String? = null,
        @Json(name = "d") val d: List<TipsJump>? = null,
        @Json(name = "e") val e: String? = null,
        @Json(name = "f") val f: String? = null,
        @Json(name = "g") val g: String? = null,
        @Json(name = "h") val h: String? = null,
        @Json(name = "i") val i: List<TipsJump>? = null,
        @Json(name = "j") val j: String? = null
    )

    /**
     * Holds four nullable Strings and an Int, b, that defaults to 0.
     */
    data class TipsJump(
        @Json(name = "a") val a: String? = null,
        @Json(name = "b") val b: Int = 0,
        @Json(name = "c") val c: String? = null,
        @Json(name = "d") val d: String? = null,
        @Json(name = "e") val e: String? = null
    )
}
