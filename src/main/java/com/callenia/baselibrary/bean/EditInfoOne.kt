package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// One selectable profile tag: a its id, b its name.
data class EditInfoOne(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?
)
