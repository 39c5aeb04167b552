/*
 * When invoked, writes the follow response to the debug log under the fragment's tag, prefixed
 * with "follow".
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.FollowResult
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.utils.LogUtil

class FollowLog(private val fragment: LiveRoomFragment, private val result: HttpResult<FollowResult>) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "follow$result")
    }
}
