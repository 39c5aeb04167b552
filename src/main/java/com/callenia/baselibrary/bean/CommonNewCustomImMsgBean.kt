/*
 * A generic message envelope: a nullable type string and a nullable body of type T.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CommonNewCustomImMsgBean<T>(
    @Json(name = "type") val type: String?,
    @Json(name = "body") val body: T?
)
