/*
 * Callable that writes a fixed hang-up debug line under the call activity's tag.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class HangUpLogger(
    private val activity: CallActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "挂断电话")
    }
}
