/*
 * Constructs a new ConversationRepository on every invocation, serving as a zero-argument factory
 * function.
 */
package com.daltavia.pins_conversation.viewmodel

import com.daltavia.pins_conversation.repository.ConversationRepository

/**
 * 创建 ConversationRepository 实例。
 */
internal object ConversationRepositoryInitializer : () -> ConversationRepository {
    override fun invoke(): ConversationRepository = ConversationRepository()
}
