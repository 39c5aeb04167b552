/*
 * Maps the prepared Boolean, which defaults to false when absent.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PrepareVideoResult(
    @Json(name = "prepared") val prepared: Boolean = false
)
