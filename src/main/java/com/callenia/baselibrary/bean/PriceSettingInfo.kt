package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * /im/get/c2c/price/info: my price in this chat as PickerHelper offers it: a text message's choices (a) and the chosen
 * one's coins (b), a video call's choices (c) and the chosen one's coins (d).
 */
data class PriceSettingInfo(
    @Json(name = "a") val a: List<PriceItemInfo> = emptyList(),
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: List<PriceItemInfo> = emptyList(),
    @Json(name = "d") val d: Int = 0
)
