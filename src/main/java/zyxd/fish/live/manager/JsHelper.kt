/*
 * Dispatches a JsEvent from a web page to a native family screen opened over the top activity.
 * receive handles each event at most once, and only when the event names the page currently in
 * front; the event type picks the screen.
 */
package zyxd.fish.live.manager

import android.text.TextUtils
import com.callenia.baselibrary.bean.JsEvent
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.frame.utils.ActivityUtils
import zyxd.fish.live.utils.MFGT

/**
 * h5跳转
 * */
class JsHelper {
    private val TAG = "JsHelper_"

    fun receive(event: JsEvent) {
        if (event.isExecute) {
            return
        }
        // The event is flagged before the page checks, so one rejected for an empty or different
        // page is still never handled again.
        event.isExecute = true
        if (TextUtils.isEmpty(event.pageName)) {
            return
        }
        if (!TextUtils.equals(event.pageName, AppUtils.getCurrentPageName())) {
            return
        }
        when (event.type) {
            JsEvent.Type.JUMP_FAMILY_HOME -> event.msg.isNoEmpty {
                MFGT.gotoFamilyHomeActivity(ActivityUtils.getTopActivity(), it)
            }
            // 家族广场
            JsEvent.Type.JUMP_FAMILY_SQUARE -> MFGT.gotoFamilyPlazaActivity(ActivityUtils.getTopActivity(),"H5链接内触发跳转")
            // 家族群聊
            JsEvent.Type.JUMP_FAMILY_CHAT -> event.msg.isNoEmpty {
                // Only the chat jump also records a tracking event.
                MFGT.gotoFamilyChatActivity(ActivityUtils.getTopActivity(), it, "H5链接跳转")
                ShenCeTrackHelper.jumpToFamilyChat("H5链接内触发跳转")
            }
        }
    }
}
