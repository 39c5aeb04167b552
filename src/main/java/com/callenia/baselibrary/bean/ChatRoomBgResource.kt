/*
 * Two nullable strings; ChatResourceInfo lists these under the key n.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatRoomBgResource(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?
)
