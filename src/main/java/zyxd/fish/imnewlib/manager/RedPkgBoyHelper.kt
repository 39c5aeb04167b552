package zyxd.fish.imnewlib.manager

import com.tencent.imsdk.v2.V2TIMMessage
import zyxd.fish.imnewlib.util.IMNAppUtil

/**
 * The reply red-packet task of a male user's chat: the last received message not yet answered
 * and the reply to it, found in the history, and the task's start.
 */
class RedPkgBoyHelper {
    var receiveMessage: V2TIMMessage? = null
    var answerMessage: V2TIMMessage? = null

    /** Asks the open chat page's presenter for the current red-packet task. */
    fun init() {
        val page = IMNAppUtil.getChatPage() ?: return
        if (page.isFinishing) return
        page.presenter.requestRedPkgTask()
    }
}
