/*
 * An Int and a non-null String defaulting to ""; these are the elements of PriceSettingInfo's
 * lists.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PriceItemInfo(
    @Json(name = "a") val a: Int = 0,
    @Json(name = "b") val b: String = ""
)
