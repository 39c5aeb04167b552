package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

// msgUserName, msgId and timeStamp are filled from the IM message after parsing.
data class SystemSecretaryRes(
    @Json(name = "msgUserName") var msgUserName: String?,
    @Json(name = "msgId") var msgId: Long,
    @Json(name = "timeStamp") var timeStamp: Long,
    @Json(name = "msgTitle") val msgTitle: String?,
    @Json(name = "msgContent") val msgContent: String?,
    @Json(name = "highlightText") val highlightText: List<String>?,
    @Json(name = "highlightTextMap") val highlightTextMap: Map<String, String>?,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "highlightJumpMap") val highlightJumpMap: HashMap<String, JumpInfo>?,
    @Json(name = "imgUrl") val imgUrl: String?,
    @Json(name = "imgJumpUrl") val imgJumpUrl: String?
)
