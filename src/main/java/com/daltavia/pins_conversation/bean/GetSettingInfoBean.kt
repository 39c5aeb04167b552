/*
 * A settings result holding officialSwitch as an unsigned int, zero by default.
 */
package com.daltavia.pins_conversation.bean

data class GetSettingInfoBean(
    val officialSwitch: UInt = 0u,
)
