/*
 * Start-up flags: a reportLogData Boolean and an Int secretarySwitch, both required.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserStartApp(
    @Json(name = "reportLogData") val reportLogData: Boolean,
    @Json(name = "secretarySwitch") val secretarySwitch: Int
)
