/*
 * Wraps an optional IntimacyWarmUpMessageBody under the key "body", which is null when absent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class IntimacyWarmUpMessage(
    @Json(name = "body") val body: IntimacyWarmUpMessageBody? = null
)
