package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A live room of the list, or a banner row when banner is not empty.
 */
data class getLiveRoomListBean(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: Long,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: String?,
    @Json(name = "banner") val banner: List<banner>?
)
