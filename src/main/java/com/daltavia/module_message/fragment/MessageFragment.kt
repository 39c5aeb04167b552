/*
 * Hosts the message tab: it embeds a ConversationFragment as a child and builds a row of top
 * entrance buttons above it. It also shows a rotating banner, a "recommendation paused" strip and
 * several chained dialogs. initView adds the child fragment, builds the entrances and starts the
 * flow collectors. initData then requests switchImTab, whose result stores mGuideDialogInfo and
 * drives the recommend strip and its dialog. On each resume, showGuideDialog may show a subsidy
 * dialog at most once per 24 hours, and otherwise or on its dismissal falls through to
 * showOperationDialog, which caps its dialog with a per-day count kept in MMKV. EventBus events
 * from the conversation tab refresh the list and toggle the strip.
 */
package com.daltavia.module_message.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.appViewModels
import com.daltavia.module_message.R
import com.daltavia.module_message.TopEntranceManager
import com.daltavia.module_message.manager.TopEntranceManagerImpl
import com.daltavia.module_message.activity.MessageClearActivity
import com.daltavia.module_message.adapter.MessageBannerAdapter
import com.daltavia.module_message.databinding.MessageFragmentMessageBinding
import com.daltavia.module_message.dialog.MessageMenuDialog
import com.daltavia.module_message.dialog.MessageSubsidyDialog
import com.daltavia.module_message.kv.MessageKV
import com.daltavia.module_message.viewmodel.HomeMessageViewModel
import com.daltavia.module_message.viewmodel.MessageViewModel
import com.daltavia.module_message.widget.OpenSystemNotifyView
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.helper.GlobalSwitchHelper
import com.daltavia.pins_common.base.BaseFragment
import com.daltavia.pins_common.event.ConversationEvent
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_conversation.bean.SwitchImTabBean
import com.daltavia.pins_conversation.dialog.ConversationOperationDialog
import com.daltavia.pins_conversation.fragment.ConversationFragment
import com.daltavia.pins_conversation.viewmodel.ConversationViewModel
import com.youth.banner.config.IndicatorConfig
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * @Description:消息界面
 *
 */
class MessageFragment : BaseFragment() {
    /**
     * Set to true in onResume and back to false in onPause.
     */
    private var isOnResume: Boolean = false
    lateinit var binding: MessageFragmentMessageBinding
    /**
     * Created lazily on first use, and the same instance is kept for the whole fragment. initView
     * can therefore test isAdded, and entrance clicks and banner clicks reach the same child.
     */
    private val conversationFragment by lazy(LazyThreadSafetyMode.NONE) { ConversationFragment() }
    private val viewModel: MessageViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the state is shared with it; requireParentFragment throws
     * if this fragment is not nested in another fragment.
     */
    private val homeMessageViewModel by viewModels<HomeMessageViewModel>(ownerProducer = { requireParentFragment() })
    private val conversationViewModel: ConversationViewModel by appViewModels()
    /**
     * Latch set the first time showOperationDialog gets past its null and limit checks. Nothing in
     * this class resets it, so later calls on this instance return early.
     */
    private var isShowOperationDialog: Boolean = false
    /**
     * Filled from the switchImTab result, and set back to null once the operation dialog has been
     * shown so it cannot show twice.
     */
    var mGuideDialogInfo: SwitchImTabBean.GuideBean? = null

    /**
     * banner 轮播图适配器
     */
    private var topBannerAdapter: MessageBannerAdapter? = null
    /**
     * Uses the fragment's context at first access, so it must first be read while the fragment is
     * attached.
     */
    private val bannerIndicator by lazy(LazyThreadSafetyMode.NONE) {
        MyDrawableIndicator(
            context, R.drawable.theme_shape_dot_banner_normal, R.drawable.theme_shape_dot_banner_selected
        )
    }

    /**
     * Limits the stop-recommend dialog to one showing per fragment instance.
     */
    private var isFirstShowRecommendDialog: Boolean = true


