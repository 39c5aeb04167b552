package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// c: nickname (ShenCeTrackHelper reads it through UserInfoHelper).
data class SingleUserInfo(
    @Json(name = "c") val c: String? = null
)
