/*
 * Wraps an optional QuestionAnswerContent under the key "body".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuestionAnswerInfo(
    @Json(name = "body") val body: QuestionAnswerContent? = null
)
