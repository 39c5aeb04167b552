/*
 * When invoked, debug-logs the live-room user info response under the fragment's tag; unlike the
 * other log actions, it adds no prefix.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.utils.LogUtil

class LiveRoomInfoLog(private val fragment: LiveRoomFragment, private val result: HttpResult<getLiveRoomUserInfoData>) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, result.toString())
    }
}
