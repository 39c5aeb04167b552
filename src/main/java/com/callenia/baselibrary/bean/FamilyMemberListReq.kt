/*
 * Member list request of eight fields, of which only h may be null, so every other field must be
 * set.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyMemberListReq(
    @Json(name = "a") val a: Long,
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: String,
    @Json(name = "g") val g: Boolean,
    @Json(name = "h") val h: String?
)
