package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** One user's public info as core/queryUserInfo answers it: c is the nick name. */
data class SingleUserInfo(
    @Json(name = "c") val c: String? = null
)
