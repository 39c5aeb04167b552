/*
 * Maps a single Boolean under key "a", defaulting to false.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class MessageYiDunData(
    @Json(name = "a") val a: Boolean = false
)
