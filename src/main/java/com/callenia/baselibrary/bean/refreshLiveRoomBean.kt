package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a == 0 marks an empty guest slot.
data class refreshLiveRoomBean(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "d") val d: String
)
