/*
 * roomId is a Long? defaulting to null, while name, level and icon default to "", so only roomId
 * can be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonChatRoomInfo(
    @Json(name = "roomId") val roomId: Long? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "level") val level: String = "",
    @Json(name = "icon") val icon: String = ""
)
