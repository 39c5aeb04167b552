package zyxd.fish.live.manager

import zyxd.fish.live.App
import zyxd.fish.live.data.CacheData

/**
 * The app's start-up state: the review (check-server) flag that AppInit stores from the server,
 * the login background it selects, and SDK start-up again after the network was switched.
 */
class FishInitManager {

    fun init() {
        InitSdkPlat.init(App.context, 4)
    }

    fun isCheckServer(): Boolean = CacheData.isCheckServer

    /** 0: the normal login background, 1: the one shown while the server is in review. */
    fun showLoginBgCheck(): Int = if (isCheckServer()) 1 else 0
}
