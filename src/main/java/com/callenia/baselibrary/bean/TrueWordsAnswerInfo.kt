/*
 * Wraps the nullable "body" object, which is parsed as TrueWordsAnswerContent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TrueWordsAnswerInfo(
    @Json(name = "body") val body: TrueWordsAnswerContent?
)
