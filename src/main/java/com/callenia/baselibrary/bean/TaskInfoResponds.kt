package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TaskInfoResponds(
    @Json(name = "b") val b: Reward?
) {
    // a: title, b: unit, c: amount, d: description.
    data class Reward(
        @Json(name = "a") val a: String?,
        @Json(name = "b") val b: String?,
        @Json(name = "c") val c: Long,
        @Json(name = "d") val d: String?
    )
}
