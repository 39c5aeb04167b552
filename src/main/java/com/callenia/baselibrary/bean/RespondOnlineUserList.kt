/*
 * Keeps only the nullable "hint" key; Moshi skips every other key it reads.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RespondOnlineUserList(
    @Json(name = "hint") val hint: String?
)
