/*
 * Maps a BannerListBean flow into a flow of chat-page active banner lists by wrapping each
 * downstream collector in ChatPageActiveBannerCollector.
 */
package zyxd.fish.imnewlib.chatpage

import com.callenia.baselibrary.bean.banner
import com.daltavia.pins_appconfig.bean.BannerListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 将配置中的 BannerListBean 映射为聊天页活动 banner 列表
class ChatPageActiveBannerFlow(private val sourceFlow: Flow<BannerListBean?>) : Flow<List<banner>?> {
    override suspend fun collect(collector: FlowCollector<List<banner>?>) {
        // Each collect call collects sourceFlow afresh.
        sourceFlow.collect(ChatPageActiveBannerCollector(collector))
    }
}
