package zyxd.fish.live.router

import com.daltavia.pins_common.bean.IMConversationBean
import com.daltavia.pins_common.router.service.IConversationService

/** A conversation's last message as the list shows it: a text's words, a custom message's content, [图片] or [语音]. */
class AppConversationService : IConversationService {
    override fun getLastMessage(conversation: IMConversationBean.Conversation?): String? {
        val last = conversation?.lastMessage ?: return null
        return when (last.elemType()) {
            1 -> last.textElem()?.text()
            3 -> "[图片]"
            4 -> "[语音]"
            else -> last.customElem()?.data()?.let { String(it) }
        }
    }
}
