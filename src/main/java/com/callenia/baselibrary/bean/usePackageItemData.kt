package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// a is the new balance, b the intimacy it adds.
data class usePackageItemData(
    @Json(name = "a") val a: Long?,
    @Json(name = "b") val b: Long?
)
