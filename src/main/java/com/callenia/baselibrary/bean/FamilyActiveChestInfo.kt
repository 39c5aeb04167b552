/*
 * An Int b, a nullable list d of FamilyActiveChestItemInfo, and a nullable string l.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyActiveChestInfo(
    @Json(name = "b") val b: Int,
    @Json(name = "d") val d: List<FamilyActiveChestItemInfo>?,
    @Json(name = "l") val l: String?
)
