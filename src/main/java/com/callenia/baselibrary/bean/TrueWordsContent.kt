/*
 * The question side: title, question, its icon and the answer options; every field may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TrueWordsContent(
    @Json(name = "title") val title: String?,
    @Json(name = "question") val question: String?,
    @Json(name = "questionIcon") val questionIcon: String?,
    @Json(name = "answerOption") val answerOption: List<String>?
)
