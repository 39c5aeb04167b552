/*
 * Holds two nullable state flows that are filled by network calls and a banner flow mapped from
 * global state, and it registers an IM listener when created. A caller triggers switchImTab or
 * flowGoOnRec, and each launches in viewModelScope and writes its flow only on HttpResult.Success.
 * Collectors read the public read-only StateFlow views, which stay null until the first success.
 */
package com.daltavia.module_message.viewmodel

import androidx.lifecycle.viewModelScope
import com.callenia.baselibrary.bean.banner
import com.daltavia.module_message.repository.MessageRepository
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.repository.ConversationApiRepository
import com.daltavia.pins_imbase.QimClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MessageViewModel : BaseViewModel() {

    internal val apiRepository: MessageRepository by lazy { MessageRepository() }

    internal val conversationApiRepository: ConversationApiRepository by lazy { ConversationApiRepository() }

    /**
     * Null until the first successful switchImTab; a failed call keeps whatever value was there
     * before.
     */
    internal val _switchImTabFlow by lazy { MutableStateFlow<SwitchImTabBean?>(null) }

    /** 切换 IMTAB */
    val switchImTabFlow: StateFlow<SwitchImTabBean?>
        get() = _switchImTabFlow

    /**
     * Typed Any?, so collectors must check the payload type themselves.
     */
    internal val _flowGoOnRecFlow by lazy { MutableStateFlow<Any?>(null) }

    /** 信息flow流推荐 */
    val flowGoOnRecFlow: StateFlow<Any?>
        get() = _flowGoOnRecFlow

    private val imResponseListener = ImResponseListener()

    /**
     * Each upstream emission maps to its chatListGiftBanner list, and a null upstream value yields
     * null.
     */
    fun getBannerListFlow(): Flow<List<banner>?> = GlobalBannerHelper.bannerListFlow.map { it?.chatListGiftBanner }

    fun flowGoOnRec() {
        viewModelScope.launch {
            val bean = apiRepository.flowGoOnRec()
            // Non-success results are dropped silently, so no error state reaches collectors.
            if (bean is HttpResult.Success) {
                _flowGoOnRecFlow.value = bean.data
            }
        }
    }

    fun switchImTab() {
        viewModelScope.launch {
            val bean = conversationApiRepository.switchImTab()
            if (bean is HttpResult.Success) {
                _switchImTabFlow.value = bean.data
            }
        }
    }

    init {
        // imResponseListener is already set here because property initializers and init blocks run
        // in declaration order, and it is declared above.
        QimClient.register("首页消息TAB", this, imResponseListener)
    }
}
