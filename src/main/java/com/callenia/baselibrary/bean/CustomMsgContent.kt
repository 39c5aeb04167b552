/*
 * Separate nullable texts for the sender's side and the receiver's side.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class CustomMsgContent(
    @Json(name = "senderContent") val senderContent: String?,
    @Json(name = "receiverContent") val receiverContent: String?
)
