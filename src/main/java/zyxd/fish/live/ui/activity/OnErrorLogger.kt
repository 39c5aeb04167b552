/*
 * Callable that writes a fixed onError debug line under the call activity's tag.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class OnErrorLogger(
    private val activity: CallActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "onError")
    }
}
