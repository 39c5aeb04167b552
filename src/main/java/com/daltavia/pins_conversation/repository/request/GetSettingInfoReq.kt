/*
 * Request for the setting info call, carrying only a user id.
 */
package com.daltavia.pins_conversation.repository.request

data class GetSettingInfoReq(
    val userId: Long,
)
