/*
 * Wraps a nullable list of getHistoryUnclaimedRedPackageBean; when the list is absent it is null,
 * not empty.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class getHistoryUnclaimedRedPackageData(
    @Json(name = "a") val a: List<getHistoryUnclaimedRedPackageBean>?
)
