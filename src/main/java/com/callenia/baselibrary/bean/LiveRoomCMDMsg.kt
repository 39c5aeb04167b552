/*
 * Command message whose title and content are non-null and default to empty strings, so absence
 * shows as "" and not null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveRoomCMDMsg(
    @Json(name = "targetUserId") val targetUserId: Long = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "content") val content: String = ""
)
