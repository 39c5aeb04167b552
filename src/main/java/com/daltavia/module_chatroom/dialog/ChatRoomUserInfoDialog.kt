/*
 * Shows a bottom dialog about one chat-room user. When showInfoCard is true it is a profile card
 * for the target user; otherwise it lists the users on seats so they can be picked as gift
 * receivers. A gift panel fragment is hosted underneath whenever the target is not the current
 * account. newInstance sets the arguments and the seated-user list before the dialog is shown;
 * initView reads them first, then lays out the card or the list, and initData attaches LiveData
 * observers and requests the card. Gift sends go to the gift view model scoped to the parent
 * fragment, whose delivery, progress and result streams drive a lazily inflated combo countdown
 * and the panel's coin balance. Management runs from a bubble menu to a confirmation dialog to
 * handleUserMangerAction, which calls the room's view models and flips local fields so the next
 * menu offers the opposite action.
 */
package com.daltavia.module_chatroom.dialog

import com.therouter.TheRouter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.ToastUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.daltavia.frame.utils.ArmsUtils
import com.daltavia.frame.utils.ktx.click
import com.daltavia.module_chatroom.R
import com.daltavia.module_chatroom.adapter.ChatRoomDialogOnlineUserAdapter
import com.daltavia.module_chatroom.bean.ChatRoomUserInfoBean
import com.daltavia.module_chatroom.databinding.ChatroomDialogChatPopUserManageBinding
import com.daltavia.module_chatroom.databinding.ChatroomDialogUserInfoBinding
import com.daltavia.module_chatroom.databinding.ChatroomViewStubGiftDeliveringBinding
import com.daltavia.module_chatroom.viewmodel.ChatRoomEmptyCounterViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomFollowViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomGiftViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomRoomDetailsViewModel
import com.daltavia.module_chatroom.viewmodel.ChatRoomUserOperateViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_chatroom.bean.ChatRoomMicUserInfoBean
import com.daltavia.pins_chatroom.bean.ChatRoomRedEnvelopesBean
import com.daltavia.pins_chatroom.dialog.ChatRoomSendRedEnvelopesDialog
import com.daltavia.pins_chatroom.viewmodel.ChatRoomRedEnvelopesViewModel
import com.daltavia.pins_chatroom.viewmodel.GlobalChatRoomMicManageViewModel
import com.daltavia.pins_chatroom.viewmodel.createMicManageViewModel
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.dialog.BubbleConfigStyle
import com.daltavia.pins_common.dialog.CommonBubbleDialog
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.daltavia.pins_gift.bean.ChatRoomGiftPlayItem
import com.daltavia.pins_gift.bean.GiftItemInfoBean
import com.daltavia.pins_gift.fragment.GiftBasicGiftPanelFragment

/**
 * Must be shown from a parent fragment's fragment manager, because giftViewModel is resolved
 * through requireParentFragment, which throws when there is no parent fragment.
 */
class ChatRoomUserInfoDialog : BaseDialogFragment() {

    /**
     * The MANAGE_TYPE codes only pass between showOperationTipDialog and handleUserMangerAction to
     * pick a branch. The values sent in requests are the separate 1/2 codes built inside each
     * branch.
     */
    companion object {
        const val MANAGE_TYPE_SET_ADMIN = 1001
        const val MANAGE_TYPE_SET_MIC = 1002
        const val MANAGE_TYPE_CLEAN_HEART = 1003
        const val MANAGE_TYPE_KICK_USER = 1004
        const val MANAGE_TYPE_MUTE_USER = 1005
        const val MANAGE_TYPE_CLOSE_MIC = 1006
        /**
         * Argument key for isMuteVoice, the mute state of the seat's voice when the dialog opens;
         * handleUserMangerAction later flips the field locally.
         */
        const val KEY_MUTE_STATUS = "Key_Mute_Status"

        /**
         * Everything except occupiedSeatUsers goes into the arguments Bundle. The seat list is
         * assigned straight to the instance field, so isOnMic and the seat list read only what was
         * set here or later by updateOccupiedSeatUserAdapter.
         */
        fun newInstance(
            isRoomOwner: Boolean,
            isRoomManager: Boolean,
            roomId: Long,
            targetUserId: Long,
            seatNum: Int,
            isMuteVoice: Boolean,
            showInfoCard: Boolean,
            roomLogTag: String?,
            occupiedSeatUsers: List<ChatRoomMicUserInfoBean>,
            source: String,
        ): ChatRoomUserInfoDialog {
            return ChatRoomUserInfoDialog().also {
                it.arguments = Bundle().apply {
                    putBoolean("room_user_owner", isRoomOwner)
                    putBoolean("room_user_manage", isRoomManager)
                    putLong("intent_room_id", roomId)
                    putLong("intent_user_id", targetUserId)
                    putInt("room_user_seat", seatNum)
                    putBoolean("intent_page_status", showInfoCard)
                    putBoolean(KEY_MUTE_STATUS, isMuteVoice)
                    putString("room_log_tag", roomLogTag)
                    putString("intent_open_source", source)
                }
                it.setOccupiedSeatUsers(occupiedSeatUsers)
                // apply sets dimAmount, isCancelable and isCanceledOnTouchOutside on the
                // ConfigStyle.BOTTOM object itself, and that same object is handed to setConfig.
                it.setConfig(ConfigStyle.BOTTOM.apply {
                    dimAmount = 0f
                    isCancelable = true
                    isCanceledOnTouchOutside = true
                })
            }
        }
    }

