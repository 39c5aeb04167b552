/*
 * Logs the same fixed camera message as AnswerActivityStartAcceptCall2Camera, with no other
 * effect.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

object AnswerActivityStartAcceptCallCamera : ()->Unit {
    override fun invoke() {
        LogUtil.d("接听视频","视频打开摄像头了")
    }
}
