/*
 * A Long userId and four Ints, b to e, none of them with a default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicMineRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int
)
