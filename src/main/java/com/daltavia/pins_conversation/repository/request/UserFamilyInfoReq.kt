/*
 * Request for the user's family info call, carrying only a user id.
 */
package com.daltavia.pins_conversation.repository.request

data class UserFamilyInfoReq(
    val userId: Long,
)
