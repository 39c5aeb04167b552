package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a holds the suggested texts to read out.
data class VoiceRecordRandomRepo(
    @Json(name = "a") val a: List<String>?
)
