package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A join condition: a is its type (1 wealth level, 2 charm level), b the level, c its label.
 */
data class FamilySettingApplyRepo(
    @Json(name = "a") val a: Int,
    @Json(name = "b") var b: String?,
    @Json(name = "c") var c: String?
)
