/*
 * Body of requestModifyRoomInfo; every field after roomId defaults to null when omitted.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomModifyInfoReq(val userId: Long, val roomId: Long, val roomName: String? = null, val roomCover: String? = null, val password: String? = null, val musicSwitch: Boolean? = null)
