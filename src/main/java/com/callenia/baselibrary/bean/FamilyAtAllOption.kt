package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * One @all choice of the family chat: a is the type sent back, b its label.
 */
data class FamilyAtAllOption(
    @Json(name = "a") val a: Int,
    @Json(name = "b") val b: String?
)
