package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.FloatScreenInfo
import com.callenia.baselibrary.event.PageEvent
import com.tencent.imsdk.conversation.IMConversation

/** What the home page shows for its presenter and helpers. */
interface HomePageView {
    fun requestGiftList(event: PageEvent)

    /** The chat tab shows the face of a conversation with unread messages. */
    fun showChatTabIcon(conversation: IMConversation)

    fun hideChatTabIcon()

    fun showFloatScreen(floatInfo: FloatScreenInfo)
}
