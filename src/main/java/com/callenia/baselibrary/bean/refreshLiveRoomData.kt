package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// Live-room heartbeat: a the next beat in seconds, b the viewer count, c and f the anchor level and
// its icon, d the starlight value, e the guest slots, g the caller's role (1, 2: manager).
data class refreshLiveRoomData(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: MutableList<refreshLiveRoomBean>,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: Int
)
