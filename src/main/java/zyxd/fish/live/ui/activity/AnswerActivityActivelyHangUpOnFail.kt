/*
 * Callback that, when invoked, only logs the failure message and code under the activity's TAG.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class AnswerActivityActivelyHangUpOnFail(private val activity: AnswerActivity, private val msg: String?, private val code: Int) :
    () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG,"主动挂断时间<0获取失败--msg= $msg--code= $code")
    }
}
