package zyxd.fish.live.mvp.presenter

import android.app.Activity
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.bean.banner
import zyxd.fish.live.utils.SystemJumpPageUtil

/**
 * Operation entries (banners, task guides, chat-input slots) jump by page code through
 * SystemJumpPageUtil. position/positionType/postionName name the slot for tracking.
 */
class GuideDialogPre {
    private var destroyed = false

    fun jumpPage(
        type: Int, url: String?, jumpId: Long = 0,
        position: Int = 0, positionType: Int = 0, postionName: String = ""
    ) {
        if (destroyed) return
        SystemJumpPageUtil().systemJumpPage(JumpInfo(page = type, url = url, targetId = jumpId))
    }

    fun bannerJumpPage(item: banner?) {
        item ?: return
        jumpPage(item.page, item.url)
    }

    /** No request for the user's family is known to this client; nothing is loaded. */
    fun getFamilyId() {}

    /** The guide window for pageType; callback(1) once it was shown. No window source is known, so none is shown. */
    fun getWindowInfo(activity: Activity?, pageType: Int, extra: Any?, callback: (Long) -> Unit) {}

    fun onDestroy() {
        destroyed = true
    }
}
