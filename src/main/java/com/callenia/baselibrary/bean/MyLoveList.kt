package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a my partners (the companion tab's rows).
data class MyLoveList(
    @Json(name = "a") val a: List<MyLoveInfo>
)
