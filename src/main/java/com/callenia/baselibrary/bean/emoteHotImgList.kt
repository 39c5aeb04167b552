/*
 * Wraps a nullable list of emoteHotImgData; a missing list stays null rather than empty.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class emoteHotImgList(
    @Json(name = "a") val a: List<emoteHotImgData>?
)
