/*
 * Body of getMusicInfoList: paging, user, room, tab and keyword.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomMusicReq(val page: Int, val pageSize: Int, val userId: Long, val roomId: Long, val tabType: Int, val keyword: String)
