package com.daltavia.pins_conversation.bean

/** The cloudCustomData of a message: the short preview texts and the masked (violation) text. */
data class MessageCustomInfoBean(
    val senderShortPrefix: String? = null,
    val receiverShortPrefix: String? = null,
    val senderShortText: String? = null,
    val receiverShortText: String? = null,
    val expireTime: Long? = null,
    val iconType: Int = 0,
    val violationContent: String? = null,
)
