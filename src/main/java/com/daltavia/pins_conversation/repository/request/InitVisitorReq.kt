/*
 * Request for the visitor initialisation call, carrying only a user id.
 */
package com.daltavia.pins_conversation.repository.request

data class InitVisitorReq(
    val userId: Long,
)
