/*
 * Holds one optional icon string that defaults to null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class offUserInfobean(
    @Json(name = "icon") val icon: String? = null
)
