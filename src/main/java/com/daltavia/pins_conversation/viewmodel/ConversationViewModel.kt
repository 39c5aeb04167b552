/*
 * Serves the conversation list page by page, plus the header data for the list screen.
 * initConversationList reads the first page, loadMoreConversationList the next one, and
 * updateConversationList re-reads the rows already shown. All three hold listMutex, so one list
 * and its hasMore go out together. Lists go out on initLoadFlow, flagged as a first load or a
 * refresh, or on loadMoreFlow; hasMore goes out on loadMoreCompleteFlow. IM conversation and group
 * events are handed to coroutines in viewModelScope, and a sync handler also runs once at
 * creation.
 */
package com.daltavia.pins_conversation.viewmodel

import androidx.lifecycle.viewModelScope
import com.daltavia.network.core.HttpResult
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_common.base.BaseViewModel
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.bean.OfficialInfoBean
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.bean.UserFamilyInfoBean
import com.daltavia.pins_conversation.bean.UserPackageBean
import com.daltavia.pins_conversation.repository.ConversationApiRepository
import com.daltavia.pins_conversation.repository.ConversationFamilyRepository
import com.daltavia.pins_conversation.repository.ConversationIMRepository
import com.daltavia.pins_conversation.result.ConversationResult
import com.daltavia.pins_imbase.QimConversationClient
import com.daltavia.pins_imbase.listener.IMConversationListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The conversation list shared app-wide (appViewModels): pages of the local store in the chosen
 * sort, kept current from the IM conversation events, plus the list's header data.
 */
class ConversationViewModel : BaseViewModel() {

    /**
     * sortType lives in the companion, so every instance shares it and it outlives any one
     * ViewModel. updateSort writes it, and each later page read uses it.
     */
    companion object {
        /** 0 chat time, 1 intimacy, 2 online first, 3 awaiting my reply, 4 awaiting theirs. */
        var sortType = 0
        /**
         * Rows per page. A refresh also reads at least this many.
         */
        private const val PAGE_SIZE = 50
    }

    internal val _conversationRepository = ConversationRepositoryInitializer()
    internal val familyRepository by lazy { ConversationFamilyRepository() }
    internal val apiRepository by lazy { ConversationApiRepository() }
    private val imRepository by lazy { ConversationIMRepository() }

    /**
     * Keeps a load-more from landing between a refresh's list and its hasMore, and keeps two page
     * reads from interleaving.
     */
    private val listMutex = Mutex()
    /**
     * The row count the UI reports through updateAdapterListSize. It is the offset for the next
     * page and the size of a refresh. If it is not updated after a load, the next load-more reads
     * the same rows again.
     */
    private var adapterListSize = 0

    /**
     * Pair.second is true for a first load and false for a refresh. One value can wait for a slow
     * collector and an older one is dropped; with no collector, emissions are lost.
     */
    private val _initLoadFlow = MutableSharedFlow<Pair<List<ConversationBean.Item>?, Boolean>>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val initLoadFlow: SharedFlow<Pair<List<ConversationBean.Item>?, Boolean>> get() = _initLoadFlow

    /**
     * The default overflow is to suspend. With one value already buffered, a further emit waits
     * for the collector while listMutex is held.
     */
    private val _loadMoreFlow = MutableSharedFlow<List<ConversationBean.Item>?>(extraBufferCapacity = 1)
    val loadMoreFlow: SharedFlow<List<ConversationBean.Item>?> get() = _loadMoreFlow

    /**
     * No replay and one buffered value, with the oldest dropped on overflow, so a collector that
     * subscribes late does not get the last hasMore.
     */
    private val _loadMoreCompleteFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    val loadMoreCompleteFlow: SharedFlow<Boolean> get() = _loadMoreCompleteFlow

    internal val _userPackageFlow = MutableStateFlow<UserPackageBean?>(null)
    val userPackageFlow: StateFlow<UserPackageBean?> get() = _userPackageFlow

    /** (visitor count, new visitors) for the "who saw me" entry. */
    val whoHasSeenMeFlow: Flow<Pair<Int, Int>> =
        userPackageFlow.map { (it?.visitorCount ?: 0) to (it?.newVisitorNum ?: 0) }

    private val _missedCallCountFlow = MutableStateFlow(0)
    val missedCallCountFlow: StateFlow<Int> get() = _missedCallCountFlow

    /**
     * A null count stays null instead of becoming the text "null".
     */
    val unreadCountFlow: Flow<String?> = _conversationRepository.queryUnReadCount().map { it?.toString() }

    /**
     * With no collector, a room emitted by recommendRoom is lost. Only one value can wait in the
     * buffer.
     */
    private val _recommendRoomFlow = MutableSharedFlow<SwitchImTabBean.RoomBean>(extraBufferCapacity = 1)
    val recommendRoomFlow: SharedFlow<SwitchImTabBean.RoomBean> get() = _recommendRoomFlow

    /**
     * Each handler runs in viewModelScope on the IO dispatcher, so work still pending is cancelled
     * when the ViewModel is cleared.
     */
    private val conversationListener = object : IMConversationListener {
        override fun onSyncServerFinish() {
            viewModelScope.launch(Dispatchers.IO) { handleSyncServerFinish() }
        }

        // New conversations take the same path as changed ones.
        override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) = onConversationChanged(conversationList)

