/*
 * Looks for another one-to-one conversation with unread messages: find posts a query to the main
 * handler, replacing any query still waiting, and the query reads the conversation list and hands
 * the first match, or null when none qualifies, to the chat page's presenter.
 */
package zyxd.fish.live.manager

import com.callenia.baselibrary.utils.ZyBaseAgent
import com.daltavia.pins_common.bean.IMConversationBean
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import zyxd.fish.imnewlib.chatpage.IMNChatActivity

/**
 * Finds the next unread one-to-one conversation besides the open chat and hands it to the chat page.
 */
class UnReadConversationHelper {
    /**
     * The posted query that has not run yet; cleared when it runs or is cancelled.
     */
    private var task: Runnable? = null

    fun find(userId: String) {
        cancelTask()
        val r = Runnable { query(userId) }
        task = r
        ZyBaseAgent.HANDLER.post(r)
    }

    fun cancelTask() {
        task?.let { ZyBaseAgent.HANDLER.removeCallbacks(it) }
        task = null
    }

    private fun query(userId: String) {
        task = null
        V2TIMManager.getConversationManager().getConversationList(0, 100,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult?) {
                    // Only the first 100 conversations are searched, in the order returned, and
                    // the open chat's user is skipped even when it has unread messages.
                    val next = result?.conversationList?.firstOrNull {
                        it.type == V2TIMConversation.V2TIM_C2C && it.unreadCount > 0 && it.userID != userId
                    }?.let {
                        IMConversationBean.Conversation(it.conversationID, it.userID, it.showName, it.faceUrl, it.unreadCount, it.isPinned)
                    }
                    (ZyBaseAgent.getActivity() as? IMNChatActivity)?.presenter?.receiveOperationNetUserData(next)
                }

                override fun onError(code: Int, desc: String?) {}
            })
    }
}
