package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a the task, b its name; g == 1: the reward waits to be taken, 2 taken; j and k are the page and url to do the task.
data class TaskInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "g") val g: Int,
    @Json(name = "j") val j: Int,
    @Json(name = "k") val k: String?
)
