package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

/** A dynamic's detail: the dynamic (a) and its comments with their replies (b). */
data class DynamicDetailRespond(
    @Json(name = "a") val a: PersonaDynamicRespond? = null,
    @Json(name = "b") val b: List<DynamicDetailCommentInfo>? = null
)
