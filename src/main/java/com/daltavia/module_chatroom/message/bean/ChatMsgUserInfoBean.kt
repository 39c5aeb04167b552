package com.daltavia.module_chatroom.message.bean

/**
 * 聊天消息内的用户信息
 */
data class ChatMsgUserInfoBean(
    val userId: Long,
    val avatarUrl: String?,
    val name: String?,
    // 角色属性
    val identity: Int,
    val wealthLevel: Int,
    val charmLevel: Int,
    val senderTitle: String? = null, // 用户头衔文字内容
    val senderTitleList: List<String>? = null, // 用户称号文字内容
    val senderNewTagV2: String? = null, //用户是否显示新人标签
    val isSystemMsg: Boolean = false
)
