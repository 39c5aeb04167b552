/*
 * Holds only a nullable userName, read from the JSON key userName.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class AtUserInfoBean(
    @Json(name = "userName") val userName: String?
)
