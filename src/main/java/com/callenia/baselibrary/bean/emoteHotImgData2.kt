/*
 * Pairs an emoteType Int with a nullable url string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class emoteHotImgData2(
    @Json(name = "emoteType") val emoteType: Int,
    @Json(name = "url") val url: String?
)
