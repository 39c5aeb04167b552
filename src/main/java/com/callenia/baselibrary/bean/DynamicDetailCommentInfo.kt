/*
 * One comment in DynamicDetailRespond's list. It holds a Long, five nullable strings, an Int h,
 * and f, a nullable list of DynamicDetailCommentSecondInfo.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicDetailCommentInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: List<DynamicDetailCommentSecondInfo>?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int
)
