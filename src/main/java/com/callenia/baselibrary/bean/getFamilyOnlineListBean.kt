/*
 * One row of getFamilyOnlineListData: a Long a, a nullable string c and an Int f.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class getFamilyOnlineListBean(
    @Json(name = "a") val a: Long,
    @Json(name = "c") val c: String?,
    @Json(name = "f") val f: Int
)
