/*
 * Callable that logs, under the call activity's tag, a successful hang-up time fetch with the
 * returned object.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class ActivelyHangUpSuccessLogger(
    private val activity: CallActivity,
    private val obj: Any?
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "主动挂断时间<0获取成功--obj= $obj")
    }
}
