package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * An unclaimed red packet: a is its log id, c the sender's avatar, d the id of its chat message.
 */
data class getHistoryUnclaimedRedPackageBean(
    @Json(name = "a") val a: String,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String
)
