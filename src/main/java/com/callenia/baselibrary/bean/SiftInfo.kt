/*
 * A filter option; isSelect is local state and is false when the JSON omits it.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SiftInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "isSelect") var isSelect: Boolean = false
)
