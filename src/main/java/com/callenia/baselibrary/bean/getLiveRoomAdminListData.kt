package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The admins (a) and muted users (b) of a live room, with the admin count c of at most d; e is the
 * manage dialog's type.
 */
data class getLiveRoomAdminListData(
    @Json(name = "a") val a: MutableList<getLiveRoomAdminListBean>,
    @Json(name = "b") val b: MutableList<getLiveRoomAdminListBean>,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int
)
