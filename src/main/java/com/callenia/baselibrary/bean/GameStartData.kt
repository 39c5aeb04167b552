/*
 * Game start answer holding a single required String a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class GameStartData(
    @Json(name = "a") val a: String
)
