/*
 * One entry of a CallRecordList. Its keys start at b and skip a and h. Only the three string
 * fields may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CallRecord(
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: Boolean,
    @Json(name = "g") val g: Int,
    @Json(name = "i") val i: Long,
    @Json(name = "j") val j: Boolean,
    @Json(name = "k") val k: Boolean
)
