package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * An admin or muted user of a live room: d the wealth level, e the contribution.
 */
data class getLiveRoomAdminListBean(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Long
)
