/*
 * Maps one nullable String under the JSON key "e".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PaiResult(
    @Json(name = "e") val e: String? = null
)
