package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/**
 * The hello rules: a the allowed category combinations (1 voice, 2 photo, 3 text), b the rule text,
 * c the parts of it to highlight, d the hint when a choice breaks the rules.
 */
data class HelloCheckInfo(
    @Json(name = "b") val b: String?,
    @Json(name = "c") val c: List<String>,
    @Json(name = "a") val a: List<List<Int>>? = null,
    @Json(name = "d") val d: String? = null
)
