/*
 * Maps only JSON keys e and f, an Int and a nullable String.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IndexTabCompleteInfoRepo(
    @Json(name = "e") val e: Int = 0,
    @Json(name = "f") val f: String? = null
)
