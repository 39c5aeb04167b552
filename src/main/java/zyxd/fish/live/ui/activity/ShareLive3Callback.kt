package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.track.ShenCeTrackHelper
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.utils.ShareUtils

class ShareLive3Callback(
    private val fragment: LiveRoomFragment
) : CallbackInt {
    /**
     * Code 1 shares to the WeChat timeline and code 2 to a friend; other codes do nothing.
     */
    override fun onCallback(code: Int) {
        if (code == 1) {
            val utils = ShareUtils()
            // Each !! throws if the activity or liveData3 or any field d through g is null.
            utils.shareToWxUrl2(1, fragment.activity!!, fragment.liveData3?.d!!, fragment.liveData3?.e!!,
                fragment.liveData3?.f!!, fragment.liveData3!!.g!!)
            // Tracking runs only after the share call returns without throwing.
            ShenCeTrackHelper.share("" + CacheData.mUserId, CacheData.mNick,
                "Live_" + CacheData.mUserId, fragment.liveData3?.g!!,
                "daltavia_baidu_04", "微信朋友圈", "微信朋友圈")
        }
        if (code == 2) {
            val utils = ShareUtils()
            utils.shareToWxUrl2(0, fragment.activity!!, fragment.liveData3?.d!!, fragment.liveData3?.e!!,
                fragment.liveData3?.f!!, fragment.liveData3?.g!!)
            ShenCeTrackHelper.share("" + CacheData.mUserId, CacheData.mNick,
                "Live_" + CacheData.mUserId, fragment.liveData3?.g!!,
                "daltavia_baidu_04", "微信好友", "微信好友")
        }
    }
}
