/*
 * Holds a title and a list of AiBreakMsg entries; either may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AiBreakListMsg(
    @Json(name = "title") val title: String?,
    @Json(name = "contentList") val contentList: List<AiBreakMsg>?
)
