/*
 * Flat member list answer of FamilyMemberItem rows, where a may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyMemberListRepo(
    @Json(name = "a") val a: List<FamilyMemberItem>?
)
