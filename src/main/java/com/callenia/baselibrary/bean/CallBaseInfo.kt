/*
 * Two Int codes read from imCallType and imActionType; neither has a default.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CallBaseInfo(
    @Json(name = "imCallType") val imCallType: Int,
    @Json(name = "imActionType") val imActionType: Int
)
