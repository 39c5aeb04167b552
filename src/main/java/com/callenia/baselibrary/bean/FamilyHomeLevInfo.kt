/*
 * Ints a and d with no defaults, nullable strings b and f, and g, an Int that may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyHomeLevInfo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: Int?
)
