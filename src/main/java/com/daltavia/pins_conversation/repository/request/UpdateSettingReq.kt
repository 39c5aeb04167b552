package com.daltavia.pins_conversation.repository.request

/** Only the switches that are set (non-null) are changed. */
data class UpdateSettingReq(
    val userId: Long,
    val disturbSwitch: Int? = null,
    val fateSwitch: Int? = null,
)
