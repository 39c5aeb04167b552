/*
 * Question card content, all nullable except expireTimestamp, which defaults to 0.
 * questionContentMap is a LinkedHashMap, so its iteration follows insertion order. The highlight
 * and sender-tip maps are HashMaps of JumpInfo with no order guarantee. The answers, tip and
 * background colour are plain nullable Strings.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class QuestionAnswerContent(
    @Json(name = "title") val title: String? = null,
    @Json(name = "titleIcon") val titleIcon: String? = null,
    @Json(name = "subTitle") val subTitle: String? = null,
    @Json(name = "questionContentMap") val questionContentMap: LinkedHashMap<String, String>? = null,
    @Json(name = "questionContentHighlightMap") val questionContentHighlightMap: HashMap<String, JumpInfo>? = null,
    @Json(name = "expireTimestamp") val expireTimestamp: Long = 0,
    @Json(name = "msgKey") val msgKey: String? = null,
    @Json(name = "senderAnswer") val senderAnswer: String? = null,
    @Json(name = "receiverAnswer") val receiverAnswer: String? = null,
    @Json(name = "senderTip") val senderTip: String? = null,
    @Json(name = "senderTipJumpMap") val senderTipJumpMap: HashMap<String, JumpInfo>? = null,
    @Json(name = "senderBackgroundColor") val senderBackgroundColor: String? = null
)
