/*
 * Runs the conversation list screen: a RecyclerView whose adapter gets a row of optional header
 * views, plus conversation items pushed from the view model's flows. initView sets up the list,
 * headers, click handlers, refresh controls and flow collectors. initData then asks the view model
 * for settings and the first page. Results come back through initLoadFlow, loadMoreFlow and
 * loadMoreCompleteFlow. Header changes, list updates and item lookups run in separate coroutines,
 * and one Mutex makes them take turns on the adapter. Long-pressing an item opens a menu whose
 * actions call the view model's pin, delete and mark-all-read operations.
 */
package com.daltavia.pins_conversation.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.frame.utils.ktx.click
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_common.event.ConversationEvent
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.adapter.ConversationAdapter
import com.daltavia.pins_conversation.adapter.ConversationAdapterDiffCallback
import com.daltavia.pins_conversation.bean.ConversationBean
import com.daltavia.pins_conversation.databinding.ConversationFragmentConversationBinding
import com.daltavia.pins_conversation.dialog.ConversationAlertDialog
import com.daltavia.pins_conversation.dialog.ConversationLongPressDialog
import com.daltavia.pins_conversation.manager.VisitorsHeaderManagerImpl
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import com.daltavia.pins_conversation.widget.ChatRoomHeaderView
import com.daltavia.pins_conversation.widget.FamilyHeaderView
import com.daltavia.pins_conversation.widget.OfficialAssistantHeaderView
import com.daltavia.pins_conversation.widget.OfficialHeaderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConversationFragment : BaseFragment() {

    private val viewModel: ConversationViewModel by appViewModels()
    /**
     * Resolved on first use and may be null. In that case the chat and visitors navigation calls
     * below do nothing, because they go through the safe-call operator.
     */
    private val appModuleRouter: IAppService? by lazy(LazyThreadSafetyMode.NONE) { fetchAppModuleRouter() }

    /**
     * Lives as a fragment field, so it outlasts a recreated view. LazyThreadSafetyMode.NONE skips
     * locking, so the first access must not race across threads.
     */
    private val adapter: ConversationAdapter by lazy(LazyThreadSafetyMode.NONE) {
        fetchAdapter()
    }
    /**
     * Serializes adapter mutations and reads made from different coroutines, so a header insert or
     * list diff never overlaps another one.
     */
    private val adapterMutex = Mutex()

    /**
     * Assigned in onCreateContentView. scrollToTopRefresh checks isInitialized before touching it.
     */
    lateinit var binding: ConversationFragmentConversationBinding

    override fun onCreateContentView(): ConstraintLayout {
        binding = ConversationFragmentConversationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The adapter must be attached before headers are added or data arrives, which is why
     * initRecyclerView comes first and initFlowCollect comes last.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        addHeaderView()
        initAdapterClick()
        initRefreshView()
        initFlowCollect()
    }

    private fun initRecyclerView() {
        binding.recyclerView.let {
            it.setHasFixedSize(true)
            (it.itemAnimator as? SimpleItemAnimator)?.let { itemAnimator ->
                itemAnimator.supportsChangeAnimations = false
            }
            it.adapter = adapter
        }
    }

    private fun addHeaderView() {
        // Clears old headers first, because the adapter survives view recreation and would
        // otherwise collect duplicates. Family and assistant start their own coroutines and wait
        // for the config switch. Chat room, visitors and official suspend one after another, so
        // each waits for the previous one to finish.
        viewLifecycleOwner.lifecycleScope.launch {
            adapterMutex.withLock {
                adapter.removeAllHeaderView()
            }
            addFamilyHeaderView()
            addChatRoomHeaderView()
            addVisitorsHeaderView()
            addOfficialHeaderView()
            addAssistantHeaderView()
        }
    }

    private fun addFamilyHeaderView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until a non-null config with showFamily set arrives. If none ever does, no
            // family header is added and the coroutine waits until the view is destroyed.
            GlobalSwitchHelper.switchConfigFlow
                .filterNotNull()
                .first { it.showFamily }

            val familyHeaderView = FamilyHeaderView(requireContext())
            adapterMutex.withLock {
                // Index 0 keeps the family header on top, no matter when the switch arrives
                // relative to the other headers.
                adapter.addHeaderView(familyHeaderView, 0)
            }

            val familyConversation = viewModel.queryFamilyConversation()
            // Collection keeps running for the life of the view's lifecycleScope, refreshing the header each
            // time a new family conversation arrives.
            familyConversation.collect {
                familyHeaderView.updateInfo(it)
            }
        }
    }

    /**
     * Kept so onEventOfficialAssistant can remove this exact view later. It stays null until the
     * switch enables the assistant.
     */
    private var assistantHeaderView: OfficialAssistantHeaderView? = null

    private fun addAssistantHeaderView() {
        viewLifecycleOwner.lifecycleScope.launch {
            GlobalSwitchHelper.switchConfigFlow
                .filterNotNull()
                .first { it.showOfficialAssistant }

            assistantHeaderView = OfficialAssistantHeaderView(requireContext())
            adapterMutex.withLock {
                // Appended after whatever headers exist at that moment, so its position depends on
                // timing.
                adapter.addHeaderView(assistantHeaderView!!)
            }
        }
    }

    private suspend fun addChatRoomHeaderView() {
        // Only the first emission is used. A null response or a null room means no chat room
        // header, and the code moves on to visitors.
        val switchImTabResponse = viewModel.switchImTab().firstOrNull() ?: return
        val room = switchImTabResponse.room ?: return

        val chatRoomHeaderView = ChatRoomHeaderView(requireContext())
        chatRoomHeaderView.updateInfo(room)
        adapterMutex.withLock {
            adapter.addHeaderView(chatRoomHeaderView)
        }
    }

    private suspend fun addVisitorsHeaderView() {
        val visitorsManagerImpl = VisitorsHeaderManagerImpl()
        // A null view means no visitors header is added and visitor counts are never collected.
        val visitorsHeaderView = visitorsManagerImpl.createVisitorsHeader(requireContext())
        visitorsHeaderView?.let {
            visitorsManagerImpl.setOnClickListener { startVisitorsActivity() }
            adapterMutex.withLock {
                adapter.addHeaderView(it)
            }

            // Collecting in a separate coroutine lets this function return, so
            // addOfficialHeaderView is not held up by the collection.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.whoHasSeenMeFlow.collect { (visitorCount, newVisitorNum) ->
                    visitorsManagerImpl.updateInfo(visitorCount, newVisitorNum)
                }
            }
        }
    }

    private suspend fun addOfficialHeaderView() {
        val marketHeaderView = OfficialHeaderView(requireContext()).apply {
            // Full width with a fixed height of 66dp, converted to pixels.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ArmsUtils.dp2px(66)
            )
        }
        marketHeaderView.click(officialHeaderClick)

        adapterMutex.withLock {
            adapter.addHeaderView(marketHeaderView)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.queryOfficialConversation().collect { officialConversation ->
                marketHeaderView.updateInfo(officialConversation)
            }
        }
    }

    private fun initAdapterClick() {
        // The clicked position is resolved under the mutex. If the list changed and that position
        // no longer has an item, nothing opens.
        adapter.setOnItemClickListener { _, _, position ->
            lifecycleScope.launch {
                val listItem =
                    adapterMutex.withLock { adapter.getItemOrNull(position) }
                        ?: return@launch
                startChatActivity(listItem)
            }
        }

        adapter.setOnItemLongClickListener { _, _, position ->
            lifecycleScope.launch {
                val listItem =
                    adapterMutex.withLock { adapter.getItemOrNull(position) }
                        ?: return@launch
                // Items without adapterData get no menu.
                val adapterData = listItem.adapterData ?: return@launch
                val isTop = adapterData.isPinned

                // The current pinned state is handed to the dialog. The three callbacks map to
                // pin, delete and mark all read, in that order.
                val longPressDialog = ConversationLongPressDialog.newInstance()
                    .setPinned(isTop)
                    .setOnClickListener(
                        { pinnedClick(listItem) },
                        { deleteClick(listItem) },
                        { marksAllReadClick(listItem) }
                    )
                longPressDialog.show(childFragmentManager, "ConversationMenuDialog")
            }

            // Reports the long press as handled right away, before the coroutine looks up the
            // item.
            return@setOnItemLongClickListener true
        }
    }

    private fun initRefreshView() {
        binding.refreshLayout.let {
            // Pull-to-refresh reloads the first page and the user package. The spinner stops when
            // loadMoreCompleteFlow emits.
            it.setOnRefreshListener {
                viewModel.initConversationList()
                viewModel.userPackage()
            }
            it.setOnLoadMoreListener {
                viewModel.loadMoreConversationList()
            }
        }
    }

    private fun initFlowCollect() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A first-page load scrolls to the top before the new list is diffed in.
            viewModel.initLoadFlow.collect { (dataList, isFirst) ->
                if (isFirst) {
                    binding.recyclerView.scrollToPosition(0)
                }

                adapterMutex.withLock { updateAdapterData(dataList) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadMoreFlow.collect {
                // A null or empty page changes nothing, and the size reported to the view model
                // stays the same.
                if (it.isNullOrEmpty()) {
                    return@collect
                }

                adapterMutex.withLock {
                    adapter.addData(it)
                    // The view model is told the new total after every append, while the mutex is
                    // still held.
                    viewModel.updateAdapterListSize(adapter.data.size)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted boolean stops both the refresh and load-more indicators and decides
            // whether load-more stays enabled.
            viewModel.loadMoreCompleteFlow.collect {
                binding.refreshLayout.let { smartRefreshLayout ->
                    smartRefreshLayout.finishRefresh()
                    smartRefreshLayout.finishLoadMore()
                    smartRefreshLayout.setEnableLoadMore(it)
                }
            }
        }
    }

    override fun lazyLoad() {
    }

    override fun initData() {
        // Starts the first page load. Its result arrives through initLoadFlow, which is already
        // being collected.
        viewModel.getSettingInfo()
        viewModel.initConversationList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user package on every resume, not only on the first.
        viewModel.userPackage()
    }

    /**
     * Callers hold adapterMutex, so adapter.data cannot change while the diff is computed.
     */
    private suspend fun updateAdapterData(dataList: List<ConversationBean.Item>?) {
        if (dataList.isNullOrEmpty()) {
            // A null or empty result clears all items and reports size 0.
            adapter.setList(null)
            viewModel.updateAdapterListSize(0)
            return
        }

        // 更新 adapter 数据源
        val diffResult = withContext(Dispatchers.Default) {
            DiffUtil.calculateDiff(ConversationAdapterDiffCallback(adapter.data, dataList))
        }
        // setDiffNewData takes a MutableList, so a read-only list is copied first.
        adapter.setDiffNewData(
            diffResult,
            if (dataList is MutableList<ConversationBean.Item>) dataList else dataList.toMutableList()
        )
        viewModel.updateAdapterListSize(adapter.data.size)
    }

    private fun pinnedClick(item: ConversationBean.Item) {
        val adapterData = item.adapterData ?: return
        val conversationID = adapterData.conversationID ?: return

        val isTop = adapterData.isPinned
        // Sends the inverse of the current state: a pinned conversation is unpinned, and an
        // unpinned one is pinned.
        viewModel.pinIMConversation(conversationID, !isTop)
    }

    private fun deleteClick(item: ConversationBean.Item) {
        val deleteDialog = ConversationAlertDialog.newInstance()
            .setTitle("确定删除此信息吗？")
            .setOnClickListener {
                it.dismiss()
                // The delete runs only after the user confirms in the dialog.
                viewModel.deleteIMConversation(item.adapterData?.conversationID)
            }
        deleteDialog.show(childFragmentManager, "ConversationAlertDeleteDialog")
    }

    private fun marksAllReadClick(item: ConversationBean.Item) {
        val marksAllReadDialog = ConversationAlertDialog.newInstance()
            .setTitle("标记全部消息已读后，消息提示会清除。确定标记全部消息为已读吗？")
            .setOnClickListener {
                it.dismiss()
                // Clears unread counts for every conversation, not only the pressed one.
                viewModel.clearIMAllUnreadMessage()
            }
        marksAllReadDialog.show(childFragmentManager, "ConversationAlertMarksAllReadDialog")
    }

    private fun startChatActivity(item: ConversationBean.Item) {
        // When the router is null, no chat opens.
        appModuleRouter?.startChatActivity(
            requireActivity(),
            item.userId.toString(),
            item.adapterData?.name.orEmpty(),
            item.oppositeAvatar.orEmpty(),
            item.oppositeAvatar.orEmpty(),
            item.myAvatarFrame.orEmpty(),
            item.oppositeAvatarFrame.orEmpty(),
            item.myAvatarBubble.orEmpty(),
            "会话列表",
        )
    }

    /**
     * Opens the chat for the first data item, not counting header views. With an empty list,
     * nothing opens.
     */
    fun startFirstChatActivity() {
        lifecycleScope.launch {
            val firstItem = adapterMutex.withLock {
                // Takes the first data entry; with no entry nothing is started.
                adapter.data.firstOrNull()
            } ?: return@launch

            startChatActivity(firstItem)
        }
    }

    fun startVisitorsActivity() {
        appModuleRouter?.startVisitorsActivity(requireContext())
        // Calls initVisitor on the view model right after asking the router to open the visitors
        // screen.
        viewModel.initVisitor()
    }

    fun scrollToTopRefresh() {
        // Ignored while the fragment is not resumed or before the binding is inflated.
        if (!isResumed || !this::binding.isInitialized) return

        binding.recyclerView.scrollToPosition(0)
        // Triggers the refresh listener, which reloads the list and the user package.
        binding.refreshLayout.autoRefresh()
    }

    /**
     * A hide event removes the stored assistant header under the mutex. A show event does nothing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventOfficialAssistant(event: ConversationEvent.OfficialAssistant) {
        if (!event.isShow) {
            val headerView = assistantHeaderView ?: return
            lifecycleScope.launch {
                adapterMutex.withLock {
                    adapter.removeHeaderView(headerView)
                }
            }
        }
    }

    /**
     * Opts into EventBus so onEventOfficialAssistant can receive events.
     */
    override fun useEventBus(): Boolean = true

    companion object {
        const val TAG = "ConversationFragment"

        fun newInstance(): ConversationFragment {
            // The fragment carries an empty arguments bundle.
            val args = Bundle()
            val fragment = ConversationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
