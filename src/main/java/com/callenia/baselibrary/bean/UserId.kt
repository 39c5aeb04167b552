/*
 * A single required "userId" Long, sent as JSON.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserId(
    @Json(name = "userId") val userId: Long
)
