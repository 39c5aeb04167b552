/*
 * Request body that holds only the id of the acting user.
 */
package com.daltavia.pins_common.bean.request

data class ChatRoomCheckCreateReq(
    val userId: Long
)
