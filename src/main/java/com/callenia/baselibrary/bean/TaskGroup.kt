package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// One task list of the daily reward page.
data class TaskGroup(
    @Json(name = "b") val b: MutableList<TaskInfo> = mutableListOf()
)
