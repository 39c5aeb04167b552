package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** A remark name to check before it is set: a me, b the user it names, c the remark. */
data class RemarkNameRes(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: String
)
