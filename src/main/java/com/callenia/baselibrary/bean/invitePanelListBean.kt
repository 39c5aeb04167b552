/*
 * Every field has a default, so the class can be built with no arguments. isShare is a var and may
 * be changed after decoding.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class invitePanelListBean(
    @Json(name = "a") val a: Long = 0,
    @Json(name = "b") val b: Int = 0,
    @Json(name = "c") val c: String? = null,
    @Json(name = "d") val d: Int = 0,
    @Json(name = "e") val e: String? = null,
    @Json(name = "isShare") var isShare: Boolean = false
)
