/*
 * When invoked, writes "sendLiveRoomMessage" followed directly by the HttpResult's string form to
 * LogUtil.d under fragment.TAG.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.utils.LogUtil

/**
 * 注意：LiveRoomFragment.kt 已有 TAG（String）
 */
internal class LiveRoomSendMessageLogger(
    private val fragment: LiveRoomFragment,
    private val result: HttpResult<Any>
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "sendLiveRoomMessage$result")
    }
}
