package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// c is the page to ask for next.
data class VideoPoolList(
    @Json(name = "a") val a: MutableList<VideoPoolItem>,
    @Json(name = "c") val c: Int
)
