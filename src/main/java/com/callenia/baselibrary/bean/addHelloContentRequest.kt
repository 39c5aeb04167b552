/*
 * Request body whose fields Moshi writes under their own names. cover defaults to an empty string,
 * so callers can leave it out.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class addHelloContentRequest(
    @Json(name = "mUserId") val mUserId: Long,
    @Json(name = "type") val type: Int,
    @Json(name = "content") val content: String,
    @Json(name = "imgId") val imgId: Int,
    @Json(name = "audioId") val audioId: Int,
    @Json(name = "videoId") val videoId: Int,
    @Json(name = "cover") val cover: String = ""
)
