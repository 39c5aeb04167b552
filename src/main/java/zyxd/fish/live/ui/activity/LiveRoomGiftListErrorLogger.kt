/*
 * On invoke, logs "getGiftList" plus the error's message; a null message appears as the text
 * "null".
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.utils.LogUtil

/**
 * 注意：LiveRoomFragment.kt 已有 TAG（String）
 */
internal class LiveRoomGiftListErrorLogger(
    private val fragment: LiveRoomFragment,
    private val error: Throwable
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, "getGiftList${error.message}")
    }
}
