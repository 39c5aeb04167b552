package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskResponds(
    @Json(name = "b") val b: SignInfo?
)
