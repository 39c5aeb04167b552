/*
 * Follow result with a nullable c and a nullable dialogText read under its own name.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FollowResult(
    @Json(name = "c") val c: String?,
    @Json(name = "dialogText") val dialogText: String?
)
