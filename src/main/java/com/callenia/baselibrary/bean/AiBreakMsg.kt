/*
 * One entry of an AiBreakListMsg: a uid and its content, both nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AiBreakMsg(
    @Json(name = "uid") val uid: String?,
    @Json(name = "content") val content: String?
)
