/*
 * Shares the live room to WeChat according to a share dialog's choice and records the share. Code
 * 1 calls shareToWxUrl with 1 and tracks it under the moments label; code 2 calls it with 0 and
 * the friends label; any other code does nothing. Both branches read the room's g through j for
 * the share, and b and c for the tracking, with c also naming the room.
 */
package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.track.ShenCeTrackHelper
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.utils.ShareUtils

class ShareRoomCallback(
    private val fragment: LiveRoomFragment
) : CallbackInt {
    override fun onCallback(code: Int) {
        if (code == 1) {
            val utils = ShareUtils()
            // Each !! throws if the activity or roomInfo or any field g through j is null.
            utils.shareToWxUrl(1, fragment.activity!!, fragment.roomInfo?.g!!, fragment.roomInfo?.h!!,
                fragment.roomInfo?.i!!, fragment.roomInfo!!.j!!)
            ShenCeTrackHelper.share("" + fragment.otherid, fragment.roomInfo?.c!!, fragment.roomInfo?.b!!,
                fragment.roomInfo?.c!! + "的直播间",
                "daltavia_baidu_04", "微信朋友圈", "微信朋友圈")
        }
        if (code == 2) {
            val utils = ShareUtils()
            utils.shareToWxUrl(0, fragment.activity!!, fragment.roomInfo?.g!!, fragment.roomInfo?.h!!,
                fragment.roomInfo?.i!!, fragment.roomInfo?.j!!)
            ShenCeTrackHelper.share("" + fragment.otherid, fragment.roomInfo?.c!!, fragment.roomInfo?.b!!,
                fragment.roomInfo?.c!! + "的直播间",
                "daltavia_baidu_04", "微信好友", "微信好友")
        }
    }
}
