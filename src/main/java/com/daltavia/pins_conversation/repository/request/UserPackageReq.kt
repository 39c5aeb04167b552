/*
 * Request for the user package call, carrying only a user id.
 */
package com.daltavia.pins_conversation.repository.request

data class UserPackageReq(
    val userId: Long,
)
