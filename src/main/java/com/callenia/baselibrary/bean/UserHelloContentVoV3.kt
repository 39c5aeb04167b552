package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: id, b: kind, c: text or file path, f: voice title, g == 4: a video with thumbnail h;
// d (chosen) and e (playing) are local.
data class UserHelloContentVoV3(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String,
    @Json(name = "d") var d: Boolean = false,
    @Json(name = "e") var e: Boolean = false,
    @Json(name = "f") val f: String? = null,
    @Json(name = "g") val g: Int = 0,
    @Json(name = "h") val h: String? = null
)
