/*
 * Maps a non-null String under key a, defaulting to "", so absence shows as empty rather than
 * null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PhoneCodeRespond(
    @Json(name = "a") val a: String = ""
)
