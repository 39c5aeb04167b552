/*
 * Wraps the nullable "body" object, which is parsed as TrueWordsContent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TrueWordsInfo(
    @Json(name = "body") val body: TrueWordsContent?
)
