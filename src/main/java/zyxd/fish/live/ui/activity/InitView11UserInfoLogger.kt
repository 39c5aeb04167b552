/*
 * Wraps the fragment and a user-info HttpResult as a () -> Unit; each call writes the result's
 * string form to LogUtil.d under fragment.TAG.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.utils.LogUtil

/**
 * 注意：LiveRoomFragment.kt 已有 TAG（String）
 */
internal class InitView11UserInfoLogger(
    private val fragment: LiveRoomFragment,
    private val result: HttpResult<getLiveRoomUserInfoData>
) : () -> Unit {
    override fun invoke() {
        LogUtil.d(fragment.TAG, result.toString())
    }
}