    /**
     * The dialog spans the full screen width.
     */
    override val dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Owner and manager flags decide whether the manage button appears (getUserManageShowStatus)
     * and which menu entries setUserManageView enables.
     */
    private var isRoomOwner = false
    private var isRoomManager = false
    /**
     * true means card mode: gifts go to mTargetUserId and the seat list is hidden. false means
     * list mode: gifts go to the selected seat rows.
     */
    private var showInfoCard: Boolean = false
    /**
     * Flipped right after each open/close-mic request, so the next bubble shows the opposite label
     * without waiting for a server reply.
     */
    private var isMuteVoice: Boolean = false
    private var mRoomId: Long = 0L
    /**
     * Stays 0 if the argument is missing. handleSendGiftClick then treats it as "no receiver", and
     * isOnMic matches only a seat row with userId 0.
     */
    private var mTargetUserId: Long = 0L
    /**
     * True only while every row in the adapter is selected. The row click listener, the select-all
     * button and updateOccupiedSeatUserAdapter each recompute it.
     */
    private var isSelectAllUser = false // 是否全选用户
    private var occupiedSeatUsers: List<ChatRoomMicUserInfoBean>? = null

    /**
     * -1 until initArgs runs; handed as-is to requestDownMic and requestMuteMic.
     */
    private var mCurrSeatNum: Int = -1

    /**
     * Holds the most recent bubble so closeUserManagePop can dismiss it before a confirmation
     * dialog opens. Each showUserManagePop call overwrites it.
     */
    private var userManageDialog: CommonBubbleDialog? = null
    private lateinit var mBinding: ChatroomDialogUserInfoBinding
    /**
     * Null until the ViewStub inflates. handleSendGiftTimes and handleEffectTimeProgress check it
     * so the stub is inflated only once.
     */
    private var giftDeliveringViewBinding: ChatroomViewStubGiftDeliveringBinding? = null

    private var mSource: String = ""
    private var mRoomLogTag: String = ""

    /**
     * The card, user-operation and counter view models belong to this dialog and are cleared with
     * it. followViewMode is activity-scoped, so an @ mention added here reaches the room screen.
     */
    private val mViewModel: ChatRoomRoomDetailsViewModel by viewModels()
    private val followViewMode: ChatRoomFollowViewModel by activityViewModels()
    private val userOperateViewModel: ChatRoomUserOperateViewModel by viewModels()
    private val userEmptyCounterViewModel: ChatRoomEmptyCounterViewModel by viewModels()
    /**
     * Shared with the parent fragment, so a combo already running when the card opens is visible
     * through its current LiveData values.
     */
    private val giftViewModel: ChatRoomGiftViewModel by viewModels({ requireParentFragment() })

    /** The room's, so the room screen sees the seats this card changes. */
    private val micManageViewModel: GlobalChatRoomMicManageViewModel by lazy {
        createMicManageViewModel()
    }

    /**
     * Every navigation call below goes through ?., so clicks do nothing when TheRouter returns no
     * IAppService.
     */
    private val appModuleRouter: IAppService? by lazy {
        TheRouter.get(IAppService::class.java)
    }

