/*
 * Mixes a named key, userId, with the short key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicDetailRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: String?
)
