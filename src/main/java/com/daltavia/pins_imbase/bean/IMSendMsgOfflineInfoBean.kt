package com.daltavia.pins_imbase.bean

/**
 * What an offline push of a sent message carries, so a tap on it can open the chat: the sender,
 * the receiver, the chat type and any extra data.
 */
data class IMSendMsgOfflineInfoBean @JvmOverloads constructor(
    val senderId: String,
    val senderName: String?,
    val receiverId: String,
    val chatType: Int = 1,
    val extra: String? = null
)
