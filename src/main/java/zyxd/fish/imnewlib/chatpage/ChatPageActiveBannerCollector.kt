/*
 * Forwards each BannerListBean's chat-page active banner list to the wrapped collector, and a null
 * bean forwards null.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.bean.banner
import com.daltavia.pins_appconfig.bean.BannerListBean
import kotlinx.coroutines.flow.FlowCollector

class ChatPageActiveBannerCollector(private val collector: FlowCollector<List<banner>?>) : FlowCollector<BannerListBean?> {
    override suspend fun emit(value: BannerListBean?) {
        collector.emit(value?.chatPageActiveBanner)
    }
}
