package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// userId: the viewer, b: the user whose dynamics are listed, c: the page.
data class PersonaDynamicRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "b") val b: Long,
    @Json(name = "c") val c: Int
)
