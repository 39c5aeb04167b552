/*
 * Callable that logs the first video switch with the isMove flag of the activity's myvideo view,
 * looked up on each call.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

import zyxd.fish.live.R
import zyxd.fish.live.ui.video.MyTxCloudView

class ToggleVideo1Logger(
    private val activity: CallActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "切换视频1:${activity.findViewById<MyTxCloudView>(R.id.myvideo).isMove}")
    }
}
