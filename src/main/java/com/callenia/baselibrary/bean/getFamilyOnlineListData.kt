/*
 * A nullable mutable list of getFamilyOnlineListBean rows and a nullable Int b.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class getFamilyOnlineListData(
    @Json(name = "a") val a: MutableList<getFamilyOnlineListBean>?,
    @Json(name = "b") val b: Int?
)
