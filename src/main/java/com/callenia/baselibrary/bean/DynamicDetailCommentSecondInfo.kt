/*
 * Uses the same keys as DynamicDetailCommentInfo, but f is a nullable string instead of a nested
 * list, so the nesting stops here.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicDetailCommentSecondInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int
)
