/*
 * a is a nullable MutableList of QuickAccostUserResult that callers can edit after decoding.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserResultlist(
    @Json(name = "a") val a: MutableList<QuickAccostUserResult>? = null
)
