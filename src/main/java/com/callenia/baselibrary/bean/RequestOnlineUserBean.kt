/*
 * Readable keys "userId" and "type"; both are required numbers.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RequestOnlineUserBean(
    @Json(name = "userId") val userId: Long,
    @Json(name = "type") val type: Int
)
