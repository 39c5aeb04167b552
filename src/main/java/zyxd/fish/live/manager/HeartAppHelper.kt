package zyxd.fish.live.manager

import com.callenia.baselibrary.utils.AppUtils
import zyxd.fish.live.request.RequestManager

/** Sends the user heartbeat while the home page runs, each HEART_STEP seconds of the timer. */
class HeartAppHelper {
    private var lastStep = -1

    fun uploadStartApp(interval: Int) {
        if (interval < 0 || interval / HEART_STEP == lastStep) return
        lastStep = interval / HEART_STEP
        RequestManager.uploadHeart(AppUtils.getUserId(), 1, null, null)
    }

    companion object {
        private const val HEART_STEP = 60
    }
}
