package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// One report of the report centre: a reasons ("#"-joined), b state (0 in progress), c content,
// d image urls ("#"-joined), e time (ms), f the handling result.
data class ReportDetail(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: Long,
    @Json(name = "f") val f: String?
)
