package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.track.ShenCeTrackHelper
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.utils.ShareUtils

class ShareLive2Callback(
    private val fragment: LiveRoomFragment
) : CallbackInt {
    /**
     * Code 1 shares to the WeChat timeline and code 2 to a friend; other codes do nothing.
     */
    override fun onCallback(code: Int) {
        if (code == 1) {
            val utils = ShareUtils()
            // Each !! throws if the activity or liveData2 or any field g through j is null.
            utils.shareToWxUrl2(1, fragment.activity!!, fragment.liveData2?.g!!, fragment.liveData2?.h!!,
                fragment.liveData2?.i!!, fragment.liveData2!!.j!!)
            // The room title is field c followed by the suffix 的直播间.
            ShenCeTrackHelper.share("" + fragment.otherid, fragment.liveData2?.c!!, fragment.liveData2?.b!!,
                fragment.liveData2?.c!! + "的直播间",
                "daltavia_baidu_04", "微信朋友圈", "微信朋友圈")
        }
        if (code == 2) {
            val utils = ShareUtils()
            utils.shareToWxUrl2(0, fragment.activity!!, fragment.liveData2?.g!!, fragment.liveData2?.h!!,
                fragment.liveData2?.i!!, fragment.liveData2?.j!!)
            ShenCeTrackHelper.share("" + fragment.otherid, fragment.liveData2?.c!!, fragment.liveData2?.b!!,
                fragment.liveData2?.c!! + "的直播间",
                "daltavia_baidu_04", "微信好友", "微信好友")
        }
    }
}
