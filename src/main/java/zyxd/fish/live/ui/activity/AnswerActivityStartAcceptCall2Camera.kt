/*
 * Logs one fixed camera debug message when invoked and changes no state.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

object AnswerActivityStartAcceptCall2Camera : () -> Unit {
    override fun invoke() {
        LogUtil.d("接听视频", "视频打开摄像头了")
    }
}
