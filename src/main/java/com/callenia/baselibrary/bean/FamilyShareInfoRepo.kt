package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyShareInfoRepo(
    @Json(name = "a") val a: Boolean
)
