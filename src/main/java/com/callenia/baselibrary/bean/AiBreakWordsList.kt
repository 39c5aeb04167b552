/*
 * Holds a nullable list of AiBreakWordsBean under the key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AiBreakWordsList(
    @Json(name = "a") val a: List<AiBreakWordsBean>?
)
