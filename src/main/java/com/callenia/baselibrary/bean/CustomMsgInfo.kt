/*
 * Wraps a nullable CustomMsgContent under the JSON key body.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CustomMsgInfo(
    @Json(name = "body") val body: CustomMsgContent?
)