    /**
     * Built on first access from the field occupiedSeatUsers. A row tap swaps in a copy with
     * isSelected flipped, then recomputes select-all. Example: rows A(selected), B, C(selected);
     * tapping B makes all three selected, so isSelectAllUser becomes true and the button turns to
     * the main colour.
     */
    private val occupiedSeatUserAdapter: ChatRoomDialogOnlineUserAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ChatRoomDialogOnlineUserAdapter(occupiedSeatUsers).apply {
            setOnItemClickListener { _, _, position ->
                getItemOrNull(position)?.let { source ->
                    val newSelected = !source.isSelected
                    // 更新选择状态
                    setData(position, source.copy(isSelected = newSelected))
                    // 更新全选按钮状态
                    isSelectAllUser = data.all { it.isSelected }
                    updateSelectAllView()
                }
            }
        }
    }
    /**
     * Serves two requests: the red-envelope info that opens the send-envelope dialog, and the coin
     * balance fed to the gift panel.
     */
    private val sendRedEnvelopesViewModel: ChatRoomRedEnvelopesViewModel by viewModels()

    /**
     * Created on first access with mRoomId, so it must not be touched before initArgs. The
     * observers in observeLiveDataChange also touch it, which creates it even when
     * setGiftContentFragment never attached it.
     */
    private val giftPanelFragment: GiftBasicGiftPanelFragment by lazy {
        val userId = AppAccountHelper.getUserId()
        GiftBasicGiftPanelFragment.newInstance(
            roomId = mRoomId,
            senderId = userId,
            sendGiftBtnEnable = false,
            currentIsRoomMode = true,
            pageSource = "用户资料卡",
            callback = sendGiftClickCallback,
            giftItemClickCallback = giftItemClickCallback
        )
    }

    /**
     * Card mode sends to mTargetUserId. List mode sends to the selected rows, e.g. A and C
     * selected gives [A.userId, C.userId] in a single request. When nothing is selected, id 0 is
     * passed to handleSendGiftClick, which only shows a toast.
     */
    private val sendGiftClickCallback by lazy {
        object : GiftBasicGiftPanelFragment.SendGiftClickCallback {
            override fun onSendGiftClick(giftNum: Int, giftInfo: GiftItemInfoBean?) {
                if (showInfoCard) {
                    handleSendGiftClick(giftNum, mTargetUserId, giftInfo)
                } else {
                    // 送给已选中的麦上用户
                    val targetUserIds =
                        occupiedSeatUserAdapter.data.filter { it.isSelected }.map { it.userId }
                    if (targetUserIds.isEmpty()) {
                        handleSendGiftClick(giftNum, 0L, giftInfo)
                    } else {
                        requestSendGift(giftNum, targetUserIds, giftInfo)
                    }
                }
            }
        }
    }
    /**
     * Forwards gameplay entries of the gift panel to handlePlayGiftClick.
     */
    private val giftItemClickCallback by lazy {
        object : GiftBasicGiftPanelFragment.GiftItemClickCallback {
            override fun onGiftPlayClick(giftPlayItem: ChatRoomGiftPlayItem) {
                handlePlayGiftClick(giftPlayItem)
            }
        }
    }

    /**
     * mBinding is lateinit and assigned only here. Code that can run earlier, such as
     * initOccupiedSeatUserAdapter, checks ::mBinding.isInitialized first.
     */
    override fun onCreateContentView(): Any {
        mBinding = ChatroomDialogUserInfoBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Order matters: initArgs fills showInfoCard, mTargetUserId and mRoomId, which initCardInfo,
     * the gift panel and the seat list all read. The seat list is then filled from the field set
     * by newInstance.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        initCardInfo()
        registerViewClick()
        initView()
        initOccupiedSeatUserAdapter(occupiedSeatUsers)
        observeGetRedPacketResult()
    }

    /**
     * Observers are attached before the card request. In list mode the card is never requested
     * here, so click handlers that read mLiveData4UserInfo.value find null and do nothing.
     */
    override fun initData() {
        observeLiveDataChange()
        // the gift panel's balance as the server holds it now: an envelope sent or opened since the last gift changed it
        if (!AppAccountHelper.isUserSelf(mTargetUserId)) sendRedEnvelopesViewModel.getUserCoin()
        if (showInfoCard) {
            mViewModel.requestUserInfoCard(mRoomId, mTargetUserId)
        }
    }

    /**
     * Replays the current delivery state of the shared gift view model when the dialog becomes
     * visible.
     */
    override fun lazyLoad() {
        initGiftDeliveringView()
    }

    private fun initView() {

    }


    /**
     * Each getter falls back to the field's current default when the key is absent. For getString
     * this also covers a stored null: a null roomLogTag from newInstance leaves mRoomLogTag as "".
     */
    private fun initArgs() {
        arguments?.apply {
            isRoomOwner = getBoolean("room_user_owner", isRoomOwner)
            isRoomManager = getBoolean("room_user_manage", isRoomManager)
            mRoomId = getLong("intent_room_id", mRoomId)
            mTargetUserId = getLong("intent_user_id", mTargetUserId)
            showInfoCard = getBoolean("intent_page_status", showInfoCard)
            isMuteVoice = getBoolean(KEY_MUTE_STATUS, isMuteVoice)
            mCurrSeatNum = getInt("room_user_seat", mCurrSeatNum)
            mRoomLogTag = getString("room_log_tag", mRoomLogTag)
            mSource = getString("intent_open_source", mSource)
        }
    }

    /**
     * The select-all button uses the main colour when on and a fixed dark colour when off. Call it
     * after every change to isSelectAllUser.
     */
    private fun updateSelectAllView() {
        mBinding.tvSelectAllUser.delegate.backgroundColor =
            if (isSelectAllUser) ArmsUtils.getColor(R.color.main_color) else Color.parseColor("#29294F")
    }

    @SuppressLint("CommitTransaction")
    private fun setGiftContentFragment() {
        // Called from initCardInfo only when the target is not the current account. The commit is
        // asynchronous and runs once the transaction is executed.
        childFragmentManager.beginTransaction().replace(
            mBinding.fcGiftContainer.id,
            giftPanelFragment,
            "GiftBasicGiftPanelFragment"
        ).commit()
    }

    private fun registerViewClick() {
        // A tap on the root container closes the dialog.
        mBinding.llRootView.click {
            dismiss()
        }
        mBinding.ivAvatar.click {
            appModuleRouter?.startPersonaHomeActivity(
                requireActivity(),
                "$mTargetUserId",
                "语聊房用户资料卡"
            )
        }
        // Toggles follow based on the card's current follow flag; does nothing until the card has
        // loaded.
        mBinding.llUserLikeContainer.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                if (it.follow) mViewModel.cancelFollow(it.userId) else mViewModel.follow(it.userId)
            }
        }
        // The name comes from tvUserName, so in list mode, where no card data is loaded, it is
        // whatever the layout holds.
        mBinding.tvAtUser.setOnClickListener {
            followViewMode.addAtUserInfo(
                mTargetUserId,
                mBinding.tvUserName.text.toString(),
                true
            )
            dismiss()
        }
        // Opens a private chat with the id, name and avatar from the loaded card.
        mBinding.llChatUserContainer.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                appModuleRouter?.startChatActivity(
                    activity = requireActivity(),
                    chatUserId = it.userId.toString(),
                    chatObjectName = it.userName,
                    chatAvatar = it.userHeadImg,
                    source = "语聊房资料卡"
                )
            }
        }
        // Passes the card's familyGroupNo; clFamily is only visible when familyId is above zero.
        mBinding.clFamily.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                appModuleRouter?.startFammilyHomeActivity(requireActivity(), it.familyGroupNo)
            }
        }
        mBinding.clGiftWall.setOnClickListener {
            mViewModel.mLiveData4UserInfo.value?.let {
                appModuleRouter
                    ?.startMyWebPageActivity(requireActivity(), it.userGiftWallUrl, "礼物墙")
            }
        }

        // 群管理
        mBinding.tvUserManage.setOnClickListener {
            // The button is shown only when getUserManageShowStatus allows it, and the menu needs
            // the loaded card to build its entries.
            mViewModel.mLiveData4UserInfo.value?.let {
                showUserManagePop(it)
            }
        }
        // 下麦
        mBinding.btDownMic.setOnClickListener {
            // btDownMic is visible only when the target is the current account and is on a seat
            // (initCardInfo). optUid 0 separates this self-leave from the manage action, which
            // passes the operator's id.
            handleDownMic(0L)
            dismiss()
        }
        mBinding.addSendGiftUserIcon.setOnClickListener {}
    }


    private fun initGiftDeliveringView() {
        // With no value yet, time becomes 0: handleSendGiftTimes still inflates the stub once,
        // then hides it.
        val deliveryInfo = giftViewModel.mLiveData4SendGiftConfigPair.value
        handleSendGiftTimes(deliveryInfo?.first, deliveryInfo?.second?.toInt() ?: 0)
    }

    private fun observeLiveDataChange() {
        // A null card value hides the card section instead of leaving stale data.
        mViewModel.mLiveData4UserInfo.observe(this) {
            it?.let {
                handleUserCardInfo(it)
            } ?: updateUserCardInfoViewStatus(false)
        }
        // Each new combo config updates the countdown view's count and gift icon, or hides it when
        // the count is 0.
        giftViewModel.mLiveData4SendGiftConfigPair.observe(this) {
            handleSendGiftTimes(it.first, it.second.toInt())
        }
        // Progress values go straight to the countdown bar.
        giftViewModel.mLiveData4SendGiftEffectTimeProgress.observe(this) {
            handleEffectTimeProgress(it)
        }
        giftViewModel.mLiveData4SendGiftResult.observe(this) { result ->
            giftPanelFragment.updateTotalCoins(result.totalCoins)
            // After a send, the panel's coin total and the item that was sent are refreshed from
            // the result.
            giftPanelFragment.updateGiftItem(result.sendGiftId, result.giftInfo)
        }
        sendRedEnvelopesViewModel.userCoinResult.observe(this) { coins -> // core/getUserPackage's UserMoney, a: the coins
            ((coins as? Map<*, *>)?.get("a") as? Number)?.let { giftPanelFragment.updateTotalCoins(it.toLong()) }
        }
    }

    /**
     * The room owner sees the manage button for anyone. A manager sees it only for users ranked
     * below 10: viewing a user of role 0 gives true, viewing a role-10 or role-20 user gives
     * false.
     */
    private fun getUserManageShowStatus(userRole: Int): Boolean {
        // 10：管理员
        return isRoomOwner || (isRoomManager && 10 > userRole)
    }


    @SuppressLint("SetTextI18n")
    private fun handleUserCardInfo(userInfo: ChatRoomUserInfoBean) {
        mBinding.tvUserName.text = userInfo.userName
        mBinding.ivAvatar.setAvatar(userInfo.userHeadImg, userInfo.sex, userInfo.headBox)
        // Sex 0 selects sex_con0 and, further down, the charm level; any other value selects
        // sex_con1 and the wealth level.
        if (userInfo.sex == 0) {
            mBinding.ivUserSex.setImageResource(R.mipmap.sex_con0)
        } else {
            mBinding.ivUserSex.setImageResource(R.mipmap.sex_con1)
        }
        mBinding.tvUserAge.text = "${userInfo.age}"
        mBinding.llUserCertification.visibility =
            if (userInfo.realPersonalAuth) View.VISIBLE else View.GONE
        mBinding.tvUserLocation.text = userInfo.location
        mBinding.llUserLocation.visibility =
            if (userInfo.location.isNotBlank()) View.VISIBLE else View.GONE
        //用户身份：10 管理员，20 房主
        when (userInfo.roomRole) {
            // Role 10 and role 20 each get their own badge. Any other role clears the image with
            // resource id 0 and hides the badge.
            10 -> {
                mBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_manager_ic)
                mBinding.ivUserIdentity.visibility = View.VISIBLE
            }

            20 -> {
                mBinding.ivUserIdentity.setImageResource(R.mipmap.chatroom_seat_user_owner_ic)
                mBinding.ivUserIdentity.visibility = View.VISIBLE
            }

            else -> {
                mBinding.ivUserIdentity.setImageResource(0)
                mBinding.ivUserIdentity.visibility = View.GONE
            }
        }
        // Shows lit gifts over total gifts, e.g. 3 of 20 gives "已点亮3/20".
        mBinding.tvGiftWallInfo.text = "已点亮${userInfo.lightGiftNum}/${userInfo.totalGiftNum}"
        // The family block appears only for familyId above zero; a null cover is loaded as "".
        if (userInfo.familyId > 0) {
            ImageLoaderUtils.loadCircleIcon(mBinding.ivFamilyAvatar, userInfo.familyCover ?: "")
            mBinding.tvFamilyName.text = userInfo.familyName
            mBinding.tvFamilyInfo.text = "家族ID：${userInfo.familyId}"
            mBinding.clFamily.visibility = View.VISIBLE
        } else {
            mBinding.clFamily.visibility = View.GONE
        }
        // Follow text and icon are redrawn only while the like container is visible.
        if (mBinding.llUserLikeContainer.isVisible) {
            handleFollow(userInfo.follow)
        }
        // Recomputed on every card update, so a role change pushed through mLiveData4UserInfo
        // shows or hides the button.
        mBinding.tvUserManage.isVisible = getUserManageShowStatus(userInfo.roomRole)
        if (userInfo.sex == 0) {
            // A level of 0 is still shown; only negative levels hide the grade view. The level
            // number picks the background from ChatResourceLoader, with a default placeholder
            // while it loads.
            mBinding.cosUserGrade.isVisible = userInfo.charmLevel >= 0
            if (userInfo.charmLevel >= 0) {
                mBinding.cosUserGrade.findViewById<TextView>(R.id.tvLevelNum).text =
                    "${userInfo.charmLevel}"
                val userCharmLevelBg =
                    ChatResourceLoader.getChatRoomCharmLevelBg(userInfo.charmLevel)
                ImageLoaderUtils.loadRoundIcon(
                    mBinding.cosUserGrade.findViewById<ImageView>(R.id.ivLevelIcon),
                    userCharmLevelBg, placeholderResId = R.mipmap.mine_grade_default_bg
                )
            }
        } else {
            // Same layout as the charm branch, but driven by wealthLevel and its background.
            mBinding.cosUserGrade.isVisible = userInfo.wealthLevel >= 0
            if (userInfo.wealthLevel >= 0) {
                mBinding.cosUserGrade.findViewById<TextView>(R.id.tvLevelNum).text =
                    "${userInfo.wealthLevel}"
                val userCharmLevelBg =
                    ChatResourceLoader.getChatRoomWealthLevelBg(userInfo.wealthLevel)
                ImageLoaderUtils.loadRoundIcon(
                    mBinding.cosUserGrade.findViewById<ImageView>(R.id.ivLevelIcon),
                    userCharmLevelBg, placeholderResId = R.mipmap.mine_grade_default_bg
                )
            }
        }
    }

    /**
     * Only redraws the like text and icon. The follow and cancel requests themselves go through
     * mViewModel in registerViewClick.
     */
    private fun handleFollow(isFollow: Boolean) {
        if (isFollow) {
            mBinding.tvLikeStatus.text = "已喜欢"
            mBinding.ivLike.setImageResource(R.mipmap.mine_liked_ic)
        } else {
            mBinding.tvLikeStatus.text = "喜欢"
            mBinding.ivLike.setImageResource(R.mipmap.mine_like_ic)
        }
    }

    private fun handleSendGiftClick(
        count: Int,
        id: Long,
        giftInfo: GiftItemInfoBean?
    ) {
        // An id above zero is sent as a one-element target list. For any other id nothing is sent,
        // and a toast is chosen depending on whether isUserSelf accepts the id.
        if (id > 0) {
            requestSendGift(
                count,
                listOf(id),
                giftInfo
            )
        } else if (AppAccountHelper.isUserSelf(id)) {
            ToastUtil.showToast("不能送给自己哦~")
        } else {
            ToastUtil.showToast("请选择需要赠送的对象")
        }
    }

    private fun handlePlayGiftClick(giftPlayItem: ChatRoomGiftPlayItem) {
        // 3：红包玩法
        if (giftPlayItem.playId == 3) {
            // Gameplay 3 only requests the envelope info; the dialog opens later, in the observer
            // set up by observeGetRedPacketResult.
            sendRedEnvelopesViewModel.requestRedEnvelopesInfo(mRoomId)
        } else {
            // Every other gameplay is handed to the router with page type 28 and the item's
            // playUrl as the jump id.
            appModuleRouter?.handleAppJumpPage(
                pageType = 28,
                jumpId = giftPlayItem.playUrl,
                jumpName = ""
            )
        }
    }

    /**
     * 发送礼物
     */
    private fun requestSendGift(
        giftNum: Int,
        targetId: List<Long>,
        giftInfo: GiftItemInfoBean?
    ) {
        // The room log tag goes with the request. The outcome returns through
        // mLiveData4SendGiftResult, which observeLiveDataChange uses to refresh the panel.
        giftViewModel.sendGift(
            mRoomId,
            targetId,
            mRoomLogTag,
            giftInfo,
            giftNum,
        )
    }

    /**
     * 监听红包信息请求结果
     */
    private fun observeGetRedPacketResult() {
        // The send-envelope dialog is shown on parentFragmentManager because this dialog dismisses
        // itself next, and a fragment in childFragmentManager would be destroyed with it.
        // dismissAllowingStateLoss is used because the result can arrive after state has been
        // saved.
        sendRedEnvelopesViewModel.redEnvelopesInfoResult.observe(this) {
            val bean: ChatRoomRedEnvelopesBean = it
            val redEnvelopesDialog =
                ChatRoomSendRedEnvelopesDialog.newInstance(bean, mRoomId.toString(), "语聊房发红包")
            redEnvelopesDialog.show(parentFragmentManager, "ChatRoomSendRedEnvelopesDialog")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds a new bubble on each call: the content is filled by setUserManageView, the bubble is
     * anchored above tvUserManage and shifted 16dp left with an 8dp border margin, and it is kept
     * in userManageDialog.
     */
    private fun showUserManagePop(userInfo: ChatRoomUserInfoBean) {
        val config = BubbleConfigStyle()
        val userManageViewBinding =
            ChatroomDialogChatPopUserManageBinding.inflate(
                LayoutInflater.from(requireContext()),
                null,
                false
            )
        setUserManageView(userManageViewBinding, userInfo)
        config.setContentView(userManageViewBinding.root)
        config.setClickedView(mBinding.tvUserManage)
        config.showPosition = Gravity.TOP
        config.borderMargin = ArmsUtils.dp2px(8f)
        config.offsetX = -ArmsUtils.dp2px(16f)
        config.setBubbleBackgroundColor(ArmsUtils.getColor(R.color.chatroom_manage_pop_color))
        config.setBubbleBorderColor(ArmsUtils.getColor(R.color.chatroom_manage_pop_color))
        userManageDialog = CommonBubbleDialog.newInstance(config, "语聊房资料卡")
        userManageDialog?.show(childFragmentManager, "UserManageBubbleDialog")
    }


    /**
     * Entries are decided when the bubble is built, but each click closure reads userInfo and
     * isOnMic when it fires. Because handleUserMangerAction mutates the same userInfo, reopening
     * the menu shows the toggled labels.
     */
    private fun setUserManageView(
        userManageViewBinding: ChatroomDialogChatPopUserManageBinding,
        userInfo: ChatRoomUserInfoBean
    ) {
        val isSelf = AppAccountHelper.isUserSelf(mTargetUserId)
        // Only the owner can change admin rights, and never on their own card.
        if (isRoomOwner && !isSelf) {
            userManageViewBinding.tvSetAdmin.visibility = View.VISIBLE
            // 1 means "make admin", 2 means "remove admin". A role other than 0 or 10 keeps 0 and
            // the layout's text, which falls to the removal wording below.
            var isSetAdmin = 0
            // 0：普通用户，10：管理员
            when (userInfo.roomRole) {
                0 -> {
                    userManageViewBinding.tvSetAdmin.text = "设为管理"
                    isSetAdmin = 1
                }

                10 -> {
                    userManageViewBinding.tvSetAdmin.text = "取消管理"
                    isSetAdmin = 2
                }
            }
            userManageViewBinding.tvSetAdmin.setOnClickListener {
                closeUserManagePop()
                val title = userManageViewBinding.tvSetAdmin.text.toString()
                // handleUserMangerAction chooses the request from userInfo.roomRole, not from
                // isSetAdmin; isSetAdmin only picks the confirmation text here.
                val content = if (isSetAdmin == 1) {
                    "设为 ${userInfo.userName} 管理权限？"
                } else {
                    "取消 ${userInfo.userName} 的管理权限？"
                }
                showOperationTipDialog(userInfo, title, content, MANAGE_TYPE_SET_ADMIN)
            }
        } else {
            userManageViewBinding.tvSetAdmin.visibility = View.GONE
        }
        // The owner on their own card gets no close-mic entry and no user operations. Clear-heart
        // is wired only while they are on a seat.
        if (isRoomOwner && isSelf) {
            if (isOnMic()) {
                handleClearHeart(userManageViewBinding.tvClearHeart, userInfo)
            }
            userManageViewBinding.tvCloseMic.visibility = View.GONE
            userManageViewBinding.llUserOperation.visibility = View.GONE
        } else {
            // For anyone else on a seat: clear-heart, open/close mic and "move off seat" are
            // offered. Off a seat, only the "move onto seat" label remains and the mic row is
            // hidden.
            if (isOnMic()) {
                handleClearHeart(userManageViewBinding.tvClearHeart, userInfo)
                // The label offers the opposite of the current voice state: muted shows "开麦",
                // unmuted shows "闭麦".
                if (isMuteVoice) {
                    userManageViewBinding.tvCloseMic.text = "开麦"
                } else {
                    userManageViewBinding.tvCloseMic.text = "闭麦"
                }
                // Close-mic runs straight away without a confirmation dialog, unlike the other
                // entries.
                userManageViewBinding.tvCloseMic.setOnClickListener {
                    closeUserManagePop()
                    handleUserMangerAction(userInfo, MANAGE_TYPE_CLOSE_MIC)
                }
                userManageViewBinding.tvDownloadMic.text = "抱TA下麦"
                userManageViewBinding.llMicOperation.visibility = View.VISIBLE
            } else {
                userManageViewBinding.tvDownloadMic.text = "抱TA上麦"
                userManageViewBinding.llMicOperation.visibility = View.GONE
            }
            userManageViewBinding.tvCloseMic.visibility = View.VISIBLE
            userManageViewBinding.llUserOperation.visibility = View.VISIBLE
        }
        //是否被禁言
        if (userInfo.mute) {
            // The label follows userInfo.mute, which handleUserMangerAction flips after each mute
            // request.
            userManageViewBinding.tvMute.text = "取消禁言"
        } else {
            userManageViewBinding.tvMute.text = "禁言"
        }
        // The confirmation text switches between muting, with the server-given muteTimeStr
        // duration, and unmuting.
        userManageViewBinding.tvMute.setOnClickListener {
            closeUserManagePop()
            val title = if (!userInfo.mute) {
                "对 ${userInfo.userName} 房间禁言"
            } else {
                "取消 ${userInfo.userName} 的房间禁言"
            }
            val content = if (!userInfo.mute) {
                "被禁言后，${userInfo.muteTimeStr}内无法上麦及公屏聊天"
            } else {
                "取消后可正常上麦及公屏聊天"
            }
            showOperationTipDialog(
                userInfo,
                title,
                content,
                MANAGE_TYPE_MUTE_USER
            )
        }
        // The kick warning includes the server-given kickTimeStr.
        userManageViewBinding.tvKick.setOnClickListener {
            closeUserManagePop()
            val title = "踢出房间"
            val content =
                "\"${userInfo.userName}\"被踢出后，${userInfo.kickTimeStr}内无法进入该房间"
            showOperationTipDialog(
                userInfo,
                title,
                content,
                MANAGE_TYPE_KICK_USER
            )
        }
        // Title and question are read at click time, so they match the current seat state: isOnMic
        // true asks about moving off, false about moving on.
        userManageViewBinding.tvDownloadMic.setOnClickListener {
            closeUserManagePop()
            showOperationTipDialog(
                userInfo,
                userManageViewBinding.tvDownloadMic.text.toString(),
                "是否抱\"${userInfo.userName}\" ${if (isOnMic()) "下麦" else "上麦"}？",
                MANAGE_TYPE_SET_MIC
            )
        }
    }

    /**
     * Safe to call before any bubble exists, because of the ?. on the nullable reference.
     */
    private fun closeUserManagePop() {
        userManageDialog?.dismiss()
    }

    /**
     * Always targets mTargetUserId on mCurrSeatNum. optUid is 0 for the user's own leave and the
     * operator id when a manager moves someone off.
     */
    private fun handleDownMic(optUid: Long) {
        micManageViewModel.requestDownMic(mTargetUserId, mRoomId, mCurrSeatNum, optUid)
    }

    /**
     * Only attaches the click handler; the entry's visibility is left to the layout.
     */
    private fun handleClearHeart(tvClearHeart: TextView, userInfo: ChatRoomUserInfoBean) {
        tvClearHeart.setOnClickListener {
            closeUserManagePop()
            showOperationTipDialog(
                userInfo,
                "清空心动值",
                "是否清空\"${userInfo.userName}\"的心动值？",
                MANAGE_TYPE_CLEAN_HEART
            )
        }
    }

    /**
     * A confirm runs handleUserMangerAction with the given type; cancel and outside taps do
     * nothing. Every operation uses the same dialog tag.
     */
    private fun showOperationTipDialog(
        userInfo: ChatRoomUserInfoBean,
        tipsTitle: String,
        tipsContent: String,
        type: Int
    ) {
        val operationConfig =
            CommonTipsDialogConfig(
                tipsTitle,
                tipsContent,
                "再想想",
                "确定",
                cancelable = true,
                canceledOnTouchOutside = true
            )
        val operationDialog =
            CommonTipsDialog.newInstance(operationConfig, "用户资料卡管理") { confirm ->
                if (confirm) {
                    handleUserMangerAction(userInfo, type)
                }
            }
        operationDialog.show(childFragmentManager, "MuteUserTipDialog")
    }

    private fun handleUserMangerAction(userInfo: ChatRoomUserInfoBean, type: Int) {
        when (type) {
            MANAGE_TYPE_SET_ADMIN -> {// 设置管理
                // A current role of 10 sends manageType 2 and sets the local role to 0; any other
                // role sends 1 and sets it to 10. The local change is made right after the request
                // is issued, not on its result.
                val isSetAdmin = userInfo.roomRole == 10
                val manageType = if (isSetAdmin) 2 else 1
                userOperateViewModel.operateAdminRequest(0, mTargetUserId, manageType, mRoomId)
                userInfo.roomRole =
                    if (isSetAdmin) 0 else 10
            }

            MANAGE_TYPE_SET_MIC -> {// 上/下麦
                // Checks the seat list at confirm time. On a seat, the target is moved off with
                // the operator's id; otherwise a request asks to put the target onto a seat.
                if (isOnMic()) {
                    // 抱TA下麦
                    handleDownMic(AppAccountHelper.getUserId())
                } else {
                    // 抱TA上麦
                    micManageViewModel.requestOptUserOnMic(
                        mRoomId,
                        mTargetUserId,
                        AppAccountHelper.getUserId(),
                        mRoomLogTag
                    )
                }
            }

            MANAGE_TYPE_CLEAN_HEART -> {// 清空心动值
                // Passes the room, the operator's id and the target's id.
                userEmptyCounterViewModel.requestEmptyCounter(
                    mRoomId,
                    AppAccountHelper.getUserId(),
                    mTargetUserId
                )
            }

            MANAGE_TYPE_KICK_USER -> {// 踢出房间
                // Passes the room log tag along with the operator's id.
                micManageViewModel.requestKickUser(
                    mRoomId,
                    mTargetUserId,
                    AppAccountHelper.getUserId(),
                    mRoomLogTag
                )
            }

            MANAGE_TYPE_MUTE_USER -> {// 禁言
                val isMuteUser = userInfo.mute
                // Currently muted sends 2 (unmute), otherwise 1 (mute); the local flag is then
                // flipped without waiting for the result.
                val muteType = if (isMuteUser) 2 else 1
                userOperateViewModel.operateMuteRequest(0, mTargetUserId, muteType, mRoomId)
                userInfo.mute = !userInfo.mute
            }

            MANAGE_TYPE_CLOSE_MIC -> {// 开/闭麦
                // Currently muted sends 2, otherwise 1. The request carries the current account's
                // id and mCurrSeatNum, and isMuteVoice is flipped at once.
                val muteVoiceType = if (isMuteVoice) 2 else 1
                micManageViewModel.requestMuteMic(
                    mRoomId,
                    AppAccountHelper.getUserId(),
                    mCurrSeatNum,
                    muteVoiceType
                )
                this.isMuteVoice = !this.isMuteVoice
            }
        }
    }

    /**
     * Decides the layout once per view creation. Card mode shows the card, with operation buttons
     * hidden on your own card. Your own card hides the gift panel and shows down-mic only while on
     * a seat; anyone else gets the gift panel attached. The seat list shows only in list mode.
     */
    private fun initCardInfo() {
        val isSelf = AppAccountHelper.isUserSelf(mTargetUserId)
        if (showInfoCard) {
            mBinding.tvAtUser.text = "@TA"
            updateUserCardInfoViewStatus(true)
            mBinding.cosOperationParent.isVisible = !isSelf
        } else {
            updateUserCardInfoViewStatus(false)
        }
        if (isSelf) {
            mBinding.fcGiftContainer.visibility = View.GONE
            mBinding.btDownMic.isVisible = isOnMic()
        } else {
            mBinding.btDownMic.visibility = View.GONE
            setGiftContentFragment()
            mBinding.fcGiftContainer.visibility = View.VISIBLE
        }
        mBinding.llSeatUser.isVisible = !showInfoCard
    }

    /**
     * Shows or hides the card section.
     */
    private fun updateUserCardInfoViewStatus(isOpenCard: Boolean) {
        mBinding.cosUserInfo.isVisible = isOpenCard
    }

    /**
     * True only when the stored seat list has a row whose userId equals mTargetUserId. A null or
     * empty list gives false.
     */
    private fun isOnMic(): Boolean {
        return occupiedSeatUsers?.any { it.userId == mTargetUserId } == true
    }

    /**
     * Only stores the list; the adapter is refreshed separately.
     */
    private fun setOccupiedSeatUsers(occupiedSeatUsers: List<ChatRoomMicUserInfoBean>) {
        this.occupiedSeatUsers = occupiedSeatUsers
    }

    /**
     * Stores the list (null becomes empty) even in card mode, so isOnMic stays current, then stops
     * there in card mode. mBinding is read without an initialization check, so this must be called
     * only after onCreateContentView.
     */
    fun updateOccupiedSeatUserAdapter(occupiedSeatUsers: List<ChatRoomMicUserInfoBean>?) {
        setOccupiedSeatUsers(occupiedSeatUsers ?: emptyList())
        if (showInfoCard) return
        // An empty update shows the placeholder, clears the adapter and hides the list.
        if (occupiedSeatUsers.isNullOrEmpty()) {
            mBinding.tvNullSeatUser.visibility = View.VISIBLE
            occupiedSeatUserAdapter.setNewInstance(null)
            mBinding.llSeatUser.visibility = View.GONE
            return
        }
        // 保留已有数据的 isSelected 状态
        val currentDataMap = occupiedSeatUserAdapter.data.associateBy { it.userId }
        // Keeps the first row per userId and carries over selection by userId. Example: A selected
        // before, new list [A, B, A] gives [A(selected), B(unselected)].
        val newData = occupiedSeatUsers.distinctBy {
            it.userId
        }.map { newUser ->
            val currentUser = currentDataMap[newUser.userId]
            // 如果旧数据中有该用户，保留其 isSelected 状态
            newUser.copy(isSelected = currentUser?.isSelected == true)
        }
        // Passes the merged rows through the same filter and visibility logic as the first fill.
        initOccupiedSeatUserAdapter(newData)
        // Select-all is on only when every shown row is selected. The shown rows leave out the
        // current account, so an empty shown list keeps select-all off.
        isSelectAllUser = occupiedSeatUserAdapter.data.let { shown ->
            shown.isNotEmpty() && shown.all { it.isSelected }
        }
        // Repaints the button after the recomputation described above.
        updateSelectAllView()
    }


    /**
     * Skipped in card mode and before the binding exists; the initView call covers the first fill
     * once mBinding is set.
     */
    private fun initOccupiedSeatUserAdapter(occupiedSeatUsers: List<ChatRoomMicUserInfoBean>?) {
        if (showInfoCard) return
        if (::mBinding.isInitialized) {
            mBinding.tvNullSeatUser.visibility =
                if (occupiedSeatUsers.isNullOrEmpty()) View.VISIBLE else View.GONE
            mBinding.llSeatUser.visibility =
                if (occupiedSeatUsers.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The adapter is attached only once; later calls only swap its data.
            if (mBinding.rvSeatUser.adapter == null) {
                mBinding.rvSeatUser.adapter = occupiedSeatUserAdapter
            }
            // The current account is left out, and visibility goes by this filtered list. A list
            // holding only the current account therefore shows the empty placeholder.
            val otherSeatUsers =
                occupiedSeatUsers?.filterNot { AppAccountHelper.isUserSelf(it.userId) }
            mBinding.tvNullSeatUser.visibility =
                if (otherSeatUsers.isNullOrEmpty()) View.VISIBLE else View.GONE
            mBinding.llSeatUser.visibility =
                if (otherSeatUsers.isNullOrEmpty()) View.GONE else View.VISIBLE


            // Replaces the rows with a mutable copy of the filtered list.
            occupiedSeatUserAdapter.setNewInstance(otherSeatUsers?.toMutableList())

            // The select-all handler is set only on the first fill.
            if (!mBinding.tvSelectAllUser.hasOnClickListeners()) {
                mBinding.tvSelectAllUser.setOnClickListener {
                    // Toggles the flag, then rewrites every row with that flag, e.g. three rows
                    // with one selected all become selected.
                    isSelectAllUser = !isSelectAllUser
                    updateSelectAllView()
                    occupiedSeatUserAdapter.data.map { it.copy(isSelected = isSelectAllUser) }
                        .let {
                            occupiedSeatUserAdapter.setList(it)
                        }
                }
            }

        }
    }

    /**
     * A tap on the countdown bar plays the beat animation and continues the combo. When the SVGA
     * animation finishes, the view is hidden again.
     */
    private fun inflatedGiftDeliveringView(viewBinding: ChatroomViewStubGiftDeliveringBinding) {
        viewBinding.pbDeliverCountdown.setOnClickListener {
            handleGiftBtnBeatEffect(viewBinding.svgaDeliverSend, true)
            giftViewModel.continueSendGift()
        }
        viewBinding.svgaDeliverSend.callback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
                handleGiftBtnBeatEffect(viewBinding.svgaDeliverSend, false)
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {

            }
        }
    }


    /**
     * The listener is set before inflate() because ViewStub calls it during inflate, so the
     * binding exists by the next line. The null check keeps inflate() from running twice, since a
     * ViewStub can be inflated only once.
     */
    private fun handleSendGiftTimes(giftInfo: GiftItemInfoBean?, time: Int) {
        if (giftDeliveringViewBinding == null) {
            mBinding.viewStubGiftDelivering.setOnInflateListener { _, inflated ->
                giftDeliveringViewBinding = ChatroomViewStubGiftDeliveringBinding.bind(inflated)
                giftDeliveringViewBinding?.let { inflatedGiftDeliveringView(it) }
            }
            mBinding.viewStubGiftDelivering.inflate()
        }
        giftDeliveringViewBinding?.let { viewBinding ->
            if (time > 0) {
                // A count above zero shows the view, e.g. 3 gives "3 ", plays the scale animation
                // and loads the gift icon, using "" when there is no icon. 0 or less hides it.
                viewBinding.apply {
                    root.visibility = View.VISIBLE
                    tvGiftDeliverTimes.text = "${time} "
                    giftViewModel.playGiftDeliverScaleAnim(llGiftDeliverTimes)
                    ImageLoaderUtils.loadCircleIcon(ivGiftIcon, giftInfo?.giftIcon ?: "")
                }
            } else {
                viewBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Starting shows the SVGA view and plays it; stopping only hides the view.
     */
    private fun handleGiftBtnBeatEffect(giftDeliverView: SVGAImageView, isStart: Boolean) {
        if (isStart) {
            giftDeliverView.visibility = View.VISIBLE
            giftDeliverView.startAnimation()
        } else {
            giftDeliverView.visibility = View.GONE
        }
    }

    /**
     * Inflates the stub on first use, in the same way as handleSendGiftTimes, so progress can
     * arrive before any delivery config has.
     */
    private fun handleEffectTimeProgress(progress: Int) {
        if (giftDeliveringViewBinding == null) {
            mBinding.viewStubGiftDelivering.setOnInflateListener { _, inflated ->
                giftDeliveringViewBinding = ChatroomViewStubGiftDeliveringBinding.bind(inflated)
                giftDeliveringViewBinding?.let { inflatedGiftDeliveringView(it) }
            }
            mBinding.viewStubGiftDelivering.inflate()
        }
        giftDeliveringViewBinding?.pbDeliverCountdown?.progress = progress
    }

}
