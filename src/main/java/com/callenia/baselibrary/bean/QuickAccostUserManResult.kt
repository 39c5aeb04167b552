/*
 * c defaults to an empty list, so it is never null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuickAccostUserManResult(
    @Json(name = "c") val c: List<QuickAccostUserManBean> = emptyList()
)
