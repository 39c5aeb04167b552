/*
 * A Long a with no default, followed by five nullable strings b through f. It holds no lists.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicDetailTopicInfo(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?
)
