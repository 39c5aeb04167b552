/*
 * c is a nullable list typed Any, so its elements are decoded untyped.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserResult(
    @Json(name = "c") val c: List<Any>? = null
)
