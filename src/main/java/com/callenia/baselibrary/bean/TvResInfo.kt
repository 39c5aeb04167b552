/*
 * The nullable list "a" of TV-wall entries, each one a TvResInfoItem.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TvResInfo(
    @Json(name = "a") val a: List<TvResInfoItem>?
)
