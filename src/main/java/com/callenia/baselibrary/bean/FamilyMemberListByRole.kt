package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One role group of the member list: b is the role's title, c its members.
 */
data class FamilyMemberListByRole(
    @Json(name = "b") val b: String,
    @Json(name = "c") val c: List<FamilyMemberItem>?
)
