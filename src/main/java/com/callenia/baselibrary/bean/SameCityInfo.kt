/*
 * Wraps the nullable "body" object, which is parsed as SameCityData.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class SameCityInfo(
    @Json(name = "body") val body: SameCityData?
)
