/*
 * Callable that logs, under the call activity's tag, that the other party hung up.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class ReceivedHangUpLogger(
    private val activity: CallActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "接收到对方消息动态：挂断电话")
    }
}
