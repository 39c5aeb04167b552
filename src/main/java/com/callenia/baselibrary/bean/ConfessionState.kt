/*
 * Holds only the Int confessionsStatus, which has no default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ConfessionState(
    @Json(name = "confessionsStatus") val confessionsStatus: Int
)
