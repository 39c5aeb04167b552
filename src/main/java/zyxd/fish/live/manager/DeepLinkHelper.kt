package zyxd.fish.live.manager

import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.utils.AppUtils
import zyxd.fish.live.openinstall.OpenInstallAgent
import zyxd.fish.live.utils.SystemJumpPageUtil

/** Opens the page named by the link that woke the app (query page, url, id), once. */
class DeepLinkHelper {
    fun hasDeepLink(): Boolean = OpenInstallAgent.wakeUpData != null

    fun handleDeepLink() {
        val uri = OpenInstallAgent.wakeUpData ?: return
        OpenInstallAgent.onDestroy()
        val page = AppUtils.toInt(uri.getQueryParameter("page") ?: return)
        SystemJumpPageUtil().systemJumpPage(
            JumpInfo(page = page, url = uri.getQueryParameter("url"), targetId = AppUtils.toLong(uri.getQueryParameter("id")))
        )
    }
}
