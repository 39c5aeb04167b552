/*
 * b defaults to an empty list, but its elements are nullable and may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LoveStoryEnterInfoRespond(
    @Json(name = "b") val b: List<LoveStoryEnterInfoDetail?> = emptyList()
)
