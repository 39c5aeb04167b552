package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The hello rule text (b) and the parts of it to highlight (c).
 */
data class HelloCheckInfo(
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: List<String>
)
