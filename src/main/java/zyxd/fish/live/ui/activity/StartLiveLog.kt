/*
 * When invoked, writes the start-live response to the debug log under the fragment's tag, prefixed
 * with "startlive_log".
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.startliveData
import com.callenia.baselibrary.utils.LogUtil

class StartLiveLog(private val fragment: LiveRoomFragment, private val result: HttpResult<startliveData>) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "startlive_log$result")
    }
}
