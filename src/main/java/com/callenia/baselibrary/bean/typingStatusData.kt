package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// The IM custom message that tells the peer whether the user is typing (typingStatus 1).
data class typingStatusData(
    @Json(name = "businessID") val businessID: String,
    @Json(name = "typingStatus") val typingStatus: Int,
    @Json(name = "userAction") val userAction: Int,
    @Json(name = "version") val version: Int,
    @Json(name = "actionParam") val actionParam: String
)
