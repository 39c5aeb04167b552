/*
 * Holds one nullable string a; banner nests it as bannerTaskInfo.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class chatRedBadBanner(
    @Json(name = "a") val a: String?
)
