/*
 * IM card data made of the card type name, three text lines and the highlight strings, where every
 * field defaults to null when the JSON omits it.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IMCardData(
    @Json(name = "imCardTypeEnum") val imCardTypeEnum: String? = null,
    @Json(name = "s1") val s1: String? = null,
    @Json(name = "s2") val s2: String? = null,
    @Json(name = "s3") val s3: String? = null,
    @Json(name = "highlight") val highlight: List<String>? = null
)
