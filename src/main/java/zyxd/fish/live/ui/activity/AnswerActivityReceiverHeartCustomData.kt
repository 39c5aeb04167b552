/*
 * Callback that only logs, first the custom data under the ConnectionRequest tag, then a fixed
 * message under the activity's TAG.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class AnswerActivityReceiverHeartCustomData(private val customData: String?, private val activity: AnswerActivity) : () -> Unit {
    override fun invoke() {
        LogUtil.d("ConnectionRequest", "ConnectionRequest customData:$customData")
        LogUtil.d(activity.TAG,"AnswerHeartHelper_answerHeart")
    }
}