    /**
     * The checks run in a fixed order: official-assistant switch, banner presence, then the
     * 24-hour window. Every early exit still hands over to showOperationDialog, so exactly one
     * dialog path starts from here.
     */
    private fun showGuideDialog() {
        val isShowDialog = GlobalSwitchHelper.switchConfigFlow.value?.showOfficialAssistant ?: false
        //开关打开并且没有查看过官方小助手，则不显示补贴弹窗
        if (isShowDialog && MessageKV.getFirstOfficial() != 1) {
            showOperationDialog()
            return
        }

        val banners = GlobalBannerHelper.bannerListFlow.value?.replyGuideBanner
        //没有引导信息，则不显示
        if (banners.isNullOrEmpty()) {
            showOperationDialog()
            return
        }

        //判断是否在24小时之内，是，则不继续往下执行
        val nowMillis = System.currentTimeMillis()
        // 60*60*24*1000 = 86,400,000 ms. If the last showing was at T and now is T+3 h, the
        // difference is below that, so the subsidy dialog is skipped.
        if (nowMillis - MessageKV.getChatPeople() < 60 * 60 * 24 * 1000) {
            showOperationDialog()
            return
        }
        //更新保存时间戳
        MessageKV.setChatPeople(nowMillis)
        val dialog = MessageSubsidyDialog.newInstance().setData(banners[0])
        // Chaining on dismissal keeps the operation dialog from opening on top of the subsidy
        // dialog.
        dialog.setOnDismissListener {
            showOperationDialog()
        }
        dialog.show(childFragmentManager,"MessageSubsidyDialog")
    }


    companion object {
        fun newInstance(): MessageFragment {
            return MessageFragment()
        }
    }

    override fun onCreateContentView(): ConstraintLayout {
        // binding is lateinit and is only valid after this runs; reading it earlier throws.
        binding = MessageFragmentMessageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The isAdded check stops the same ConversationFragment from being added twice if initView
        // runs again for this instance.
        if (!conversationFragment.isAdded) childFragmentManager.beginTransaction()
            .add(binding.conversationListContainer.id, conversationFragment, "ConversationFragment")
            .commit()
        createTopEntranceLayout()
        observerFlow()
    }

    /**
     * 创建入口列表
     */
    private fun createTopEntranceLayout() {
        val itemManager: TopEntranceManager = TopEntranceManagerImpl()
        // A null layout ends setup, so no click handlers or count collectors are registered.
        val view: View = itemManager.createTopEntranceLayout(
            context
        ) ?: return
        // Index 1 places the entrance row right after the first existing child of llTopContainer.
        binding.llTopContainer.addView(view, 1)

        //搭讪事件注册
        itemManager.setOnAccostClick {
            if (AppAccountHelper.getUserSex() == 1) {
                appModuleRouter?.startAccostAideManActivity(requireContext())
            } else {
                appModuleRouter?.startAccostAideActivity(requireContext())
            }
        }

        //谁看过我
        val isSeenMeClickSet = itemManager.setOnSeenMeClick {
            conversationFragment.startVisitorsActivity()
        }

        //在线客服
        itemManager.setOnOnlineServiceClick {
            appModuleRouter?.startCustomerWebActivity()
        }

        //通话记录
        val isCallHistoryClickSet = itemManager.setOnCallHistoryClick {
            appModuleRouter?.startCallRecordsActivity(requireContext())
            // Clearing the count feeds a new value to missedCallCountFlow, which clears the
            // call-history tag through the collector below.
            conversationViewModel.clearMissedCallCount()
        }

        //更新谁看过我消息数量提示
        if (isSeenMeClickSet) {
            // These collectors live in lifecycleScope, so they keep running until the fragment
            // itself is destroyed, not just its view.
            lifecycleScope.launch {
                conversationViewModel.whoHasSeenMeFlow.collect {
                    // Only the first element of the emitted pair is used, as the unread count.
                    itemManager.updateSeenMeUnreadCount(it.first)
                }
            }
        }

        //更新未接来电提示
        if (isCallHistoryClickSet) {
            lifecycleScope.launch {
                conversationViewModel.missedCallCountFlow.collect {
                    itemManager.updateCallHistoryTag(it)
                }
            }
        }
    }


