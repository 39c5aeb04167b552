/*
 * Red packet info answer in which e is a required Int, while f, g and h default to null, so the
 * JSON may omit them.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyRedPackageInfoData(
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: String?,
    @Json(name = "e") val e: Int,
    @Json(name = "f") val f: List<FamilyRedPackageDetailsBean>? = null,
    @Json(name = "g") val g: String? = null,
    @Json(name = "h") val h: String? = null
)
