/*
 * Home top answer holding the HomeTopInfo menu entries and one banner, both nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class HomeTopInfoRes(
    @Json(name = "a") val a: List<HomeTopInfo>?,
    @Json(name = "b") val b: banner?
)