    override fun initData() {
        appModuleRouter?.initSystemMessage()
        // The result arrives asynchronously through switchImTabFlow, which is collected in
        // observerFlow.
        viewModel.switchImTab()
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true

        // If switchImTab has not answered yet, mGuideDialogInfo is still null. showOperationDialog
        // then returns before setting its latch, so a later resume can still show the dialog.
        showGuideDialog()
        removeNotifyViewIfEnabled()
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    override fun lazyLoad() {
    }

    private fun observerFlow() {
        //订阅banner信息获取结果
        lifecycleScope.launch {
            viewModel.getBannerListFlow().collect {
                showTopBanner(it)
            }
        }

        //订阅switchImTab结果
        lifecycleScope.launch {
            viewModel.switchImTabFlow.collect {
                // Null emissions are skipped, so the strip and dialog only react to real results.
                if (it == null) {
                    return@collect
                }
                //处理运营弹窗
                mGuideDialogInfo = it.guideInfo

                //显示超时未回复提示
                recommendVisibility(it.showRecommend)

                //是否弹出超时未回复提示
                handleRecommendDialog(it.showRecommend)
            }
        }

        //订阅超时停止推荐（继续推荐）结果
        lifecycleScope.launch {
            // Any non-null result of flowGoOnRec hides the strip; the value itself is not
            // inspected.
            viewModel.flowGoOnRecFlow.collect {
                if (it == null) {
                    return@collect
                }
                //关闭超时未回复提示
                recommendVisibility(false)
            }
        }

        lifecycleScope.launch {
            conversationViewModel.userPackageFlow.collect {
                if (it == null) return@collect
                val openSystemNotifyView =
                    binding.root.findViewWithTag<OpenSystemNotifyView>("OpenSystemNotifyView")
                // Looking the view up by tag keeps at most one notify view in the layout.
                if (openSystemNotifyView != null) return@collect
                // The view needs all three conditions: the server asks for it, system
                // notifications are off, and the tip has not been turned off locally.
                if (it.showNotify && !areNotificationsEnabled && !MessageKV.systemNotifyTips) {
                    context?.run {
                        binding.root.addView(OpenSystemNotifyView(requireContext()).apply {
                            tag = "OpenSystemNotifyView"
                            // The cast needs the view to already carry
                            // ConstraintLayout.LayoutParams after construction; only the top
                            // constraint is changed, pinning the view to the parent's top.
                            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            this.layoutParams = layoutParams

                        })
                    }
                }
            }
        }
    }

    /**
     * 显示banner
     */
    fun showTopBanner(banners: List<banner>?) {
        binding.banner.isVisible = !banners.isNullOrEmpty()
        // An empty or null list stops the loop and drops the adapter, so the next non-empty list
        // runs the full setup again.
        if (banners.isNullOrEmpty()) {
            binding.banner.stop()
            topBannerAdapter = null
            return
        }
        if (topBannerAdapter == null) {
            topBannerAdapter = MessageBannerAdapter().setOnStartFirstChatClickListener {
                conversationFragment.startFirstChatActivity()
            }
            // The settings are applied only at setup. If the first list has one item, auto-loop
            // stays off even when later lists have three. Loop time is 6000 ms and the corner
            // radius is 5 dp.
            binding.banner.addBannerLifecycleObserver(this)
                .isAutoLoop(banners.size > 1)
                .setLoopTime(6 * 1000L)
                .setBannerRound(ArmsUtils.dp2px(5f).toFloat())
                .setAdapter(topBannerAdapter)
                .setIndicator(bannerIndicator)
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .start()
        }
        // The data is replaced on every call, including the first one right after setup.
        topBannerAdapter?.setDatas(banners)
    }

    /**
     * 处理停止推荐弹窗
     * @param showRecommend 服务器返回showRecommend参数：是否显示推荐
     */
    fun handleRecommendDialog(showRecommend: Boolean) {
        // Returns when showRecommend is false, so a hidden strip never opens the dialog.
        if (!showRecommend) {
            return
        }
        //是女生，并且是第一次打开列表，打开弹窗
        if (AppAccountHelper.getUserSex() == 0) {
            if (isFirstShowRecommendDialog) {
                val dialog = CommonTipsDialog.newInstance(
                    CommonTipsDialogConfig(
                        title = "",
                        content = "您当前未回复消息较多，已暂停为您推荐消息。解除后将继续为您推流，确认解除消息推荐限制吗？",
                        leftBtnText = "再想想",
                        rightBtnText = "确定"
                    )
                ) {
                    // A true result from the dialog requests flowGoOnRec; its answer comes back
                    // through flowGoOnRecFlow and hides the strip.
                    if (it) {
                        viewModel.flowGoOnRec()
                    }
                }
                dialog.show(childFragmentManager, "StopRecommendTipsDialog")
                isFirstShowRecommendDialog = false
            }
        }
    }

    /**
     * 是否显示：停止推荐弹窗
     */
    private fun isShowRecommendDialog() =
        AppAccountHelper.getUserSex() == 0 && isFirstShowRecommendDialog

    /**
     * 移除Notify view
     */
    private fun removeNotifyViewIfEnabled() {
        val openSystemNotifyView =
            binding.root.findViewWithTag<OpenSystemNotifyView>("OpenSystemNotifyView")
        // Runs on every resume, so the view disappears after the user turns notifications on in
        // system settings and comes back.
        if (areNotificationsEnabled && openSystemNotifyView != null) {
            binding.root.removeView(openSystemNotifyView)
        }
    }

    private val areNotificationsEnabled: Boolean
        get() {
            // Reports false when the fragment is detached and context is null.
            return context?.run {
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            } ?: false
        }

    /**
     * 跳转服务模块的Service
     */
    private val appModuleRouter: IAppService? by lazy {
        createAppModuleRouter()
    }

    fun showMenuDialog() {
        // Types map to: 1 clear all unread, 2 open MessageClearActivity, 3 toggle the disturb
        // switch, 4 notify settings, 5 message settings; other values are ignored and the menu
        // stays open.
        val dialog = MessageMenuDialog.newInstance()
            .setOnMoreClickListener { menuDialog, type ->
                when (type) {
                    1 -> {
                        conversationViewModel.clearIMAllUnreadMessage()
                        menuDialog.dismiss()
                    }
                    2 -> {
                        menuDialog.dismiss()
                        MessageClearActivity.start(context)
                    }
                    3 -> {
                        menuDialog.dismiss()
                        homeMessageViewModel.updateDisturbSwitchSetting()
                    }
                    4 -> {
                        appModuleRouter?.startMessageNotifyActivity(requireContext())
                        menuDialog.dismiss()
                    }
                    5 -> {
                        appModuleRouter?.startMessageSettingActivity(requireContext())
                        menuDialog.dismiss()
                    }
                    else -> {

                    }
                }
            }
        dialog.show(childFragmentManager, "ConversationMenuDialog")
    }

    /**
     * 展示列表顶部运营弹窗：同一弹窗每天弹出指定次数
     */
    private fun showOperationDialog() {
        if (mGuideDialogInfo == null) return
        if (mGuideDialogInfo!!.popUpLimit == 0) return
        if (isShowOperationDialog) return
        isShowOperationDialog = true
        val today = AppUtils.getDate()
        // An empty default never equals today, so the first run also stores the date and resets
        // the count.
        if (!TextUtils.equals(today, MMKVCommonUtils.getString(MMKVCommonKey.SHOW_CHAT_LIST_GUIDE_DATE, ""))) {
            MMKVCommonUtils.putString(MMKVCommonKey.SHOW_CHAT_LIST_GUIDE_DATE, today)
            MMKVCommonUtils.putInt(MMKVCommonKey.SHOW_CHAT_LIST_GUIDE_TIME, 0)
        }
        val shownCount: Int = MMKVCommonUtils.getInt(MMKVCommonKey.SHOW_CHAT_LIST_GUIDE_TIME, 0)
        if (shownCount >= mGuideDialogInfo!!.popUpLimit) return
        MMKVCommonUtils.putInt(MMKVCommonKey.SHOW_CHAT_LIST_GUIDE_TIME, shownCount + 1)
        val dialog = ConversationOperationDialog.newInstance(
            mGuideDialogInfo!!,
            "会话列表提示弹窗"
        )
        dialog.show(childFragmentManager, "ConversationOperationDialog")
        mGuideDialogInfo = null
    }

    /**
     * 超时停止推荐提醒
     */
    fun recommendVisibility(isShow: Boolean) {
        binding.llRecommend.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConversationTabClick(event: ConversationEvent.ConversationTabClick) {
        if (event.isHomeClick) {
            conversationFragment.scrollToTopRefresh()
        }
        conversationViewModel.clearConversation()
    }

    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateReplyView(event: ConversationEvent.UnReplyView) {
        recommendVisibility(event.isShowView)
    }
}
