/*
 * When invoked, writes the end-live response to the debug log under the fragment's tag, prefixed
 * with "endLive".
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.endLiveData
import com.callenia.baselibrary.utils.LogUtil

class EndLiveLog(private val fragment: LiveRoomFragment, private val result: HttpResult<endLiveData>) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "endLive$result")
    }
}
