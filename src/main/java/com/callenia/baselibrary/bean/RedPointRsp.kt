package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** The count of a red point. */
data class RedPointRsp(
    @Json(name = "a") val a: Int
)
