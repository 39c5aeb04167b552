/*
 * Every field has a default, so missing keys leave the strings null and ticketId and expireSeconds
 * at 0. Prices and counts arrive as strings, not numbers.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class queryUnPaidOrderData(
    @Json(name = "itemNum") val itemNum: String? = null,
    @Json(name = "giveItemDesc") val giveItemDesc: String? = null,
    @Json(name = "priceType") val priceType: String? = null,
    @Json(name = "originalPrice") val originalPrice: String? = null,
    @Json(name = "worth") val worth: String? = null,
    @Json(name = "no") val no: String? = null,
    @Json(name = "ticketId") val ticketId: Int = 0,
    @Json(name = "ticketName") val ticketName: String? = null,
    @Json(name = "expireSeconds") val expireSeconds: Int = 0
)
