/*
 * Body of getBannerList: the requesting user and a type number.
 */
package com.daltavia.module_chatroom.repository.request

data class ChatRoomBannerListReq(val userId: Long, val type: Int)
