/*
 * Holds only the Long roomId, which has no default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatRoomInfo(
    @Json(name = "roomId") val roomId: Long
)
