/*
 * videoList defaults to an empty list and demoList to null when their keys are missing.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class myVideoCoverList(
    @Json(name = "videoList") val videoList: List<myVideoCoverListdate> = emptyList(),
    @Json(name = "demoList") val demoList: List<String>? = null
)
