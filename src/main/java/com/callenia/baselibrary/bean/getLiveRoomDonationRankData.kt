package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The donation ranks of a live room, kept by the rank page for its tabs: a the day's, b the week's, c the month's givers,
 * most coins first.
 */
data class getLiveRoomDonationRankData(
    @Json(name = "a") val a: List<getLiveRoomDonationRankBean>?,
    @Json(name = "b") val b: List<getLiveRoomDonationRankBean>?,
    @Json(name = "c") val c: List<getLiveRoomDonationRankBean>?
)
