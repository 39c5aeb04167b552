/*
 * Maps the authTag Int, defaulting to 0; LoginResponse has a field of the same name.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PerfectRespond(
    @Json(name = "authTag") val authTag: Int = 0
)
