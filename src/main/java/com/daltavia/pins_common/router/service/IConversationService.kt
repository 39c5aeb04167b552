package com.daltavia.pins_common.router.service

import com.daltavia.pins_common.bean.IMConversationBean

/** Conversation text the app module renders for the conversation list. */
interface IConversationService {
    fun getLastMessage(conversation: IMConversationBean.Conversation?): String?
}
