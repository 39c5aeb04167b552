/*
 * The body of SameCityInfo: two head image urls, a content text and a background image url, each
 * nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SameCityData(
    @Json(name = "manHeadImage") val manHeadImage: String?,
    @Json(name = "womanHeadImage") val womanHeadImage: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "bgImageUrl") val bgImageUrl: String?
)
