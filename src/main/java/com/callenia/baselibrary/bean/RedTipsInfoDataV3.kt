/*
 * Tip data under readable JSON names; only actionType is non-null, and otherTipJumpMap maps string
 * keys to JumpInfo entries, as the tip maps of TipsInfoDataV3 do.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class RedTipsInfoDataV3(
    @Json(name = "senderHeadImg") val senderHeadImg: String?,
    @Json(name = "actionType") val actionType: Int,
    @Json(name = "receiverColor") val receiverColor: String?,
    @Json(name = "otherTip") val otherTip: String?,
    @Json(name = "otherTipJumpMap") val otherTipJumpMap: HashMap<String, JumpInfo>?
)
