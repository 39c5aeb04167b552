package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// g == 1: the reward waits to be taken; j and k are the page and url to do the task.
data class TaskInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "g") val g: Int,
    @Json(name = "j") val j: Int,
    @Json(name = "k") val k: String?
)
