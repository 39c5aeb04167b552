package zyxd.fish.live.manager

import android.app.Activity
import com.callenia.baselibrary.utils.LogUtil
import com.tencent.imsdk.conversation.IMConversationManager

/**
 * Video-call reminder of the call pages: a reminder armed in IMConversationManager fires once as
 * EventVideoRemind, which the page shows and passes here; leaving the page drops one still armed.
 */
class CallVideoRemindHelper {
    fun receive(userName: String?) {
        LogUtil.d("CallVideoRemindHelper", "video remind: $userName")
    }

    fun onDestroy(activity: Activity) {
        IMConversationManager.setVideoRemindCallUserId(null)
    }
}
