/*
 * Callable that logs the second video switch with the isMove flag of the activity's myvideo view,
 * looked up on each call.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

import zyxd.fish.live.R
import zyxd.fish.live.ui.video.MyTxCloudView

class ToggleVideo2Logger(
    private val activity: CallActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "切换视频2:${activity.findViewById<MyTxCloudView>(R.id.myvideo).isMove}")
    }
}
