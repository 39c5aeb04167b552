/*
 * Maps two nullable Strings under keys a and b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PointUpload(
    @Json(name = "a") val a: String? = null,
    @Json(name = "b") val b: String? = null
)
