package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// b the daily sign, c the one-time tasks, e the real (daily) tasks.
data class TaskResponds(
    @Json(name = "b") val b: SignInfo?,
    @Json(name = "c") val c: TaskGroup = TaskGroup(),
    @Json(name = "e") val e: TaskGroup = TaskGroup()
)
