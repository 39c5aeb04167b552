/*
 * Logs the same fixed speaker message as AnswerActivityStartAcceptCall2Mute, with no other effect.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

object AnswerActivityStartAcceptCallMute : () -> Unit {
    override fun invoke() {
        LogUtil.d("接听视频", "语音打开免提了")
    }
}
