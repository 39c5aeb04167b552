package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: the user, b: the dynamic to delete.
data class DynamicDeleteRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: Long
)
