package zyxd.fish.live.ui.activity

import androidx.lifecycle.lifecycleScope
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import zyxd.fish.live.manager.HomePageManager
import zyxd.fish.live.utils.MFGT

/** Shows the unread conversation count on the chat tab (pageType 1). */
internal fun HomePage.setChatUnreadNum(pageType: Int) {
    if (pageType != 1) return
    val viewModel = ArmsUtils.appViewModelProvider().get(ConversationViewModel::class.java)
    lifecycleScope.launch {
        val num = viewModel.unreadCountFlow.first()?.toIntOrNull() ?: 0
        pageManager?.setUnreadNum(this@setChatUnreadNum, HomePageManager.CHAT_TAB, num)
    }
}

/** A family group message notification opens that family's chat. */
internal suspend fun HomePage.openGroupChatFromNotify(chatGroupId: String) {
    MFGT.gotoFamilyChatActivity(this, chatGroupId, "通知栏")
}
