/*
 * Holds an Int code and a required msg string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class refreshHello(
    @Json(name = "code") val code: Int,
    @Json(name = "msg") val msg: String
)
