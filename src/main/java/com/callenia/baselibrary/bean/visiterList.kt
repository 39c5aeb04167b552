package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a the visitors, latest first.
data class visiterList(
    @Json(name = "a") val a: List<visiter>
)
