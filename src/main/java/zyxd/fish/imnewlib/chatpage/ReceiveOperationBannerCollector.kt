/*
 * Collector that passes each emitted banner list, null included, to the chat activity's presenter
 * as operation banner data.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.bean.banner
import kotlinx.coroutines.flow.FlowCollector

private class ReceiveOperationBannerCollector(private val activity: IMNChatActivity) : FlowCollector<List<banner>?> {
    override suspend fun emit(value: List<banner>?) {
        activity.presenter.receiveOperationBannerData(value)
    }
}
