/*
 * Request for the IM tab state call, carrying only a user id.
 */
package com.daltavia.pins_conversation.repository.request

data class SwitchImTabReq(
    val userId: Long,
)
