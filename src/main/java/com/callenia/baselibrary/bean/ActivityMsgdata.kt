/*
 * Moshi model holding a non-null type and extJsonStr string.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ActivityMsgdata(
    @Json(name = "type")
    val type: String,
    @Json(name = "extJsonStr")
    val extJsonStr: String
)
