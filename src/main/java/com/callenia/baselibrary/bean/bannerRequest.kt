/*
 * Request body that pairs userId with the string sent under key b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class bannerRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: String
)
