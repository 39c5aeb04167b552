/*
 * Request body of a single required Long under key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickGiftRequest(
    @Json(name = "a") val a: Long
)
