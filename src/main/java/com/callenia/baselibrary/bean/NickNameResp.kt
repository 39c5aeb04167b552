/*
 * Maps a single nullable String under key "a".
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class NickNameResp(
    @Json(name = "a") val a: String? = null
)
