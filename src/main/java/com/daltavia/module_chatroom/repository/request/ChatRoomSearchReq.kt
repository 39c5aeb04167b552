/*
 * Body of requestSearchResult: the requesting user and search keyword.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomSearchReq(val userId: Long, val keyword: String)
