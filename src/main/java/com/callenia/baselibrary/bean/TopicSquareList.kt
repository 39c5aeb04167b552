/*
 * Holds the nullable, mutable list of TopicSquareData entries under "a".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TopicSquareList(
    @Json(name = "a") val a: MutableList<TopicSquareData>?
)
