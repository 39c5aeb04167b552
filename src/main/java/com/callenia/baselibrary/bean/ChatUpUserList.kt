/*
 * Holds a nullable list of ChatUpUser under the key a.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class ChatUpUserList(
    @Json(name = "a") val a: List<ChatUpUser>?
)
