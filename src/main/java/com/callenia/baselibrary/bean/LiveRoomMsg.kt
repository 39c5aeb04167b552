/*
 * Generic envelope holding a type string and an untyped body that Moshi decodes into Maps, Lists
 * and Doubles.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LiveRoomMsg(
    @Json(name = "body") val body: Any? = null,
    @Json(name = "type") val type: String? = null
)
