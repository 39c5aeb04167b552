/*
 * A button from TipsInfoDataV3.buttons: its icon, its name and its JumpInfo, all nullable.
 */
package com.callenia.baselibrary.bean

import com.squareup.moshi.Json

data class TipsButtonInfo(
    @Json(name = "icon") val icon: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "jumpConfig") val jumpConfig: JumpInfo?
)
