/*
 * Logs one fixed speaker debug message when invoked and changes no state.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

object AnswerActivityStartAcceptCall2Mute : () -> Unit {
    override fun invoke() {
        LogUtil.d("接听视频", "语音打开免提了")
    }
}
