package zyxd.fish.live.router

import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_common.router.service.IConversationService

/** A conversation's last message as the list parses it: the custom message's content, else null. */
class AppConversationService : IConversationService {
    override fun getLastMessage(conversation: IMConversationBean.Conversation?): String? =
        conversation?.lastMessage?.customElem()?.data()?.let { String(it) }
}
