package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a: sender; b, c, d: the chosen text, voice and photo hello ids ("" when none); e: the users
// greeted; f: where the hello comes from; g: several users at once; h: the user on the page.
data class QuickAccostToUserRequest(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: String,
    @Json(name = "d") val d: String,
    @Json(name = "e") val e: List<String>,
    @Json(name = "f") val f: Int,
    @Json(name = "g") val g: Boolean,
    @Json(name = "h") val h: String
)
