package zyxd.fish.live.data

import zyxd.fish.live.ui.activity.HomePagePresenter

/**
 * The home page's hold on the TV wall (the live rooms shown in a corner): it starts the wall when
 * the page shows, pauses it when the page goes, and clears it on sign-out.
 */
class TvWallHelper(private val presenter: HomePagePresenter) {

    fun onResume() {
        TvWallData.init()
        TvWallData.setPause(false, 0)
    }

    fun release() {
        TvWallData.setPause(true, 0)
    }

    fun loginOut() {
        TvWallData.loginOut()
    }
}
