/*
 * One row of emoteHotImgList: nullable strings a and b and an Int e.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class emoteHotImgData(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "e") val e: Int
)
