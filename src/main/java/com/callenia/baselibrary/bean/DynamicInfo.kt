/*
 * An Int and a String, read back through type and path.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String
) {
    val type: Int get() = a
    val path: String get() = b
}
