/*
 * Callback that logs the given interval and then a second fixed line, both under the
 * ConnectionRequest tag.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class AnswerActivityReceiverHeartInterval(private val interval: Long) : () -> Unit {
    override fun invoke() {
        LogUtil.d("ConnectionRequest", "ConnectionRequest 挂断方id ：$interval")
        LogUtil.d("ConnectionRequest", "ConnectionRequest 挂断方id 挂断")
    }
}
