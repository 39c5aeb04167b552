/*
 * Member list answer grouped as FamilyMemberListByRole entries, where the group list a may be
 * null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyMemberListByRoleRepo(
    @Json(name = "a") val a: List<FamilyMemberListByRole>?,
    @Json(name = "b") val b: Int,
    @Json(name = "d") val d: Int,
    @Json(name = "e") val e: Int
)
