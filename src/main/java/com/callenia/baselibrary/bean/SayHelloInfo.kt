package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Each request sets only the switch that was tapped; the others stay null.
data class SayHelloInfo(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: Int? = null,
    @Json(name = "c") val c: Int? = null,
    @Json(name = "d") val d: Int? = null,
    @Json(name = "e") val e: Int? = null,
    @Json(name = "f") val f: Int? = null,
    @Json(name = "g") val g: Int? = null,
    @Json(name = "h") val h: Int? = null,
    @Json(name = "i") val i: Int? = null,
    @Json(name = "j") val j: Int? = null,
    @Json(name = "k") val k: Int? = null,
    @Json(name = "l") val l: Int? = null,
    @Json(name = "m") val m: SettingsPayTypeUpdateReq? = null,
    @Json(name = "n") val n: Int? = null,
    @Json(name = "o") val o: Boolean? = null,
    @Json(name = "p") val p: Int? = null
)
