package zyxd.fish.live.utils

import com.callenia.baselibrary.event.NetworkChangeEvent
import com.callenia.baselibrary.utils.NetWorkUtil
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.event.NetworkChangeEvent2

/**
 * The app's view of the network: the last known state, and events when it changes.
 */
object NetUtil {

    private var connected = true

    @JvmStatic
    fun init() {
        connected = NetWorkUtil.isNetworkConnected()
    }

    @JvmStatic
    fun isConnect(): Boolean = connected

    /** Posts a network change to the pages when the state differs from the last one. */
    @JvmStatic
    fun update(isConnected: Boolean) {
        if (connected == isConnected) return
        connected = isConnected
        EventBus.getDefault().post(NetworkChangeEvent(isConnected))
    }

    /** Posts the state to the lists that show their own error view. */
    @JvmStatic
    fun update2(isConnected: Boolean) {
        EventBus.getDefault().post(NetworkChangeEvent2(isConnected))
    }
}
