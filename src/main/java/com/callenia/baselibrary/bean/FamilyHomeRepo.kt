/*
 * Gathers family home data: FamilyHomeInfo b, FamilyHomeLevInfo c, a FamilyHomeMemberInfo list e
 * and FamilyActiveChestInfo m, all nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * l is typed Any?, so Moshi decodes it into plain maps, lists, strings, numbers or booleans, and
 * callers must check its type.
 */
data class FamilyHomeRepo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: FamilyHomeInfo?,
    @Json(name = "c") val c: FamilyHomeLevInfo?,
    @Json(name = "e") val e: List<FamilyHomeMemberInfo>?,
    @Json(name = "f") val f: String?,
    @Json(name = "g") val g: String?,
    @Json(name = "h") val h: Boolean,
    @Json(name = "j") val j: Boolean?,
    @Json(name = "k") val k: String?,
    @Json(name = "l") val l: Any?,
    @Json(name = "m") val m: FamilyActiveChestInfo?,
    @Json(name = "n") val n: String?
)
