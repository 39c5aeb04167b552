/*
 * Request for the batch user info call: the current user and the ids to look up.
 */
package com.daltavia.pins_conversation.repository.request

data class BatchUserInfoV2Req(
    val userId: Long,
    val userIds: List<Long>,
)
