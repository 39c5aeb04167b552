/*
 * Request body of requestGiftInfo: the sending user and the room.
 */
package com.daltavia.pins_gift.repository.request

data class GiftInfoReq(
    val userId: Long,
    val roomId: Long
)
