package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * A together card of a family member: a the avatar, b the nick.
 */
data class familyTogetherBean(
    @Json(name = "a") val a: String? = null,
    @Json(name = "b") val b: String? = null
)
