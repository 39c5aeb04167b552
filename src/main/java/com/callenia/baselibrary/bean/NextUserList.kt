/*
 * Maps a nullable list of Long values under key "a", null when absent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class NextUserList(
    @Json(name = "a") val a: List<Long>? = null
)
