package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: update type (0 none, 1 normal, 2 forced), b: notes, c: download url, d: version.
data class VersionInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?
)
