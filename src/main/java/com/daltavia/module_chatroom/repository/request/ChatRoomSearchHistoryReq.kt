/*
 * Body of requestSearchHistory: only the requesting user's id is sent.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomSearchHistoryReq(val userId: Long)
