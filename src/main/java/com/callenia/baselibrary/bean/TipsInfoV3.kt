/*
 * Wraps the nullable "body" object, which is parsed as TipsInfoDataV3.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TipsInfoV3(
    @Json(name = "body") val body: TipsInfoDataV3?
)
