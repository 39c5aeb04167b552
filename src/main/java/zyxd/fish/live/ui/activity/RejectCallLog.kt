/*
 * When invoked, debug-logs the reject-call response under the fragment's tag with a "rejectCall"
 * prefix.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.utils.LogUtil

class RejectCallLog(private val fragment: LiveRoomFragment, private val result: HttpResult<Any>) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "rejectCall$result")
    }
}
