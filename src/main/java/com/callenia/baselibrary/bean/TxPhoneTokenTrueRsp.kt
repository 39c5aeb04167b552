/*
 * Reads only the "token" string, which may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TxPhoneTokenTrueRsp(
    @Json(name = "token") val token: String?
)
