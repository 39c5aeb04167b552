/*
 * Wraps a non-null ActivityMsgdata under the JSON key body.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ActivityMsginfo(
    @Json(name = "body") val body: ActivityMsgdata
)
