/*
 * Shares using startPageInfo fields d through g via shareToWxUrl, then records the share with
 * ShenCeTrackHelper. Code 1 passes 1 and labels 微信朋友圈; code 2 passes 0 and labels 微信好友; other
 * codes do nothing.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.track.ShenCeTrackHelper
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.ShareUtils

class ShareOwnLiveCallback(
    private val fragment: LiveRoomFragment
) : CallbackInt {
    override fun onCallback(code: Int) {
        if (code == 1) {
            val utils = ShareUtils()
            // Each !! throws if the activity or startPageInfo or any field d through g is null.
            utils.shareToWxUrl(1, fragment.activity!!, fragment.startPageInfo?.d!!, fragment.startPageInfo?.e!!,
                fragment.startPageInfo?.f!!, fragment.startPageInfo!!.g!!)
            // Tracking runs only after shareToWxUrl returns; the id is "Live_" plus
            // CacheData.mUserId, so user 42 gives "Live_42".
            ShenCeTrackHelper.share("" + CacheData.mUserId, CacheData.mNick,
                "Live_" + CacheData.mUserId, fragment.startPageInfo?.g!!,
                "daltavia_baidu_04", "微信朋友圈", "微信朋友圈")
        }
        if (code == 2) {
            val utils = ShareUtils()
            // Matches the code 1 branch except for the first argument and the tracked labels.
            utils.shareToWxUrl(0, fragment.activity!!, fragment.startPageInfo?.d!!, fragment.startPageInfo?.e!!,
                fragment.startPageInfo?.f!!, fragment.startPageInfo?.g!!)
            ShenCeTrackHelper.share("" + CacheData.mUserId, CacheData.mNick,
                "Live_" + CacheData.mUserId, fragment.startPageInfo?.g!!,
                "daltavia_baidu_04", "微信好友", "微信好友")
        }
    }
}
