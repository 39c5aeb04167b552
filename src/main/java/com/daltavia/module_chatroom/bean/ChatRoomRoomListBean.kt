package com.daltavia.module_chatroom.bean

import com.callenia.baselibrary.bean.banner
import com.chad.library.adapter.base.entity.MultiItemEntity

/** A room of the room list; itemType 2 carries the list's banners instead. */
data class ChatRoomRoomListBean(
    val roomId: Long,
    val roomName: String,
    val roomCover: String,
    val ownerName: String,
    val ownerHeadImg: String,
    val hotValue: Long,
    val roomLevelName: String = "",
    val roomLevelTagIcon: String = "",
    val chatRoomListBanner: List<banner>? = null,
    override val itemType: Int = 0
) : MultiItemEntity
