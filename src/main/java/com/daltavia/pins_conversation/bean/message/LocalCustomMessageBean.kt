package com.daltavia.pins_conversation.bean.message

/** The localCustomData of a custom message; msgType 37 marks a failed send. */
data class LocalCustomMessageBean(
    val msgType: Int = 0,
)
