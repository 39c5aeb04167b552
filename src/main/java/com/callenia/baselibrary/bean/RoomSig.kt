package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// n is the caller's id and p the room id.
data class RoomSig(
    @Json(name = "n") val n: Long,
    @Json(name = "p") val p: Int
)
