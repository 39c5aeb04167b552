/*
 * A required Int "a" and a nullable string "b".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UrlRespond(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?
)
