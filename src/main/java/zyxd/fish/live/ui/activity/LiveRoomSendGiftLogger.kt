/*
 * When invoked, passes "sendGift" joined directly to the gold HttpResult's string form to
 * LogUtil.d with fragment.TAG.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.Gold
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.utils.LogUtil

/**
 * 注意：LiveRoomFragment.kt 已有 TAG（String）
 */
internal class LiveRoomSendGiftLogger(
    private val fragment: LiveRoomFragment,
    private val result: HttpResult<Gold>
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "sendGift$result")
    }
}
