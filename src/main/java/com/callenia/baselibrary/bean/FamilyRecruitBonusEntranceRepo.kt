/*
 * Answer holding a required Boolean a and an Int b that may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyRecruitBonusEntranceRepo(
    @Json(name = "a") val a: Boolean,
    @Json(name = "b") val b: Int?
)
