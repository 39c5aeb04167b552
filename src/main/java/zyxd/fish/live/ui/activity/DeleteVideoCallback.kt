package zyxd.fish.live.ui.activity

import com.callenia.baselibrary.bean.RequestUserInfo
import zyxd.fish.live.callback.closeDialogCallback
import zyxd.fish.live.data.CacheData

/** Delete-video dialog of VideoPlayActivity2: "确定" (type 0) asks the server to delete the shown video cover. */
class DeleteVideoCallback(private val activity: VideoPlayActivity2) : closeDialogCallback {
    override fun cancel(type: Int) {
        if (type == 0) {
            activity.matchPresenter.getdelVideoCover(RequestUserInfo(CacheData.mUserId, activity.videoId))
        }
    }
}
