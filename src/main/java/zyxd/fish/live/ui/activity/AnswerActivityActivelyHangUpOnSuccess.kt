/*
 * Callback that, when invoked, only logs the received object under the activity's TAG and changes
 * nothing.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class AnswerActivityActivelyHangUpOnSuccess(private val activity: AnswerActivity, private val obj: Any?) :
    () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG,"主动挂断时间<0获取成功--obj= $obj")
    }
}