        override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
            // filterIsInstance also drops null entries. An empty result launches nothing.
            val list = conversationList?.filterIsInstance<V2TIMConversation>().orEmpty()
            if (list.isEmpty()) return
            viewModelScope.launch(Dispatchers.IO) { handleConversationUpdate(list) }
        }

        override fun onConversationDeleted(conversationIDList: MutableList<*>?) {
            // The ids come as a list of unknown element type, and only String entries are kept.
            val list = conversationIDList?.filterIsInstance<String>().orEmpty()
            if (list.isEmpty()) return
            viewModelScope.launch(Dispatchers.IO) { handleConversationDeleted(list) }
        }
    }

    private val groupListener = object : V2TIMGroupListener() {
        override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo?) {
            // These run on viewModelScope's default main dispatcher, unlike the conversation
            // handlers.
            viewModelScope.launch { handleGroupDismissed(groupID) }
        }

        override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
            viewModelScope.launch { handleSwitchIMTab(groupID, memberList, AppAccountHelper.userId) }
        }

        override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo) {
            // The single leaving member is wrapped in a list so that enter and leave share
            // handleSwitchIMTab.
            viewModelScope.launch { handleSwitchIMTab(groupID, listOf(member), AppAccountHelper.userId) }
        }
    }

    /**
     * The conversation listener is registered with this ViewModel as its owner. The sync handler
     * runs once here, without waiting for the SDK's sync-finished event.
     */
    init {
        QimConversationClient.register("会话列表", this, conversationListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
        viewModelScope.launch(Dispatchers.IO) { handleSyncServerFinish() }
    }

    override fun onCleared() {
        // Removing the group listener stops the SDK from calling into a ViewModel whose scope is
        // already cancelled.
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        super.onCleared()
    }

    fun updateSort(sortType: Int) {
        ConversationViewModel.sortType = sortType
    }

    fun updateAdapterListSize(size: Int) {
        adapterListSize = size
    }

    /** Loads the first page in the current sort. */
    fun initConversationList() {
        viewModelScope.launch(Dispatchers.IO) {
            listMutex.withLock {
                // Always starts at offset 0, whatever the adapter holds. true marks a fresh list.
                val page = _conversationRepository.queryPage(0, PAGE_SIZE, sortType)
                _initLoadFlow.emit(page.list to true)
                _loadMoreCompleteFlow.emit(page.hasMore)
            }
        }
    }

    fun loadMoreConversationList() {
        viewModelScope.launch(Dispatchers.IO) {
            listMutex.withLock {
                // Example: with 50 rows shown and adapterListSize set to 50, this reads rows 50 to
                // 99.
                val page = _conversationRepository.queryPage(adapterListSize, PAGE_SIZE, sortType)
                _loadMoreFlow.emit(page.list)
                _loadMoreCompleteFlow.emit(page.hasMore)
            }
        }
    }

    /** Re-reads the rows on screen (at least one page) after conversations changed or went away. */
    internal suspend fun updateConversationList(
        addCIDList: List<V2TIMConversation>? = null,
        deleteCIDList: List<String>? = null
    ) {
        listMutex.withLock {
            // Example: with 120 rows shown, it reads 120 rows from the top; with 10 shown, it
            // reads 50. A new row pushes the old last row past the read size, where a later
            // load-more finds it.
            val page = _conversationRepository.queryPage(0, maxOf(adapterListSize, PAGE_SIZE), sortType)
            _initLoadFlow.emit(page.list to false)
            _loadMoreCompleteFlow.emit(page.hasMore)
        }
    }

    fun pinIMConversation(conversationID: String, isPinned: Boolean) {
        imRepository.pinConversation(conversationID, isPinned)
    }

    fun deleteIMConversation(conversationID: String?) {
        conversationID ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // The local rows change only after the SDK reports success; on failure nothing
            // happens.
            if (imRepository.deleteConversationList(listOf(conversationID)) is ConversationResult.Success) {
                handleConversationDeleted(listOf(conversationID))
            }
        }
    }

    fun clearIMAllUnreadMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            // The store's unread counts are zeroed only after the SDK succeeds, and then the rows
            // shown are re-read.
            if (imRepository.clearAllUnreadMessage() is ConversationResult.Success) {
                _conversationRepository.clearUnread()
                updateConversationList()
            }
        }
    }

    /** The tab was tapped again: the list is read anew. */
    fun clearConversation() {
        // Same as a first load: offset 0 and the flag set to true.
        initConversationList()
    }

    fun clearMissedCallCount() {
        _missedCallCountFlow.value = 0
    }

    fun userPackage() {
        viewModelScope.launch {
            val res = apiRepository.userPackage()
            // A failed call keeps the previous package, which is null before any success.
            if (res is HttpResult.Success) _userPackageFlow.value = res.data
        }
    }

    fun getSettingInfo() {
        viewModelScope.launch { loadSettingInfo() }
    }

    fun initVisitor() {
        viewModelScope.launch { loadVisitor() }
    }

    /**
     * onStart refreshes the tab state each time a collector starts, then the current and later
     * values follow. If that refresh fails, a first collector gets null.
     */
    fun switchImTab(): Flow<SwitchImTabBean?> =
        familyRepository.switchImTabFlow.onStart { familyRepository.updateSwitchIMTab() }

    fun recommendRoom() {
        viewModelScope.launch {
            // Calls the tab endpoint directly, without touching switchImTabFlow. Only the room
            // part is used, and it is emitted only when present.
            val res = apiRepository.switchImTab()
            (res as? HttpResult.Success)?.data?.room?.let { _recommendRoomFlow.emit(it) }
        }
    }

    fun queryFamilyConversation(): Flow<UserFamilyInfoBean> = familyRepository.queryFamilyConversation()

    fun queryOfficialConversation(): Flow<OfficialInfoBean?> = _conversationRepository.queryOfficialConversation()
}
