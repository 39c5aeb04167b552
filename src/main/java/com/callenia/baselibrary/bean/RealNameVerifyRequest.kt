/*
 * Request body of five required values: a Long and four non-null Strings. The snake_case JSON
 * keys, such as idcard_front_img, are sent exactly as declared.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RealNameVerifyRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "realname") val realname: String,
    @Json(name = "idcard") val idcard: String,
    @Json(name = "idcard_front_img") val idcard_front_img: String,
    @Json(name = "idcard_back_img") val idcard_back_img: String
)
