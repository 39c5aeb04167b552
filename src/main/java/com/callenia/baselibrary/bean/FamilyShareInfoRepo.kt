/*
 * Share info answer holding a required Boolean a, nullable texts, and an optional
 * FamilyShareWxInfo card in d.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyShareInfoRepo(
    @Json(name = "a") val a: Boolean,
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: String?,
    @Json(name = "d") val d: FamilyShareWxInfo?,
    @Json(name = "e") val e: String?
)
