/*
 * The answer side of a true-words card: the question, the answer, and the sender's and receiver's
 * icons, each nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TrueWordsAnswerContent(
    @Json(name = "question") val question: String?,
    @Json(name = "answer") val answer: String?,
    @Json(name = "answerSenderIcon") val answerSenderIcon: String?,
    @Json(name = "answerReceiverIcon") val answerReceiverIcon: String?
)
