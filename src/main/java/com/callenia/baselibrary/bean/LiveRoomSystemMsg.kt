/*
 * System message whose title defaults to "" while content and contentColor stay null when absent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveRoomSystemMsg(
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String? = null,
    @Json(name = "contentColor") val contentColor: String? = null
)
