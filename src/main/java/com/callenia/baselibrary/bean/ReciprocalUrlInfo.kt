package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a holds the effect urls to play: .mp4 ones from the local cache only.
data class ReciprocalUrlInfo(
    @Json(name = "a") val a: List<String>
)
