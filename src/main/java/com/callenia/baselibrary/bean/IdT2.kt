/*
 * Holds a single Long under JSON key "a", defaulting to 0.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IdT2(
    @Json(name = "a") val a: Long = 0
)
