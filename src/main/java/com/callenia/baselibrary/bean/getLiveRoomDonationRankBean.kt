package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A row of the donation rank: d the amount, e the wealth level.
 */
data class getLiveRoomDonationRankBean(
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Long,
    @Json(name = "e") val e: Int
)
