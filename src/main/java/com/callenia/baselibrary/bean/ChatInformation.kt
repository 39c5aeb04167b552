/*
 * A list of ChatInformationDynamic and two string lists; each list may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatInformation(
    @Json(name = "a") val a: List<ChatInformationDynamic>?,
    @Json(name = "b") val b: List<String>?,
    @Json(name = "c") val c: List<String>?
)
