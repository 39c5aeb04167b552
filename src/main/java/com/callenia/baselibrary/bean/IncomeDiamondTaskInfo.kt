/*
 * Lists b and c are typed as Any, so Moshi decodes their elements untyped: objects become Maps and
 * numbers become Doubles.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IncomeDiamondTaskInfo(
    @Json(name = "a") val a: Int = 0,
    @Json(name = "b") val b: List<Any>? = null,
    @Json(name = "c") val c: List<Any>? = null,
    @Json(name = "d") val d: Int = 0
)
