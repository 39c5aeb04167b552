package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class PersonaDynamicRequest(
    @Json(name = "userId") val userId: Long
)
