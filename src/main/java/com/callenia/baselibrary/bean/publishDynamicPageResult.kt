/*
 * Defaults give an empty list a, a null sendRemind list b, false for c and null for d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class publishDynamicPageResult(
    @Json(name = "a") val a: List<TopicListdata> = emptyList(),
    @Json(name = "b") val b: List<sendRemind>? = null,
    @Json(name = "c") val c: Boolean = false,
    @Json(name = "d") val d: String? = null
)
