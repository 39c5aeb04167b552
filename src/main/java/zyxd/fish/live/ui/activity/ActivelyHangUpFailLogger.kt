/*
 * Callable that logs, under the call activity's tag, a failed hang-up time fetch with its message
 * and code.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class ActivelyHangUpFailLogger(
    private val activity: CallActivity,
    private val msg: String?,
    private val code: Int
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "主动挂断时间<0获取失败--msg= $msg--code= $code")
    }
}
