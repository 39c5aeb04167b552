package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Channel, app version, user, package, device model, OS release and protocol version.
data class VersionCheck(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Long,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: String,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: String
)
