/*
 * Holds a chat message's custom data, mapped by Moshi with JSON keys equal to the property names;
 * only the family-together data and the title list may be null.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class FamilyCloudCustomData(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "senderHeadFrame") val senderHeadFrame: String,
    @Json(name = "senderChatBubble") val senderChatBubble: String,
    @Json(name = "senderTitle") val senderTitle: String,
    @Json(name = "receiverId") val receiverId: String,
    @Json(name = "atUserNameList") val atUserNameList: MutableList<String>,
    @Json(name = "familyTogetherData") val familyTogetherData: familyTogetherBean?,
    @Json(name = "senderTitleList") val senderTitleList: MutableList<String>?
)
