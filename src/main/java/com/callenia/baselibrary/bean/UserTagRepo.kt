/*
 * Three nullable strings: "a", "b" and "showURL".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserTagRepo(
    @Json(name = "a") val a: String?,
    @Json(name = "b") val b: String?,
    @Json(name = "showURL") val showURL: String?
)
