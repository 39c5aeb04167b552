package com.daltavia.pins_imbase.bean

/**
 * What an offline push of a sent message carries, so a tap on it can open the chat: the sender,
 * the receiver, the chat type, any extra data and the group of a group message.
 */
data class IMSendMsgOfflineInfoBean @JvmOverloads constructor(
    val sendUserId: String,
    val senderName: String?,
    val receiverUserId: String,
    val chatType: Int = 1,
    val extra: String? = null,
    val groupId: String? = null
)
