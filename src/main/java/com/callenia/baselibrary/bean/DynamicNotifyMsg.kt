/*
 * One notice in DynamicNotifyList. It holds Longs a and q, Ints d, h and l, Booleans j, o and p, a
 * non-null string k and five nullable strings. Keys m and n are not mapped.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class DynamicNotifyMsg(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: String?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Int,
    @Json(name = "i") val i: String?,
    @Json(name = "j") val j: Boolean,
    @Json(name = "k") val k: String,
    @Json(name = "l") val l: Int,
    @Json(name = "o") val o: Boolean,
    @Json(name = "p") val p: Boolean,
    @Json(name = "q") val q: Long
)
