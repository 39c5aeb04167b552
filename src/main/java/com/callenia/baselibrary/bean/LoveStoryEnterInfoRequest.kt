/*
 * Request body with an explicit "userId" key plus two Ints, b and c.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LoveStoryEnterInfoRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: Int,
    @Json(name = "c") val c: Int
)
