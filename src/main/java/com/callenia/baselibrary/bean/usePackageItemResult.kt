package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// b is read back as usePackageItemData.
data class usePackageItemResult(
    @Json(name = "b") val b: Any?
)
