/*
 * Envelope with a businessID string and an untyped body, which Moshi decodes into Maps, Lists and
 * primitives.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class NotifyInfoBase(
    @Json(name = "businessID") val businessID: String? = null,
    @Json(name = "body") val body: Any? = null
)
