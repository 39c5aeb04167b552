/*
 * Banner entry that Moshi maps from a mix of readable and one-letter keys. bannerTaskInfo nests a
 * chatRedBadBanner, and localExtraData defaults to false, so a missing key leaves it false.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class banner(
    @Json(name = "img") val img: String?,
    @Json(name = "url") val url: String,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "page") val page: Int,
    @Json(name = "jumpType") val jumpType: Int,
    @Json(name = "bannerTaskInfo") val bannerTaskInfo: chatRedBadBanner?,
    @Json(name = "showHead") val showHead: Int,
    @Json(name = "localExtraData") val localExtraData: Boolean = false
)
