/*
 * A required user id and a nullable head image url.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserDTO(
    @Json(name = "userId") val userId: Long,
    @Json(name = "headImg") val headImg: String?
)
