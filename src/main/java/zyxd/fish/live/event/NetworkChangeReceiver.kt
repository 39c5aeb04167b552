/*
 * Handles connectivity broadcasts: it forwards each broadcast to the push tracking helper, then
 * reads whether the network is connected and hands that flag to NetUtil.
 */
package zyxd.fish.live.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.callenia.baselibrary.utils.NetWorkUtil
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import zyxd.fish.live.utils.NetUtil
import zyxd.fish.live.utils.Preference

/**
 * 网络状态变化广播
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    private var hasNetwork: Boolean by Preference("has_network", true)
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // Read once so that both NetUtil updates below receive the same connected state.
        val networkConnected = NetWorkUtil.isNetworkConnected(context)
        NetUtil.update(networkConnected)
        NetUtil.update2(networkConnected)
    }
}
