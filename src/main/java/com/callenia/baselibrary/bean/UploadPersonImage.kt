package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// c holds the uploaded photo paths joined with "#".
data class UploadPersonImage(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: String
)
