/*
 * Backs a message-clearing screen by paging conversations from MessageClearRepository in chunks of
 * 50, filtered by the current clear type, and publishing each page through shared flows.
 * initConversationList starts again from offset 0, while loadMoreConversationList uses
 * adapterList's size as the offset, so the screen needs adapterList to hold the rows already
 * shown. Deletions reported by the IM listener are forwarded on conversationDeletedFlow.
 */
package com.daltavia.module_message.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.module_message.repository.MessageClearRepository
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_imbase.QimConversationClient
import com.daltavia.pins_imbase.listener.IMConversationListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class MessageClearViewModel : BaseViewModel() {
    // 是否全选
    var isSelectAll = false
        private set
    // 列表数据
    val adapterList = CopyOnWriteArrayList<ConversationBean.Item>()
    // 当前选择的列表类型
    private var clearType = "全部对话"

    // 首次加载通知
    private val _initLoadFlow: MutableSharedFlow<List<ConversationBean.Item>> by lazy { MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST) }
    /**
     * Has a buffer of one that drops the oldest value, so emit never suspends and a slow collector
     * sees only the newest first page.
     */
    val initLoadFlow: SharedFlow<List<ConversationBean.Item>>
        get() = _initLoadFlow
    // 加载更多通知
    private val _loadMoreFlow: MutableSharedFlow<List<ConversationBean.Item>> by lazy { MutableSharedFlow() }
    /**
     * Has no buffer, so emit waits for every subscriber, and a page emitted with no subscriber is
     * lost.
     */
    val loadMoreFlow: SharedFlow<List<ConversationBean.Item>>
        get() = _loadMoreFlow
    // 加载更多完成通知
    private val _loadMoreCompleteFlow: MutableSharedFlow<Boolean> by lazy { MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST) }
    /**
     * Carries the page's hasMore flag; it is emitted after the page's rows.
     */
    val loadMoreCompleteFlow: SharedFlow<Boolean>
        get() = _loadMoreCompleteFlow
    // 会话删除通知
    private val _conversationDeletedFlow: MutableSharedFlow<List<*>> by lazy { MutableSharedFlow() }
    val conversationDeletedFlow: SharedFlow<List<*>>
        get() = _conversationDeletedFlow
    // 数据仓库
    private val repository: MessageClearRepository by lazy { MessageClearRepository() }
    // IM 会话事件监听
    private val conversationListener = object : IMConversationListener {
        override fun onConversationDeleted(conversationIDList: MutableList<*>?) {
            // Null or empty lists are skipped, so subscribers only see non-empty ID lists.
            if (conversationIDList.isNullOrEmpty()) return

            viewModelScope.launch { _conversationDeletedFlow.emit(conversationIDList) }
        }
    }

    init {
        QimConversationClient.register("清理消息", this, conversationListener)
    }

    /** 初始化列表 */
    fun initConversationList() {
        viewModelScope.launch(Dispatchers.Default) {
            val queryPage = repository.queryPage(0, 50, clearType)
            // With select-all on, each fetched item is copied with isSelect set to true; otherwise
            // the repository list is passed on as is.
            val list = if (isSelectAll) queryPage.list.map { it.copy(isSelect = true) } else queryPage.list
            _initLoadFlow.emit(list)
            _loadMoreCompleteFlow.emit(queryPage.hasMore)
        }
    }

    /** 加载下页数据 */
    fun loadMoreConversationList() {
        viewModelScope.launch(Dispatchers.Default) {
            // With 50 rows already in adapterList, this asks for rows 50 to 99.
            val queryPage = repository.queryPage(adapterList.size, 50, clearType)
            val list = if (isSelectAll) queryPage.list.map { it.copy(isSelect = true) } else queryPage.list
            _loadMoreFlow.emit(list)
            _loadMoreCompleteFlow.emit(queryPage.hasMore)
        }
    }

    /** 切换列表类型 */
    fun updateClearType(type: String) {
        clearType = type
        // Changing the type reloads from offset 0.
        initConversationList()
    }

    /** 切换全选状态 */
    fun updateSelectAll(isSelectAll: Boolean) {
        // Only pages fetched later are affected; rows already in adapterList are not changed here.
        this.isSelectAll = isSelectAll
    }
}
