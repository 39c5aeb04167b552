/*
 * Sent as SayHelloInfo.m; c is List<Any>, so each element is serialized by its runtime type.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SettingsPayTypeUpdateReq(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: List<Any>
)
