/*
 * a is a Boolean?, so a missing key stays null and is distinct from false. LoginResponse holds
 * three of these.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class KeepPopupData(
    @Json(name = "a") val a: Boolean? = null,
    @Json(name = "b") val b: String? = null,
    @Json(name = "c") val c: String? = null
)
