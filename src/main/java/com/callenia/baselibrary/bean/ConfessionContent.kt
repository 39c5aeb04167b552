/*
 * The receiver-side content of a confession message: a header, a text with its JumpInfo map, an
 * accept button label and an expiry tip, all nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * receiverRevenue and expireTimestamp are Longs with no defaults.
 */
data class ConfessionContent(
    @Json(name = "receiverHeader") val receiverHeader: String?,
    @Json(name = "receiverContent") val receiverContent: String?,
    @Json(name = "receiverContentJumpMap") val receiverContentJumpMap: HashMap<String, JumpInfo>?,
    @Json(name = "receiverRevenue") val receiverRevenue: Long,
    @Json(name = "acceptButtonDesc") val acceptButtonDesc: String?,
    @Json(name = "expireTimestamp") val expireTimestamp: Long,
    @Json(name = "expireTipStr") val expireTipStr: String?
)
