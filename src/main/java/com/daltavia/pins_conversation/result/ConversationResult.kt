package com.daltavia.pins_conversation.result

/** Outcome of an IM SDK call: its payload, or the SDK's error code and description. */
sealed class ConversationResult {
    data class Success(val data: Any?) : ConversationResult()
    data class Failure(val code: Int, val desc: String?) : ConversationResult()
}
