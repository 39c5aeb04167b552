/*
 * Two non-null strings; AiBreakWordsList holds a list of these.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AiBreakWordsBean(
    @Json(name = "a") val a: String,
    @Json(name = "b") val b: String
)
