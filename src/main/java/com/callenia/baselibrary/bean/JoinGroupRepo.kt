/*
 * Maps two nullable Strings to keys b and c; key a is not read.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class JoinGroupRepo(
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null
)
