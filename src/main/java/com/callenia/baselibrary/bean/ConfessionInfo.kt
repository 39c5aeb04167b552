/*
 * Wraps a nullable ConfessionContent under the JSON key body.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ConfessionInfo(
    @Json(name = "body") val body: ConfessionContent?
)
