/*
 * Five nullable Strings at keys g, i, j, n and o; these are the elements of
 * LoveStoryEnterInfoRespond.b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class LoveStoryEnterInfoDetail(
    @Json(name = "g") val g: String? = null,
    @Json(name = "i") val i: String? = null,
    @Json(name = "j") val j: String? = null,
    @Json(name = "n") val n: String? = null,
    @Json(name = "o") val o: String? = null
)
