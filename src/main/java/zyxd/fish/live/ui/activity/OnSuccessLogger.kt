/*
 * Callable that writes a fixed onSuccess debug line under the call activity's tag.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

class OnSuccessLogger(
    private val activity: CallActivity
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(activity.TAG, "onSuccess")
    }
}
