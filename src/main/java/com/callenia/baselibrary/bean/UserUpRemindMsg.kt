/*
 * body is Any?, so Moshi yields maps, lists, strings, booleans, or numbers as Double.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class UserUpRemindMsg(
    @Json(name = "body") val body: Any?
)
