package zyxd.fish.live.router

import com.daltavia.pins_common.router.service.IAppInitService
import zyxd.fish.live.utils.AppInit

/** The app's init settings (AppInit) for the common modules. */
class AppInitService : IAppInitService {
    override val isOpenLive: Boolean
        get() = AppInit.isOpenLive()

    override val locationKey: String
        get() = AppInit.getLocationKey().orEmpty()
}
