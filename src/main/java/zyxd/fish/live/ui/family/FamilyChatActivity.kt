/*
 * Hosts one family group chat by embedding a TUIGroupChatFragment for the chatId extra and
 * surrounding it with family features driven by Retrofit/Rx calls, a V2TIM custom-message listener
 * and EventBus subscribers. initData builds the fragment's ChatInfo and starts the share and
 * unclaimed-red-packet requests. initView registers the IM listener, starts five-minute
 * online-list polling, wires the click handlers and fetches page info. Most later handlers read
 * the page-info result cached in pageinfo and quietly do less while it is still null. Incoming
 * system notices and entrance banners are queued in viplist and joinMsgList and played one at a
 * time, each queue gated by its own flag. onDestroy removes the IM listener, detaches animator
 * listeners and releases the gift helpers.
 */
package zyxd.fish.live.ui.family

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.callenia.baselibrary.bean.CommonNewCustomImMsgBean
import com.callenia.baselibrary.bean.FamilyApplyMsgData
import com.callenia.baselibrary.bean.FamilyChatBottomData
import com.callenia.baselibrary.bean.FamilyEditSettingReq
import com.callenia.baselibrary.bean.FamilyGameJoinArgs
import com.callenia.baselibrary.bean.FamilyGiftBean
import com.callenia.baselibrary.bean.FamilyGiftData
import com.callenia.baselibrary.bean.FamilyGiftItem
import com.callenia.baselibrary.bean.FamilyImPageInfoData
import com.callenia.baselibrary.bean.FamilyImPageInfoReq
import com.callenia.baselibrary.bean.FamilyJoinMsgBean
import com.callenia.baselibrary.bean.FamilyJoinMsgData
import com.callenia.baselibrary.bean.FamilyRedPackageInfoData
import com.callenia.baselibrary.bean.FamilyRewardChangeBean
import com.callenia.baselibrary.bean.FamilyShareInfoRepo
import com.callenia.baselibrary.bean.FamilySystemMsgBean
import com.callenia.baselibrary.bean.FamilySystemMsgData
import com.callenia.baselibrary.bean.GameStartData
import com.callenia.baselibrary.bean.GameStartReq
import com.callenia.baselibrary.bean.GiveFamilyGiftReq
import com.callenia.baselibrary.bean.atInfo
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.executeFamilySignData
import com.callenia.baselibrary.bean.getFamilyOnlineListData
import com.callenia.baselibrary.bean.getHistoryUnclaimedRedPackageBean
import com.callenia.baselibrary.bean.getHistoryUnclaimedRedPackageData
import com.callenia.baselibrary.bean.getHistoryUnclaimedRedPackageReq
import com.callenia.baselibrary.bean.sendEntertainmentMsgReq
import com.callenia.baselibrary.bean.sendFamilyAtAllData
import com.callenia.baselibrary.bean.sendFamilyAtAllReq
import com.callenia.baselibrary.bean.sendFamilyRedPackagePageData
import com.callenia.baselibrary.bean.sendFamilyWantChatMsgReq
import com.callenia.baselibrary.bean.togetherAnnounceWithReq
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.event.CreanMsgEvent
import com.callenia.baselibrary.event.EventFamilyGuideHello
import com.callenia.baselibrary.event.EventTogetherCardEve
import com.callenia.baselibrary.event.FamilyAdvertEvent
import com.callenia.baselibrary.event.FamilyChatBottomEvent
import com.callenia.baselibrary.event.FamilyDissEvent
import com.callenia.baselibrary.event.FamilyGiftEvent
import com.callenia.baselibrary.event.FamilyJoinLiveEvent
import com.callenia.baselibrary.event.FamilyMemberAtEvent
import com.callenia.baselibrary.event.FamilyMemberAtUIEvent
import com.callenia.baselibrary.event.FamilyMemberItemEvent
import com.callenia.baselibrary.event.FamilyScollBottomEvent
import com.callenia.baselibrary.event.FamilyUserIconClickEvent
import com.callenia.baselibrary.event.GotoPerhomePage3Event
import com.callenia.baselibrary.event.JumpFamilyChatH5Event
import com.callenia.baselibrary.event.OpenRedPackgeEvent
import com.callenia.baselibrary.event.PlayGiftEvent
import com.callenia.baselibrary.event.SignInEve
import com.callenia.baselibrary.event.TotalUnreadCountEvent
import com.callenia.baselibrary.event.openRedEve
import com.callenia.baselibrary.event.openRedEve2
import com.callenia.baselibrary.event.openRedEve3
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.manager.GiftPlayHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.MMKVCommonKey
import com.callenia.baselibrary.utils.MMKVCommonUtils
import com.callenia.baselibrary.utils.SpKey
import com.callenia.baselibrary.utils.SpUtils2
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.callenia.baselibrary.view.BannerCustomFamilyRight
import com.callenia.baselibrary.view.FloatScreenScroll
import com.callenia.baselibrary.view.MyCircleProgressView
import com.callenia.baselibrary.view.MyIndicatorView2
import com.callenia.baselibrary.widget.RewardLayout
import com.callenia.baselibrary.widget.SendGiftBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.imsdk.v2.V2TIMGroupAtInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter
import com.daltavia.frame.utils.EventBusUtils
import com.daltavia.pins_common.event.ConversationEvent.UnclaimedRedPacket
import com.daltavia.pins_common.event.FamilyEvent.DisturbSuccess
import com.daltavia.pins_common.event.FamilyEvent.SignSuccess
import com.daltavia.pins_common.event.FamilyEvent.UpdateNicknameSuccess
import com.daltavia.pins_common.utils.ImageLoaderUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.imnewlib.chatpage.IMNChatBusinessAdapter
import zyxd.fish.live.R
import zyxd.fish.live.adapter.FamilyChatActiveAdapter
import zyxd.fish.live.adapter.FamilyChatBottomAdapter
import zyxd.fish.live.adapter.FamilyOnlineAdapter
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.api.RetrofitManager
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.event.FamilyNoticeEve
import zyxd.fish.live.event.RedpackgeHistoryEve
import zyxd.fish.live.mvp.presenter.GuideDialogPre
import zyxd.fish.live.ui.family.dialog.FamilyGiveRedPacketsDialog
import zyxd.fish.live.ui.family.dialog.FamilyGuideDialog
import zyxd.fish.live.ui.family.dialog.FamilyRewardUpdateDialog
import zyxd.fish.live.ui.family.gift.FamilyGiftAgent
import zyxd.fish.live.utils.DataUtil
import zyxd.fish.live.utils.DialogHelper
import zyxd.fish.live.utils.DialogUtil
import zyxd.fish.live.utils.GiftAnimListener
import zyxd.fish.live.utils.GiftUtils
import zyxd.fish.live.utils.LiveRoomListener
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil
import zyxd.fish.live.utils.ToastUtil
import zyxd.fish.live.utils.showToast
import zyxd.fish.live.web.HtmlTaskDialogWeb
import kotlin.text.Charsets

/**
 * Implementing FamilyChatView lets FamilyChatPresenter push online-list results back through
 * updateFamilyOnlineInfo. Delegating CoroutineScope to MainScope makes the activity itself the
 * scope that getViewScope hands to the presenter.
 */
class FamilyChatActivity : BaseActivity(), FamilyChatView, CoroutineScope by MainScope() {

    /**
     * Log tag; only the togetherAnnounceWith error path uses it, and the other requests log under
     * their endpoint names.
     */
    private val TAG = "FamilyChatActivity_"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyMemberAtEvent(event: FamilyMemberAtEvent) {
        // The field is a non-null property created with the activity, so the mention is appended
        // straight into the fragment's input layout with the event's userName and userId.
        if (tuiGroupChatFragment != null) {
            tuiGroupChatFragment.chatView.inputLayout.addInputText(
                event.userName,
                event.userId
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpFamilyChatH5Event(event: JumpFamilyChatH5Event) {
        // Only type 0 is handled, and it opens the family box web dialog through clickFamilyBox
        // (which has its own tap gate); any other type is ignored.
        when (event.type) {
            0 -> {
                clickFamilyBox()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyMemberAtUIEvent(event: FamilyMemberAtUIEvent) {
        // The tip's visibility simply follows event.isShow. The safe call means nothing happens
        // when the current layout has no family_newMsgTip view.
        findViewById<View>(R.id.family_newMsgTip)?.isVisible = event.isShow
    }

    /**
     * Shows the head of viplist in the system strip, slides it in over 3000 ms, then hands the
     * horizontal scroll view to FloatScreenScroll. Only that scroll's completion callback clears
     * isplay, drops the head and recurses. Notices that arrive meanwhile just wait in the list,
     * and the call returns at once when the list is empty or an item is already playing.
     */
    fun playVipAnim() {
        if (viplist.isNotEmpty() && !isplay) {
            findViewById<TextView>(R.id.family_chat_sysyem_text).text = viplist[0].content
            GlideUtilNew.load(
                findViewById<ImageView>(R.id.family_chat_system_img),
                viplist[0].icon
            )
            // The strip is made visible before the slide starts so the animation is seen from its
            // first frame. It is not hidden again here when the queue drains.
            findViewById<LinearLayout>(R.id.family_chat_system_lin).visibility = View.VISIBLE

            // translationX goes from 1000 px to 0, so the strip enters from the right and stops at
            // its laid-out position; the scroll step then runs from there.
            val animator = ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.family_chat_system_lin),
                "translationX",
                1000f,
                0f
            )
            animator.duration = 3000
            // The local ObjectAnimator is added to the shared AnimatorSet field, and that set is
            // what gets started and carries the end listener. onDestroy strips the set's listeners
            // so no queued callback runs after the activity is gone.
            this.animator.play(animator)
            this.animator.start()
            isplay = true

            //添加监听事件
            this.animator.removeAllListeners()
            // Listeners are removed first so the reused set only ever has one end callback.
            // Stacked callbacks would pop several queue items per finished animation. Adding the
            // listener right after start() still catches the end, since that arrives frames later.
            this.animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // The next notice is not released at the end of the slide-in. It is released
                    // only when FloatScreenScroll finishes scrolling the text, so each notice gets
                    // both phases before the next one.
                    FloatScreenScroll().start(
                        findViewById<HorizontalScrollView>(R.id.floatScreenScroll)
                    ) {
                        // isplay must be cleared before the recursive call, or playVipAnim would
                        // see an item as still playing and stop the queue.
                        isplay = false
                        // getViplist hands out this same mutable list, so it may already be empty
                        // here; the guard avoids removeAt on an empty list.
                        if (viplist.isNotEmpty()) {
                            viplist.removeAt(0)
                        }
                        playVipAnim()
                    }

                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }
    }

    /**
     * Plays queued member-entrance banners one at a time, gated by isJoinPlaying, in the same way as
     * playVipAnim. The head of joinMsgList is the item being shown.
     */
    fun playJoinAnim() {

        // Same gate pattern as playVipAnim: nothing happens with an empty queue or while
        // isJoinPlaying is true, and the head item is the one being drawn.
        if (joinMsgList.isNotEmpty() && !isJoinPlaying) {
            findViewById<TextView>(R.id.family_join_name).text = joinMsgList[0].textPrefix
            findViewById<TextView>(R.id.family_join_content).text = joinMsgList[0].textSuffix

            // sVip wins over vip. A member flagged as both shows only the SVIP icon, and with
            // neither flag the icon view is hidden.
            if (joinMsgList[0].sVip) {
                findViewById<ImageView>(R.id.family_join_vip).setImageResource(com.zysj.tcyda.R.mipmap.live_svip_icon)
                findViewById<ImageView>(R.id.family_join_vip).visibility = View.VISIBLE
            } else {
                if (joinMsgList[0].vip) {
                    findViewById<ImageView>(R.id.family_join_vip).setImageResource(com.zysj.tcyda.R.mipmap.live_vip_icon)
                    findViewById<ImageView>(R.id.family_join_vip).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.family_join_vip).visibility = View.GONE
                }
            }

            // Only a non-empty ride URL that contains ".svga" is queued on giftPlayHelper. Other
            // URLs, including blank ones, play the banner without a ride effect.
            if (joinMsgList[0].rideShowUrl != null && joinMsgList[0].rideShowUrl != "" && joinMsgList[0].rideShowUrl.contains(
                    ".svga"
                )
            ) {
                giftPlayHelper.addTask(joinMsgList[0].rideShowUrl, 13)
            }

            // userSex 1 shows the wealth-level badge and every other value shows the charm-level
            // badge. A negative level hides the badge, while 0 and above show it: wealthLevel 0
            // shows "0", and -1 hides the frame.
            if (joinMsgList[0].userSex == 1) {
                findViewById<FrameLayout>(R.id.family_join_re).visibility =
                    if (joinMsgList[0].wealthLevel >= 0) View.VISIBLE else View.GONE
                if (joinMsgList[0].wealthLevel >= 0) {
                    ImageLoaderUtils.loadRoundIcon(
                        findViewById<FrameLayout>(R.id.family_join_re).findViewById<ImageView>(
                            com.zysj.tcyda.R.id.ivLevelIcon
                        ),
                        ChatResourceLoader.getChatRoomWealthLevelBg(joinMsgList[0].wealthLevel),
                        placeholderResId = com.zysj.tcyda.R.mipmap.mine_grade_default_bg
                    )
                    findViewById<FrameLayout>(R.id.family_join_re).findViewById<TextView>(
                        com.zysj.tcyda.R.id.tvLevelNum
                    ).text = "" + joinMsgList[0].wealthLevel
                }
            } else {
                findViewById<FrameLayout>(R.id.family_join_re).visibility =
                    if (joinMsgList[0].charmLevel >= 0) View.VISIBLE else View.GONE
                if (joinMsgList[0].charmLevel >= 0) {
                    ImageLoaderUtils.loadRoundIcon(
                        findViewById<FrameLayout>(R.id.family_join_re).findViewById<ImageView>(
                            com.zysj.tcyda.R.id.ivLevelIcon
                        ),
                        ChatResourceLoader.getChatRoomCharmLevelBg(joinMsgList[0].charmLevel),
                        placeholderResId = com.zysj.tcyda.R.mipmap.mine_grade_default_bg
                    )
                    findViewById<FrameLayout>(R.id.family_join_re)
                        .findViewById<TextView>(com.zysj.tcyda.R.id.tvLevelNum)
                        .text = "" + joinMsgList[0].charmLevel
                }
            }

            // The background comes from levelBackgroundUrl on every item, whatever badge branch
            // ran above.
            GlideUtilNew.load(
                findViewById<ImageView>(R.id.family_join_anim_bg),
                joinMsgList[0].levelBackgroundUrl
            )
            findViewById<RelativeLayout>(R.id.family_join_anim_lin).visibility = View.VISIBLE

            // The banner travels from +1000 px to -500 px over 5000 ms, crossing the screen and
            // sliding off to the left, after which the end listener hides it.
            val animator = ObjectAnimator.ofFloat(
                findViewById<RelativeLayout>(R.id.family_join_anim_lin),
                "translationX",
                1000f,
                -500f
            )
            animator.duration = 5000
            // joinAnimator is a separate AnimatorSet from the notice animator, so entrance banners
            // and system notices can animate at the same time.
            joinAnimator.play(animator)
            joinAnimator.start()
            isJoinPlaying = true
            // Same listener reset as in playVipAnim: without it every queued entrance would add
            // another end callback to the reused set.
            this.joinAnimator.removeAllListeners()
            this.joinAnimator.addListener(object : Animator.AnimatorListener {
                // Here the flag is cleared as soon as the slide ends, unlike the notice queue,
                // which also waits for a scroll. The layout is hidden first so the next item is
                // drawn onto a clean, invisible container.
                override fun onAnimationEnd(animator: Animator) {
                    findViewById<RelativeLayout>(R.id.family_join_anim_lin).visibility = View.GONE
                    isJoinPlaying = false
                    if (joinMsgList.isNotEmpty()) {
                        joinMsgList.removeAt(0)
                    }
                    playJoinAnim()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }

    }

    /**
     * Built on first use by showGiftDialog or a member event, and recycled in onDestroy.
     */
    private val familyGiftAgent: FamilyGiftAgent by lazy {
        FamilyGiftAgent()
    }

    /**
     * The presenter receives this activity as its view. It handles sign-in, gift lists, gift
     * sending, the online list and the gift-delivery LiveData observed below.
     */
    private val mFamilyChatPresenter: FamilyChatPresenter by lazy {
        FamilyChatPresenter(this)
    }

    /**
     * Public read-only access to the same lazy presenter, so code holding the activity can reach
     * it.
     */
    val familyChatPresenter: FamilyChatPresenter
        get() = mFamilyChatPresenter

    /**
     * Used for the settings edit, the share-info call and the invite panel; destroyed in
     * onDestroy.
     */
    private val mFamilyHomePresenter by lazy {
        FamilyHomePresenter()
    }

    /**
     * One reused web dialog for the family box URL. getFamilyPageinfo only prepares it on the
     * first page-info load, and clickFamilyBox shows it.
     */
    private val htmlDialogWeb by lazy {
        HtmlTaskDialogWeb()
    }


    /**
     * Set on every onResume and read in onPause to work out the stay time in seconds.
     */
    private var enterStampTime: Long = 0L
    private val apiService by lazy {
        RetrofitManager.instance.create(
            ApiService::class.java
        )
    }

    /**
     * Starts with an empty list; updateFamilyOnlineInfo swaps in each polled list with
     * setNewInstance.
     */
    private val onlineAdapter: FamilyOnlineAdapter by lazy {
        FamilyOnlineAdapter(mutableListOf())
    }

    /**
     * 5 × 60 × 1000 = 300000 ms between online-list requests.
     */
    private val timerInterval: Long = 5 * 60 * 1000L
    /**
     * Assigned once in initData from the chatId extra. Every request, event filter and navigation
     * call in this class keys on it.
     */
    var groupId = ""
        private set

    /**
     * True after initView. The refresh handlers set it to false before refetching, so
     * getFamilyPageinfo prepares htmlDialogWeb only for the first load.
     */
    private var isInitView = false
    /**
     * Null until the first successful page-info response. Click and event handlers null-check it
     * and mostly do nothing until it arrives.
     */
    private var pageinfo: FamilyImPageInfoData? = null
    /**
     * Filled from pageinfo.h after each successful page-info load. It stays empty before that, and
     * clickFamilyBox then opens the dialog with an empty URL.
     */
    private var familyBoxUrl = ""
    private var familyAwardUrl = ""


    /**
     * The gift-delivering overlay and its child views come from a ViewStub and stay null until
     * inflatedGiftDeliveringView runs.
     */
    private var mGiftDeliveringView: View? = null
    private var mTvGiftDeliverNum: TextView? = null
    private var mLlGiftTimeContainer: LinearLayout? = null
    private var mIvGiftIcon: ImageView? = null
    private var mSvgaGiftDeliverBeat: SVGAImageView? = null
    private var mPbGiftDeliverProgress: MyCircleProgressView? = null
    /**
     * Last element of the latest unclaimed red-packet list. Null hides the red-packet entry and
     * makes openRedpackge return early.
     */
    private var lastRedPackge: getHistoryUnclaimedRedPackageBean? = null
    private var source: String? = ""
    /**
     * Holds why the user left the page. It is set by the back button, the family-home jump and
     * onBackPressed, reported with the stay time in onPause, then cleared.
     */
    private var trackEvent = ""
    fun setTrackEvent(trackEvent: String) {
        this.trackEvent = trackEvent
    }

    private val mGiftDanmuUtils by lazy {
        GiftUtils()
    }

    /**
     * Resolves banner and together-card jumps through bannerJumpPage and jumpPage.
     */
    private val guideDialogPre by lazy {
        GuideDialogPre()
    }

    // 新手引导Dialog
    private val guideFunctionDialog by lazy { FamilyGuideDialog() }

    /**
     * Layout holding empty_view, into which initData adds the chat fragment.
     */
    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_family_chat
    }

    /**
     * Reads the extras, builds a GroupInfo for groupId with any preset @ list, and sets it as the
     * fragment's arguments before the add transaction. Setting arguments after the fragment is
     * added and its state saved would throw. The fragment's presenter has its listener initialised
     * before it is attached.
     */
    override fun initData() {
        source = intent?.getStringExtra("source")
        // The !! requires callers to pass a chatId extra; without one the activity fails here with
        // a NullPointerException.
        groupId = intent?.getStringExtra("chatId")!!
        // The @ list is parsed only when the extra is non-empty. Otherwise atlist keeps its empty
        // ArrayList and is still set on the GroupInfo below.
        if (intent?.getStringExtra("at_group_list") != null && intent?.getStringExtra("at_group_list") != "") {
            atlist =
                Gson().fromJson(intent?.getStringExtra("at_group_list"), atInfo::class.java).a
        }
        window.statusBarColor = Color.WHITE
        val groupInfo: ChatInfo = GroupInfo()
        groupInfo.id = groupId
        atlist?.let {
            groupInfo.atInfoList = it
        }
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", groupInfo)
        tuiGroupChatFragment.arguments = bundle
        val groupChatPresenter = GroupChatPresenter()
        groupChatPresenter.initListener()
        tuiGroupChatFragment.setPresenter(groupChatPresenter)

        // commitAllowingStateLoss lets the add go through even if state has already been saved, at
        // the cost of the transaction possibly not being restored.
        supportFragmentManager.beginTransaction()
            .add(com.zysj.tcyda.R.id.empty_view, tuiGroupChatFragment)
            .commitAllowingStateLoss()
        // Both requests start here, separately from the page-info request made in initView, so the
        // share button and red-packet entry can show before page info arrives.
        getFamilyShareData()
        getRedpackgeHistory()
    }

    /**
     * Gate for the system-notice queue; true from the moment a notice starts until its scroll
     * completes.
     */
    private var isplay = false
    private var isJoinPlaying = false
    /**
     * isParch and isSecondParch are derived from pageinfo.e in loadMoreView and only drive the
     * award and apply menu entries.
     */
    private var isSecondParch: Boolean = false
    private var isParch: Boolean = false
    /**
     * Kept as a field so onDestroy can remove the same instance from V2TIMManager.
     */
    private var msgListener: V2TIMSimpleMsgListener? = null
    /**
     * A fresh fragment per activity instance, created at construction so initData and every
     * handler can reach it without a null check.
     */
    private var tuiGroupChatFragment = TUIGroupChatFragment()
    private var atlist: List<V2TIMGroupAtInfo>? = ArrayList()
    /**
     * The unread badge follows the unread_msg extra: 0 hides it, 1 to 99 shows the exact number,
     * and above 99 shows "99+"; 150 shows "99+", 7 shows "7".
     */
    override fun initView() {
        isInitView = true
        val unread_msg = intent.getIntExtra("unread_msg", 0)
        if (unread_msg == 0) {
            findViewById<TextView>(R.id.family_unread_msg).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.family_unread_msg).visibility = View.VISIBLE
        }
        if (unread_msg > 99) {
            findViewById<TextView>(R.id.family_unread_msg).text = "99+"
        } else {
            findViewById<TextView>(R.id.family_unread_msg).text = "" + unread_msg
        }
        // Text messages are passed to the default implementation only. Custom messages are decoded
        // as UTF-8 and routed by the first marker substring that occurs anywhere in the payload,
        // so a payload containing two markers takes the earlier branch.
        msgListener = object : V2TIMSimpleMsgListener() {
            override fun onRecvGroupTextMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                text: String?
            ) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text)
            }

            override fun onRecvGroupCustomMessage(
                msgID: String?,
                groupID: String?,
                sender: V2TIMGroupMemberInfo?,
                customData: ByteArray?
            ) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData)
                // A null payload becomes an empty string, which matches no marker and is ignored.
                val customMsg = customData?.toString(Charsets.UTF_8) ?: ""
                if (customMsg.contains("Family:Biz:SystemNotice")) {
                    val familySystemMsgData: FamilySystemMsgData =
                        Gson().fromJson(customMsg, FamilySystemMsgData::class.java)
                    // The notice body is queued first and playVipAnim is then called. If a notice
                    // is already showing, the new one just waits.
                    viplist.add(familySystemMsgData.body)
                    playVipAnim()
                } else if (customMsg.contains("Family:Biz:JoinShow")) {
                    val familyJoinMsgData: FamilyJoinMsgData =
                        Gson().fromJson(customMsg, FamilyJoinMsgData::class.java)
                    // The current user's own entrance is skipped, and other entrances are queued
                    // only while the KEY_FAMILY_CAR preference is true.
                    if (familyJoinMsgData.body.userId != CacheData.mUserId) {
                        if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_CAR)) {
                            joinMsgList.add(familyJoinMsgData.body)
                            playJoinAnim()
                        }
                    }
                } else if (customMsg.contains("Family:Biz:JoinApply")) {
                    val familyJoinMsgData: FamilyApplyMsgData =
                        Gson().fromJson(customMsg, FamilyApplyMsgData::class.java)
                    // The apply bar stays visible until family_apply_text2 or family_chat_apply is
                    // tapped. A later apply simply overwrites the nickname.
                    findViewById<LinearLayout>(R.id.family_apply_lin).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.family_apply_text1).text =
                        familyJoinMsgData.body.userNickname
                } else if (customMsg.contains("Family:Biz:Gift")) {
                    // Gift messages are ignored while KEY_FAMILY_GIFT is false. Otherwise one
                    // animation task is queued per gift unit: giftNum 3 queues 3 tasks, and a
                    // blank giftShow queues none but still adds the reward row below.
                    if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_GIFT)) {
                        val familyGiftData: FamilyGiftBean =
                            Gson().fromJson(customMsg, FamilyGiftData::class.java).component1()
                        if (familyGiftData.giftShow != null && familyGiftData.giftShow != "") {
                            for (i in 0 until familyGiftData.giftNum) {
                                giftPlayHelper.addTask(
                                    familyGiftData.giftShow!!,
                                    0,
                                    AppUtils.getPageName(this@FamilyChatActivity),
                                    false
                                )
                            }
                        }
                        findViewById<RewardLayout>(R.id.family_gift_content)?.let { it ->
                            it.put(
                                SendGiftBean(
                                    sender?.faceUrl,
                                    AppUtils.toLong(sender?.userID),
                                    familyGiftData.giftId,
                                    if (AppUtils.toLong(sender?.userID) == zyxd.fish.live.data.CacheData.mUserId) "你" else sender?.nickName,
                                    familyGiftData.receiverName,
                                    familyGiftData.giftIcon,
                                    3000L
                                ).apply {
                                    // The reward row carries the gift count, and its sender name
                                    // is replaced with "你" when the sender id equals the current
                                    // user id.
                                    theSendGiftSize = familyGiftData.giftNum
                                }
                            )

                        }
                    }
                } else if (customMsg.contains("Family:Biz:RedPoint")) {

                } else if (customMsg.contains("Family:Biz:activeRewardChange")) {
                    // Only this branch is wrapped in try/catch. A reward payload that Gson cannot
                    // parse is printed and dropped instead of throwing out of the IM callback.
                    try {
                        // 解析 CommonNewCustomImMsgBean<FamilyRewardChangeBean>
                        val messageType =
                            object : TypeToken<CommonNewCustomImMsgBean<FamilyRewardChangeBean>>() {}.type
                        val message: CommonNewCustomImMsgBean<FamilyRewardChangeBean> =
                            Gson().fromJson(customMsg, messageType)
                        
                        // 提取 body 部分
                        val rewardChangeInfo = message.body
                        
                        // The dialog is shown only for a non-null body, and showRewardUpdateDialog
                        // further skips it if the page is finishing.
                        rewardChangeInfo?.let {
                            // 弹出 FamilyRewardUpdateDialog
                            showRewardUpdateDialog(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (customMsg.contains("Family:Biz:RedPackage")) {
                    // Red packets sent by others refresh the unclaimed list. A null sender or the
                    // current user's own id, compared as a string, skips the refresh.
                    if (sender?.userID != null && sender.userID != "${CacheData.mUserId}") {
                        getRedpackgeHistory()
                    }
                }
            }
        }
        // Registered on the global V2TIMManager; onDestroy removes the same listener instance.
        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
        // The online strip scrolls horizontally and its adapter starts empty until the first poll
        // returns.
        findViewById<RecyclerView>(R.id.family_toplist).apply {
            adapter = onlineAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }
        
        // 启动定时刷新在线列表 - 使用协程
        startOnlineListPolling()

        // Tapping the guide overlay only hides it; nothing records that it was dismissed.
        findViewById<RelativeLayout>(R.id.family_guide_re).setOnClickListener {
            findViewById<RelativeLayout>(R.id.family_guide_re).visibility =
                View.GONE
        }
        // Opens the most recent unclaimed red packet stored by getRedpackgeHistory.
        findViewById<RelativeLayout>(R.id.family_redpackge_Lin).setOnClickListener {
            openRedpackge()
        }
        findViewById<RelativeLayout>(R.id.family_beautiful_re).setOnClickListener {
            // The action runs only when AppUtils.updateViewTime(1000) returns true. The same check
            // gates many handlers below against repeated taps.
            if (AppUtils.updateViewTime(1000)) {
                // Each tap builds a new HtmlTaskDialogWeb for pageinfo.p and does nothing when p
                // is null or empty, including before page info has loaded.
                val p = pageinfo?.p
                if (!p.isNullOrEmpty()) {
                    val htmlTaskDialogWeb = HtmlTaskDialogWeb()
                    htmlTaskDialogWeb.setThemeId(com.zysj.tcyda.R.style.FullScreenDialogDark)
                    htmlTaskDialogWeb.initWebView()
                    htmlTaskDialogWeb.show("", p)
                }
            }
        }
        // Builds the @-all panel from pageinfo.k: the number of option buttons filled in and shown
        // follows k's size from 1 to 3, taking each entry's b as its text. With no k, or more than
        // three entries, no button is filled and the panel still opens.
        findViewById<TextView>(R.id.family_chat_callanyone).setOnClickListener {
            // The keyboard is hidden first so the panel is not covered by it.
            tuiGroupChatFragment.chatView.inputLayout.hideSoftInput()
            findViewById<TextView>(R.id.family_chat_callanyone).visibility = View.VISIBLE
            if (pageinfo?.k?.size == 1) {
                findViewById<TextView>(R.id.at_all_text1).text = "" + pageinfo?.k!![0].b
                findViewById<TextView>(R.id.at_all_text1).visibility = View.VISIBLE
            }
            if (pageinfo?.k?.size == 2) {
                findViewById<TextView>(R.id.at_all_text2).text = "" + pageinfo?.k!![1].b
                findViewById<TextView>(R.id.at_all_text1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.at_all_text2).visibility = View.VISIBLE
            }
            if (pageinfo?.k?.size == 3) {
                findViewById<TextView>(R.id.at_all_text1).text = "" + pageinfo?.k!![0].b
                findViewById<TextView>(R.id.at_all_text2).text = "" + pageinfo?.k!![1].b
                findViewById<TextView>(R.id.at_all_text3).text = "" + pageinfo?.k!![2].b
                findViewById<TextView>(R.id.at_all_text1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.at_all_text2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.at_all_text3).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.at_all_re).visibility = View.VISIBLE
        }
        // A successful sign-in updates the label and shows the sign dialog, whose callback opens
        // the family box. A failed sign-in opens the family box directly.
        findViewById<TextView>(R.id.family_chat_sign).setOnClickListener {
            familyChatPresenter.executeFamilySign(
                groupId,
                object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            findViewById<TextView>(R.id.family_chat_sign).text = "已签到"
                            // The callback hands back an Any, so the data is serialised with Gson
                            // and parsed again as executeFamilySignData to get a typed bean.
                            val bean =
                                Gson().fromJson(
                                    Gson().toJson(data),
                                    executeFamilySignData::class.java
                                ) as executeFamilySignData
                            DialogHelper().showFamilySign(this@FamilyChatActivity, bean) {
                                clickFamilyBox()
                            }
                        } else {
                            this@FamilyChatActivity.clickFamilyBox()
                        }
                    }
                }
            )
        }
        // Hides the apply bar and opens the manager screen for this group; family_chat_apply does
        // the same below.
        findViewById<TextView>(R.id.family_apply_text2).setOnClickListener {
            findViewById<LinearLayout>(R.id.family_apply_lin).visibility = View.GONE
            MFGT.gotoFamilyManagerActivity(this, groupId)
        }
        // Before the menu opens, the toggle's label and icon are set from pageinfo.d. While
        // pageinfo is null the menu opens with whatever label the layout already has.
        findViewById<ImageView>(R.id.family_chat_more).setOnClickListener {
            pageinfo?.let {
                if (it.d) {
                    findViewById<TextView>(R.id.family_chat_undisturb2).text = "关闭勿扰"
                    findViewById<TextView>(R.id.family_chat_undisturb2).setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(com.zysj.tcyda.R.mipmap.icon_undisturb_2),
                        null,
                        null,
                        null
                    )
                } else {
                    findViewById<TextView>(R.id.family_chat_undisturb2).text = "开启勿扰"
                    findViewById<TextView>(R.id.family_chat_undisturb2).setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(com.zysj.tcyda.R.mipmap.icon_undisturb2),
                        null,
                        null,
                        null
                    )
                }

            }
            handleMoreMenuStatus(true)
        }
        findViewById<RelativeLayout>(R.id.family_chat_moreRe).setOnClickListener {
            handleMoreMenuStatus(false)
        }
        // Sets trackEvent before leaving so the next onPause reports this jump as the reason.
        findViewById<TextView>(R.id.family_chat_undisturb).setOnClickListener {
            trackEvent = "跳转家族主页"
            MFGT.gotoFamilyHomeActivity(this, groupId)
        }
        // Passes the current d; setFamliydisturb sends its negation, so each tap flips the
        // setting.
        findViewById<TextView>(R.id.family_chat_undisturb2).setOnClickListener {
            if (AppUtils.updateViewTime(1000)) {
                pageinfo?.let {
                    setFamliydisturb(it.d)
                }
            }
        }
        findViewById<TextView>(R.id.family_chat_apply).setOnClickListener {
            findViewById<LinearLayout>(R.id.family_apply_lin).gone()
            MFGT.gotoFamilyManagerActivity(this, groupId)
        }
        // Opens a new web dialog with the award URL from page info; the URL is empty until page
        // info has loaded.
        findViewById<TextView>(R.id.family_chat_award).setOnClickListener {
            if (AppUtils.updateViewTime(1000)) {
                val htmlTaskDialogWeb = HtmlTaskDialogWeb()
                htmlTaskDialogWeb.initWebView()
                htmlTaskDialogWeb.setThemeId(com.zysj.tcyda.R.style.FullScreenDialogDark)
                htmlTaskDialogWeb.show("", familyAwardUrl)
            }
        }
        // trackEvent is set before finish so the onPause that follows reports the top back button.
        findViewById<ImageView>(R.id.family_chat_back).setOnClickListener {
            trackEvent = "顶部返回"
            finish()
        }
        // Each @-all button sends the a value of its own k entry. The size check keeps a button
        // from reading past the end of the list, and a null k sends nothing.
        findViewById<TextView>(R.id.at_all_text1).setOnClickListener {
            if (pageinfo?.k != null) {
                if (pageinfo?.k!!.size > 0) {
                    sendFamliyAtAllMsg(pageinfo?.k!![0].a)
                }
            }
        }
        findViewById<TextView>(R.id.at_all_text2).setOnClickListener {
            if (pageinfo?.k != null) {
                if (pageinfo?.k!!.size > 1) {
                    sendFamliyAtAllMsg(pageinfo?.k!![1].a)
                }
            }
        }
        findViewById<TextView>(R.id.at_all_text3).setOnClickListener {
            if (pageinfo?.k != null) {
                if (pageinfo?.k!!.size > 2) {
                    sendFamliyAtAllMsg(pageinfo?.k!![2].a)
                }
            }
        }
        findViewById<RelativeLayout>(R.id.at_all_re).setOnClickListener {
            findViewById<RelativeLayout>(R.id.at_all_re).visibility = View.GONE
        }
        // Opens pageinfo.r as a web page only when it is non-empty.
        findViewById<TextView>(R.id.family_chat_poptitle).setOnClickListener {
            if (pageinfo?.r.isNoEmpty()) {
                AppUtils.jumpToMyWebPage(this, pageinfo?.r, "", false)
            }
        }
        // Page info is requested after the handlers are wired, so handlers that need it stay inert
        // until the response sets pageinfo.
        getFamilyPageinfo()
        // Starts observing the presenter's send-times and progress LiveData, so the delivering
        // overlay appears as soon as a gift streak begins.
        initGiftDeliveringView()
        mGiftDanmuUtils.initGiftListener(findViewById<RewardLayout>(R.id.family_gift_content), this)
    }

    /**
     * 启动在线列表轮询 - 使用协程
     */
    private fun startOnlineListPolling() {
        // lifecycleScope cancels the loop when the activity is destroyed. The first request goes
        // out immediately and then every timerInterval.
        lifecycleScope.launch {
            while (isActive) {
                // Exceptions thrown by the call itself are swallowed so one failure does not end
                // the loop; results arrive through updateFamilyOnlineInfo.
                try {
                    familyChatPresenter.getFamilyOnlineList(groupId)
                } catch (e: Exception) {
                    // 静默处理错误，不影响用户体验
                }
                delay(timerInterval)
            }
        }
    }

    /**
     * Hands the presenter this activity's MainScope, which the class delegates to.
     */
    override fun getViewScope(): CoroutineScope = this

    override fun onResume() {
        super.onResume()
        enterStampTime = System.currentTimeMillis()
        // Full-screen float messages are routed to this activity as the FAMILY type while it is
        // resumed, and onPause unregisters the handler.
        FloatScreenFullPlayHelper.registerActivityFloatScreenHandler(
            this,
            FloatScreenTypeEnum.FAMILY
        )
    }

    override fun onPause() {
        super.onPause()
        FloatScreenFullPlayHelper.unRegisterActivityFloatScreenHandler()
        pageinfo?.let { info ->
            // 计算停留时间
            val stayTime = (System.currentTimeMillis() - enterStampTime) / 1000
            // Stay time is whole seconds from integer division: 999 ms gives 0 and is not
            // reported, and 61500 ms reports 61. Nothing is reported before page info loads, since
            // info.m is needed.
            if (stayTime != 0L)
                ShenCeTrackHelper.familyView(source, info.m, stayTime, groupId, trackEvent)
            // Cleared after every pause so a later pause without a new reason does not reuse the
            // old one.
            trackEvent = ""
        }
    }

    /**
     * Sends the chosen @-all type for the current user and group. On success the panel is hidden
     * and pageinfo.k is replaced with the response's list, so the next panel reflects what is
     * left. A non-zero code shows the server message, and stream errors are only logged.
     */
    fun sendFamliyAtAllMsg(type: Int) {
        val req = sendFamilyAtAllReq(
            zyxd.fish.live.data.CacheData.mUserId,
            groupId, type
        )
        apiService.sendFamilyAtAll(req)
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                Log.e("sendFamilyAtAll", result.toString())
                if (result.code == 0) {
                    pageinfo?.k = result.data.a
                    findViewById<RelativeLayout>(R.id.at_all_re).visibility = View.GONE
                } else {
                    Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show()
                }
            }, { error ->
                Log.e("sendFamilyAtAll", "${error.message}")
            })
    }

    /**
     * Central refresh for page-level state. A code-0 response fills pageinfo and redraws the
     * title, menus, banner, bottom grid, @-all button and sign label. The gift, red-packet and
     * @-mention listeners are attached after either branch, so they exist even when the server
     * returns an error; stream errors are ignored.
     */
    fun getFamilyPageinfo() {
        val req = FamilyImPageInfoReq(zyxd.fish.live.data.CacheData.mUserId, groupId)
        apiService.getFamilyImPageInfo(req)
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                Log.e("getFamilyImPageInfo", result.toString())
                if (result.code == 0) {
                    pageinfo = result.data
                    // pageinfo was just assigned from a code-0 response, so the !! reads a value
                    // set one line earlier.
                    handleGuideDialog(pageinfo!!)
                    loadMoreView()
                    familyBoxUrl = pageinfo?.h ?: ""
                    // The box web view is prepared only on the first load. Refresh handlers clear
                    // isInitView before calling again, so refreshes only update familyBoxUrl.
                    if (isInitView) {
                        htmlDialogWeb.initWebView(familyBoxUrl)
                    }
                    familyAwardUrl = pageinfo?.i ?: ""
                    findViewById<TextView>(R.id.family_chat_title).text =
                        result.data.c
                    // The photo entry shows only when q is exactly true, and a null q hides it
                    // just like false.
                    if (result.data.q != null) {
                        if (result.data.q == true) {
                            findViewById<RelativeLayout>(R.id.family_beautiful_re).visibility =
                                View.VISIBLE
                            GlideUtilNew.loadCircle(
                                findViewById<ImageView>(R.id.family_beautiful_img),
                                result.data.o
                            )
                        } else {
                            findViewById<RelativeLayout>(R.id.family_beautiful_re).visibility =
                                View.GONE
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.family_beautiful_re).visibility =
                            View.GONE
                    }
                    // The sign-gift icon in the input bar shows only when a1 is non-empty.
                    val signGift = tuiGroupChatFragment.chatView.inputLayout.getfamily_gift_tag_icon()
                    if (!TextUtils.isEmpty(pageinfo?.a1)) {
                        GlideUtilNew.loadNoBg(signGift, pageinfo?.a1)
                        signGift.visible()
                    } else {
                        signGift.gone()
                    }

                    // An l value in the response becomes an entrance banner queued like one from
                    // the IM listener, but only while the KEY_FAMILY_CAR preference is on.
                    if (result.data.l != null && SpUtils2.getBoolean(
                            SpKey.KEY_FAMILY_CAR
                        ) == true
                    ) {
                        val user = result.data
                        val familyJoinMsgBean: FamilyJoinMsgBean = FamilyJoinMsgBean(
                            user.l.a,
                            user.l.b,
                            user.l.c,
                            user.l.d,
                            user.l.e,
                            user.l.f,
                            user.l.g,
                            user.l.h,
                            user.l.i,
                            user.l.j
                        )
                        joinMsgList.add(familyJoinMsgBean)
                        playJoinAnim()
                    }
                    // mBottomData is refilled in place, and madapter is built on that same list. A
                    // null or empty z leaves the previous grid untouched. The grid uses 4 columns.
                    if (result.data.z != null && result.data.z.isNotEmpty()) {
                        mBottomData.clear()
                        mBottomData.addAll(result.data.z)
                        tuiGroupChatFragment.chatView.inputLayout.getfamily_add_recyclerview().apply {
                            adapter = madapter
                            layoutManager = GridLayoutManager(context, 4)
                        }
                        madapter?.setNewInstance(mBottomData)
                    }
                    // The active list shows only for a non-empty b1 and is hidden for null or
                    // empty, with a new adapter built on each load.
                    if (result.data.b1 != null) {
                        if (result.data.b1.size > 0) {
                            tuiGroupChatFragment.chatView.inputLayout.getacitiveListView().visibility =
                                View.VISIBLE
                            val adapter =
                                FamilyChatActiveAdapter(result.data.b1)
                            tuiGroupChatFragment.chatView.inputLayout.getacitiveListView().apply {
                                this.adapter = adapter
                                layoutManager =
                                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            }
                        } else {
                            tuiGroupChatFragment.chatView.inputLayout.getacitiveListView().visibility =
                                View.GONE
                        }
                    } else {
                        tuiGroupChatFragment.chatView.inputLayout.getacitiveListView().visibility =
                            View.GONE
                    }
                    // The notice dialog pops up only when t is true and u is non-null.
                    if (result.data.t != null) {
                        if (result.data.t == true && result.data.u != null) {
                            DialogHelper().showFamilyNotice(
                                this,
                                result.data.u!!
                            )
                        }
                    }
                    // The @-all button shows only when k has at least one entry, matching the
                    // panel, which needs entries to fill its buttons.
                    if (result.data.k != null) {
                        if (result.data.k.size > 0) {
                            findViewById<TextView>(R.id.family_chat_callanyone).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.family_chat_callanyone).visibility =
                                View.GONE
                        }
                    } else {
                        findViewById<TextView>(R.id.family_chat_callanyone).visibility = View.GONE
                    }
                    if (result.data.b) {
                        tuiGroupChatFragment.chatView.inputLayout.getinputRedView().visible()
                    } else {
                        tuiGroupChatFragment.chatView.inputLayout.getinputRedView().gone()
                    }
                    // The title icon follows d here on load, and setFamliydisturb keeps it in step
                    // after a toggle.
                    if (result.data.d) {
                        findViewById<TextView>(R.id.family_chat_title).setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(com.zysj.tcyda.R.mipmap.icon_undisturb_2),
                            null,
                            null,
                            null
                        )
                    } else {
                        findViewById<TextView>(R.id.family_chat_title).setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    if (result.data.f) {
                        findViewById<TextView>(R.id.family_chat_sign).text = "已签到"
                    } else {
                        findViewById<TextView>(R.id.family_chat_sign).text = "家族签到"
                    }
                    // The role value is stored in CacheData.Family_Role, so code outside this
                    // activity can read it.
                    CacheData.Family_Role = result.data.e
                    // The banner is rebuilt only for a non-empty g; loadbanner returns early
                    // otherwise and keeps the last banner.
                    loadbanner(result.data.g)
                } else {
                    ToastUtil.showToast(result.msg)
                }
                tuiGroupChatFragment?.chatView?.inputLayout?.chatMediaGift()?.setOnClickListener {
                    if (AppUtils.updateViewTime(1000)) {
                        showGiftDialog()
                    }
                }
                tuiGroupChatFragment?.chatView?.inputLayout?.chatMediaRed()?.setOnClickListener {
                    if (AppUtils.updateViewTime(1000)) {
                        showGiveRedPacketsDialog()
                    }
                }
                // Typing "@" or the full-width "＠" removes the character just before the cursor,
                // moves the cursor to the end and opens the member picker. For "hi@" with the
                // cursor at 3, index 2 is deleted and the text becomes "hi".
                tuiGroupChatFragment.chatView.mInputView.getmTextInput()
                    .setOnMentionInputListener {
                        if (it.equals("@", true) || it.equals("＠", true)) {
                            if (tuiGroupChatFragment.chatView.mInputView.getmTextInput().text.isNotEmpty()) {
                                val sb = StringBuffer(tuiGroupChatFragment.chatView.mInputView.getmTextInput().text)
                                sb.deleteCharAt(
                                    tuiGroupChatFragment.chatView.mInputView.getmTextInput().selectionStart - 1
                                )
                                tuiGroupChatFragment.chatView.mInputView.getmTextInput()
                                    .setText(sb)
                                if (tuiGroupChatFragment.chatView.mInputView.getmTextInput().text.isNotEmpty()) {
                                    tuiGroupChatFragment.chatView.mInputView.getmTextInput()
                                        .setSelection(tuiGroupChatFragment.chatView.mInputView.getmTextInput().text.length)
                                }
                            }
                            MFGT.gotoFamilyMemberAtActivity(this, groupId)
                        }
                    }
            }, { error ->
            })
    }

    /**
     * Bottom-grid data shared with madapter: getFamilyPageinfo mutates this list and then passes
     * it back to the adapter.
     */
    val mBottomData = mutableListOf<FamilyChatBottomData>()
    val madapter: FamilyChatBottomAdapter by lazy { FamilyChatBottomAdapter(mBottomData) }

    /**
     * Shows the guide dialog unless remote config turns it off or the IS_SHOW_FAMILY_GUIDE flag is
     * already true. Nothing here sets that flag, so it must be set elsewhere to stop the guide
     * reappearing on each page-info load.
     */
    private fun handleGuideDialog(pageinfo: FamilyImPageInfoData) {
        // 跳转引导开关
        if (!ConfigValue.showFamilyGuide()) {
            return
        }
        var isShow = MMKVCommonUtils.getBoolean(MMKVCommonKey.IS_SHOW_FAMILY_GUIDE, false)
        if (isShow) {
            return
        }
        FamilyGuideDialog.newInstance(pageinfo, "家族私聊")
            .show(supportFragmentManager, "家族详情页")
    }

    /**
     * Fetches the red-packet page data first and opens the give dialog only on code 0; other codes
     * go to SettingUtil.errorCode.
     */
    private fun showGiveRedPacketsDialog() {
        apiService.sendFamilyRedPackagePage(
            FamilyImPageInfoReq(
                zyxd.fish.live.data.CacheData.mUserId,
                groupId
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                Log.e("sendFamilyRedPackagePage", result.toString())
                if (result.code == 0) {
                    FamilyGiveRedPacketsDialog.newInstance(
                        result.data,
                        groupId, "礼物按钮点击"
                    )
                        .show(supportFragmentManager, "FamilyGiveRedPacketsDialog")
                } else {
                    SettingUtil.errorCode(result.code, this, result.msg)
                }
            }, { error ->
                Log.e("sendFamilyRedPackagePage", "${error.message}")
            })

    }

    /**
     * Saves the negation of type as the new setting and leaves the other fields empty, -1 or null.
     * On success pageinfo.d is flipped, the menu closes and the title icon is updated. The
     * DisturbSuccess event that follows reaches this activity's own subscriber, which refetches
     * page info.
     */
    fun setFamliydisturb(type: Boolean) {
        val familyEditSettingReq = FamilyEditSettingReq(
            zyxd.fish.live.data.CacheData.mUserId,
            groupId,
            "",
            "",
            -1,
            null,
            !type,
            null
        )
        mFamilyHomePresenter.editFamilySettings(familyEditSettingReq) { code, message ->
            if (code == 0) {
                pageinfo?.d = !type
                handleMoreMenuStatus(false)
                if (pageinfo?.d!!) {
                    findViewById<TextView>(R.id.family_chat_title).setCompoundDrawablesWithIntrinsicBounds(
                        resources.getDrawable(com.zysj.tcyda.R.mipmap.icon_undisturb_2),
                        null,
                        null,
                        null
                    )
                } else {
                    findViewById<TextView>(R.id.family_chat_title).setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                EventBusUtils.postEvent(DisturbSuccess())
                // FamilyDissEvent type 1 is posted for other listeners. This activity's own
                // handler acts only on types 0 and 2, so it ignores it.
                EventBus.getDefault().post(FamilyDissEvent(groupId, 1))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        familyChatPresenter.onDestroy()
        mFamilyHomePresenter.onDestroy()
        // The listener is removed so V2TIMManager no longer calls into a destroyed activity.
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
        animator.removeAllListeners()
        joinAnimator.removeAllListeners()

        // Stops the gift and ride animation queue shared by entrances, gifts and PlayGiftEvent,
        // then frees the gift agent and drops the banner reference.
        giftPlayHelper.quit()
        familyGiftAgent.recycle()
        currentBanner = null
    }

    /**
     * Returns the live queue, not a copy, so changes made by callers affect what playVipAnim shows
     * next.
     */
    fun getViplist(): MutableList<FamilySystemMsgBean> {
        return viplist
    }

    fun getJoinMsgList(): MutableList<FamilyJoinMsgBean> {
        return joinMsgList
    }

    /**
     * viplist and joinMsgList queue the system notices and the entrance banners. Only their head
     * items are on screen.
     */
    private val viplist = mutableListOf<FamilySystemMsgBean>()
    /**
     * Reused across notices; each playVipAnim call adds its new animator to this set and starts
     * it.
     */
    private var animator = AnimatorSet()

    private val joinMsgList = mutableListOf<FamilyJoinMsgBean>()
    /**
     * Entrance counterpart of animator; onDestroy strips its listeners too.
     */
    private var joinAnimator = AnimatorSet()

    /**
     * Lets outside code move the notice gate. Setting false does not start the next item by
     * itself; the next playVipAnim call does.
     */
    fun setIsplay(isplay: Boolean) {
        this.isplay = isplay
    }

    fun setJoinPlaying(isJoinPlaying: Boolean) {
        this.isJoinPlaying = isJoinPlaying
    }

    /**
     * A tap on a member's avatar opens the gift dialog with giftType 1 and that member
     * preselected, behind the one-second tap gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyUserIconClickEvent(event: FamilyUserIconClickEvent) {
        if (AppUtils.updateViewTime(1000)) {
            showGiftDialog(1, event.userId.toLong())
        }

    }

    /**
     * Each call fetches the gift list again and shows the agent in the callback, passing the
     * optional preselected user, name, avatar, gift type and gift id through.
     */
    private fun showGiftDialog(
        giftType: Int = 0,
        userId: Long = 0,
        name: String? = "",
        avatar: String? = "",
        giftId: Int = 0
    ) {
        familyChatPresenter.getFamilyGiftList(groupId) { giftList ->
            familyGiftAgent.show(this, giftList, userId, name, avatar, familyChatPresenter, groupId, null, giftType, giftId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun familyMemberItemEvent(event: FamilyMemberItemEvent) {
        with(event.memberInfo) {
            // Adds the member from the event to the gift agent's recipients.
            familyGiftAgent.updateAddUser(this)
        }
    }

    /**
     * Item clicks use this field, not the clicked position: with several banners the indicator
     * callback updates it as pages change, and with one banner it is set directly.
     */
    private var currentBanner: banner? = null
    /**
     * A null or empty list returns early and leaves the current banner as is. More than one item
     * adds an indicator and turns on autoplay every 3000 ms.
     */
    fun loadbanner(bannerList: MutableList<banner>?) {
        if (bannerList.isNullOrEmpty()) return
        val mAdapter: BaseQuickAdapter<banner, *> = IMNChatBusinessAdapter(
            com.zysj.tcyda.R.layout.chat_task_banner_view,
            bannerList
        )
        if (bannerList.size > 1) {
            val indicatorView =
                MyIndicatorView2(KBaseAgent.context.applicationContext) { position: Int ->
                    currentBanner = bannerList[position]
                }
            indicatorView.apply {
                setIndicatorColor(Color.parseColor("#CCCCCC"))
                setIndicatorSelectorColor(Color.parseColor("#AA52F5"))
            }
            findViewById<BannerCustomFamilyRight>(R.id.family_banner).setIndicator(indicatorView)
            findViewById<BannerCustomFamilyRight>(R.id.family_banner).setAutoPlay(true)
            findViewById<BannerCustomFamilyRight>(R.id.family_banner).setAutoTurningTime(3000)
            findViewById<BannerCustomFamilyRight>(R.id.family_banner).isEnabled = false
        } else if (bannerList.size == 1) {
            currentBanner = bannerList[0]
        }
        findViewById<BannerCustomFamilyRight>(R.id.family_banner).apply {
            setAdapter(mAdapter)
        }
        mAdapter.setOnItemClickListener { _, _, _ ->
            guideDialogPre.bannerJumpPage(currentBanner)
        }
    }

    /**
     * Runs the same sign-in flow as tapping family_chat_sign, but from an event, with no tap gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun signInEve(event: SignInEve) {
        familyChatPresenter.executeFamilySign(
            groupId,
            object : CallBackAny {
                override fun onBack(code: Int, msg: String?, data: Any?) {
                    if (code == 0) {
                        findViewById<TextView>(R.id.family_chat_sign).text = "已签到"
                        val bean =
                            Gson().fromJson(
                                Gson().toJson(data),
                                executeFamilySignData::class.java
                            ) as executeFamilySignData
                        DialogHelper().showFamilySign(
                            this@FamilyChatActivity,
                            bean
                        ) {
                            clickFamilyBox()
                        }
                    } else {
                        this@FamilyChatActivity.clickFamilyBox()
                    }

                }

            })
    }

    /**
     * Same badge rule as initView: 0 or less hides it, 1 to 99 shows the number and over 99 shows
     * "99+".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeHomeByNotify(unreadCountEvent: TotalUnreadCountEvent) {
        var count = unreadCountEvent.totalUnreadCount
        if (count > 0) {
            findViewById<TextView>(R.id.family_unread_msg).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.family_unread_msg).visibility = View.GONE
        }
        if (count > 99) {
            findViewById<TextView>(R.id.family_unread_msg).text = "99+"
        } else {
            findViewById<TextView>(R.id.family_unread_msg).text = "" + count
        }

    }

    /**
     * Opens the give-red-packet flow from an event, behind the one-second tap gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRedEve2(data: openRedEve2) {
        if (AppUtils.updateViewTime(1000)) {
            showGiveRedPacketsDialog()
        }

    }

    /**
     * Sends a want-chat message for the tagged user and type. On success the chat scrolls to the
     * end so the new message is visible, and otherwise a toast shows the server message.
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRedEve3(data: openRedEve3) {
        if (AppUtils.updateViewTime(1000)) {
            val req = sendFamilyWantChatMsgReq(
                zyxd.fish.live.data.CacheData.mUserId,
                groupId, data.taguserid, data.type
            )
            apiService.sendFamilyWantChatMsg(req)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    Log.e("sendFamilyWantChatMsg", result.toString())
                    if (result.code == 0) {
                        if (tuiGroupChatFragment.getChatView() != null) {
                            tuiGroupChatFragment.getChatView().scrollToEnd();
                        }
                    } else {
                        showToast(this, result.msg)
                    }
                }, { error ->
                    Log.e("sendFamilyWantChatMsg", "${error.message}")
                })
        }

    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openRedEve(data: openRedEve) {
        // Type 1 fetches the red-packet info and opens the grab dialog, refreshing the unclaimed
        // list when it closes; any other type opens the detail page without a request.
        if (data.type == 1) {
            apiService.getFamilyRedPackageInfo(
                FamilyImPageInfoReq(
                    zyxd.fish.live.data.CacheData.mUserId,
                    data.data.redPackageLogId
                )
            )
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    Log.e("getFamilyRedPackageInfo", result.toString())
                    if (result.code == 0) {
                        DialogHelper().showFamilyRed(
                            this,
                            data.data.redPackageLogId,
                            data.msg,
                            tuiGroupChatFragment.getChatView().messageLayout,
                            result.data,
                            familyChatPresenter
                        ) {
                            getRedpackgeHistory()
                        }
                    } else {
                        SettingUtil.errorCode(result.code, this, result.msg)
                    }
                }, { error ->
                    Log.e("getFamilyRedPackageInfo", "${error.message}")
                })
        } else {
            MFGT.gotoFamilyRedPackInfoActivity(
                this,
                data.data.redPackageLogId
            )
        }
    }

    /**
     * A positive userId first checks the send parameters. Code 0 sends the gift, 5 opens the
     * recharge dialog, and other codes reopen the gift dialog when source is 0 or else toast. A
     * userId of 0 or less skips the check and opens the gift dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyGiftEvent(giftEvent: FamilyGiftEvent) {
        if (giftEvent.userId > 0) {

            val sendGiftReq =
                GiveFamilyGiftReq(
                    zyxd.fish.live.data.CacheData.mUserId,
                    groupId,
                    1,
                    mutableListOf(giftEvent.userId),
                    giftEvent.giftId,
                    giftEvent.giftNum,
                    0L,
                    0
                )
            familyChatPresenter.checkSendGiftParams(
                sendGiftReq,
                object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        when (code) {
                            0 -> {
                                // The gift item passed on is a minimal one built from the event's
                                // id, type and icon, since the full item is not in the event.
                                familyChatPresenter.giveFamilyGift(
                                    giftEvent,
                                    getNewGiftItem(
                                        giftEvent.giftId,
                                        giftEvent.giftType,
                                        giftEvent.giftIcon
                                    ), giftEvent.giftNum, sendGiftReq,
                                    object : CallBackAny {
                                        override fun onBack(code: Int, msg: String?, data: Any?) {
                                            if (code != 0) {
                                                ToastUtil.showToast(msg)
                                            }
                                        }
                                    }
                                )
                            }

                            5 -> {
                                DialogUtil.showRechargeDialog("家族私聊：发送礼物")
                            }

                            else -> {
                                if (giftEvent.source == 0) {
                                    showGiftDialog(
                                        giftEvent.giftType,
                                        giftEvent.userId,
                                        giftEvent.name,
                                        giftEvent.avatar,
                                        giftEvent.giftId
                                    )
                                } else {
                                    ToastUtil.showToast(msg)
                                }
                            }

                        }
                    }

                }

            )
        } else {
            showGiftDialog(
                giftEvent.giftType,
                giftEvent.userId,
                giftEvent.name,
                giftEvent.avatar,
                giftEvent.giftId
            )
        }
    }

    /**
     * Only giftId, giftIcon and giftType carry event data; every other field is an empty string or
     * zero.
     */
    private fun getNewGiftItem(
        giftId: Int,
        giftType: Int,
        giftIcon: String?
    ): FamilyGiftItem {
        return FamilyGiftItem(
            giftId, "", 0, 0L, giftIcon, "", "", 0L, 0L, 0L, 0, "", 0, giftType, 0, "", "", 0L
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyAdvertEvent(data: FamilyAdvertEvent) {
        // Type 0 hides the banner, the red-packet entry and the gift overlay. Any other type
        // brings back each one only if it has something to show: a stored red packet, non-empty
        // banner data, or a gift streak count above 0.
        if (data.type == 0) {
            findViewById<BannerCustomFamilyRight>(R.id.family_banner).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.family_redpackge_Lin).visibility = View.GONE
            handleGiftDeliveringViewVisible(false)
        } else {
            if (lastRedPackge != null) {
                findViewById<RelativeLayout>(R.id.family_redpackge_Lin).visibility = View.VISIBLE
            }
            if (pageinfo != null) {
                if (pageinfo?.g != null) {
                    if (pageinfo?.g!!.isNotEmpty()) {
                        findViewById<BannerCustomFamilyRight>(R.id.family_banner).visibility =
                            View.VISIBLE
                    }
                }
            }
            handleGiftDeliveringViewVisible(
                (familyChatPresenter?.sendGiftTimes?.value ?: 0) > 0
            )
        }
    }

    /**
     * While the gift overlay shows, the jump-message layout is moved to 180 dp so the two do not
     * overlap, and it goes back to 12 dp when hidden. Before the overlay is inflated nothing
     * changes.
     */
    private fun handleGiftDeliveringViewVisible(isShow: Boolean) {
        mGiftDeliveringView?.let {
            it.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                tuiGroupChatFragment.chatView.updateJumpMessageLayoutParams(AppUtils.dip2px(180f))
            } else {
                tuiGroupChatFragment.chatView.updateJumpMessageLayoutParams(AppUtils.dip2px(12f))
            }
        }

    }


    /**
     * After a settings change the menu closes and page info is fetched again. isInitView is set to
     * false so the box web view is not prepared a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFamilySettingDisturb(event: DisturbSuccess) {
        handleMoreMenuStatus(false)
        isInitView = false
        getFamilyPageinfo()
    }

    private fun handleMoreMenuStatus(isShow: Boolean) {
        findViewById<RelativeLayout>(R.id.family_chat_moreRe).visibility =
            if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The sign-success and nickname-update handlers refresh page info the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFamilySignSuccess(event: SignSuccess) {
        isInitView = false
        getFamilyPageinfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventFamilyUpdateNicknameSuccess(event: UpdateNicknameSuccess) {
        isInitView = false
        getFamilyPageinfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyDissEvent(event: FamilyDissEvent) {
        // Only events for this group act. Type 0 shows the dissolved dialog, whose exit callback
        // finishes the activity, and type 2 shows the removed-from-family dialog.
        if (event.groupid == groupId && event.type == 0) {
            DialogHelper().showTipsDialog(
                this,
                "家族已解散",
                object : LiveRoomListener {
                    override fun openLiveRed() {
                    }

                    override fun exitLiveRoom() {
                        this@FamilyChatActivity.finish()
                    }
                })
        } else if (event.groupid == groupId && event.type == 2) {
            FamilyDialog().userReceiveOutFamilyDialog(
                this, null
            )
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PlayGiftEvent(event: PlayGiftEvent) {

        // Each gift URL in the event becomes one animation task, and the whole event is dropped
        // while KEY_FAMILY_GIFT is off.
        if (SpUtils2.getBoolean(SpKey.KEY_FAMILY_GIFT)) {
            for (it in event.gifts) {
                giftPlayHelper.addTask(it, 6, AppUtils.getPageName(this@FamilyChatActivity), false)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventTogetherCardEve(event: EventTogetherCardEve) {
        // Tag 1 sends the announce request. On a response the loaded message's local data is set
        // to "已祝福" and its row at itemPosition is redrawn, then the server message is shown. Other
        // tags go to guideDialogPre.jumpPage.
        if (event.tag == 1) {
            apiService.togetherAnnounceWith(
                togetherAnnounceWithReq(
                    zyxd.fish.live.data.CacheData.mUserId,
                    event.sendId, event.otherId, groupId, event.msgSeq
                )
            )
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ result ->
                    tuiGroupChatFragment.chatView.messageLayout.presenter.getLoadedMessage(event.msgid).v2TIMMessage.localCustomData =
                        "已祝福"
                    tuiGroupChatFragment.chatView.messageLayout.mAdapter.notifyItemChanged(event.itemPosition)
                    showToast(this, result.msg)
                }, { error ->
                    LogUtil.e(TAG, "togetherAnnounceWith" + error.message)
                })
        } else {
            guideDialogPre.jumpPage(event.type, event.url)
        }


    }

    /**
     * Shows the shared box dialog with the current familyBoxUrl and hides the keyboard, behind the
     * one-second tap gate.
     */
    fun clickFamilyBox() {
        if (AppUtils.updateViewTime(1000)) {
            htmlDialogWeb.setThemeId(com.zysj.tcyda.R.style.FullScreenDialogDark)
            htmlDialogWeb.show("", familyBoxUrl)
            tuiGroupChatFragment?.chatView?.mInputView?.hideSoftInput()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyScollBottomEvent(event: FamilyScollBottomEvent) {
        // Closes the more panel and keyboard, scrolls to the newest message and hides the
        // jump-message shortcuts.
        if (tuiGroupChatFragment.chatView != null) {
            tuiGroupChatFragment.chatView?.inputLayout?.hideInputMoreLayout()
            tuiGroupChatFragment.chatView?.inputLayout?.hideSoftInput()
            tuiGroupChatFragment.chatView?.scrollToEnd()
            tuiGroupChatFragment.chatView?.hideJumpMessageLayouts()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GotoPerhomePage3Event(event: GotoPerhomePage3Event) {
        // Opens the current user's own profile page, whatever the event holds.
        MFGT.goToPersonaHomePage3Own(this, CacheData.mUserId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OpenRedPackgeEvent(event: OpenRedPackgeEvent) {
        // Both the message uid and the log id must be non-empty, and the tap gate must pass.
        if (event.redPackageMsgUid != null && event.redPackageMsgUid != "" && event.logid != null && event.logid != "" && AppUtils.updateViewTime(
                1000
            )
        ) {
            // A message whose local data is "已领取" opens the detail page. Otherwise the info is
            // fetched and the grab dialog shows with that message, refreshing the unclaimed list
            // when it closes.
            if (tuiGroupChatFragment.chatView.messageLayout.presenter.getLoadedMessage(event.redPackageMsgUid).v2TIMMessage.localCustomData.equals(
                    "已领取"
                )
            ) {
                MFGT.gotoFamilyRedPackInfoActivity(
                    this,
                    event.logid
                )
            } else {
                apiService.getFamilyRedPackageInfo(
                    FamilyImPageInfoReq(
                        zyxd.fish.live.data.CacheData.mUserId,
                        event.logid
                    )
                )
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result ->
                        Log.e("getFamilyRedPackageInfo", result.toString())
                        if (result.code == 0) {
                            DialogHelper().showFamilyRed(
                                this,
                                event.logid,
                                tuiGroupChatFragment.chatView.messageLayout.presenter.getLoadedMessage(
                                    event.redPackageMsgUid
                                ).v2TIMMessage,
                                tuiGroupChatFragment.chatView.messageLayout,
                                result.data,
                                familyChatPresenter
                            ) {
                                getRedpackgeHistory()
                            }
                        } else {
                            SettingUtil.errorCode(result.code, this, result.msg)
                        }
                    }, { error ->
                        Log.e("getFamilyRedPackageInfo", "${error.message}")
                    })
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun CreanMsgEvent(event: CreanMsgEvent) {
        // Each layer is checked before creanMsg is called on the message adapter.
        if (tuiGroupChatFragment.getChatView() != null
            && tuiGroupChatFragment.getChatView().getMessageLayout() != null
            && tuiGroupChatFragment.getChatView().getMessageLayout().mAdapter != null
        ) {
            tuiGroupChatFragment.getChatView().getMessageLayout().mAdapter.creanMsg();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyChatBottomEvent(event: FamilyChatBottomEvent) {
        if (AppUtils.updateViewTime(1000)) {
            when (event.type) {
                // Types 1 to 5, behind the one-second tap gate: 1 opens the invite panel, and 2
                // opens the notice, editable when e is 10. Types 3 and 4 send entertainment
                // messages 1 and 2 and scroll to the end. Type 5 starts the event's game and opens
                // its URL. Other types do nothing.
                1 -> {
                    mFamilyHomePresenter.invitePanelListFirst(null)
                }

                2 -> {
                    // Nothing happens for type 2 until a notice text exists in pageinfo.u.
                    if (pageinfo?.u != null) {
                        if (pageinfo != null && pageinfo?.e == 10) {
                            val intent =
                                Intent(this, EditFamilyNoticeActivity::class.java)
                            intent.putExtra("editSign", pageinfo?.u)
                            intent.putExtra("FamilyId", groupId)
                            startActivity(intent)
                        } else {
                            DialogHelper().showFamilyNotice(
                                this,
                                pageinfo?.u!!
                            )
                        }
                    }
                }

                3 -> {
                    apiService.sendEntertainmentMsg(
                        sendEntertainmentMsgReq(
                            zyxd.fish.live.data.CacheData.mUserId, groupId, 1
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ result ->
                            if (result.code == 0) {
                                tuiGroupChatFragment?.chatView?.scrollToEnd()
                                tuiGroupChatFragment.chatView.updateJumpMessageLayoutShowStatus(
                                    false
                                )
                            } else {
                                SettingUtil.errorCode(result.code, this, result.msg)
                            }
                        }, { error ->

                        })
                }

                4 -> {
                    apiService.sendEntertainmentMsg(
                        sendEntertainmentMsgReq(
                            zyxd.fish.live.data.CacheData.mUserId, groupId, 2
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ result ->
                            if (result.code == 0) {
                                tuiGroupChatFragment?.chatView?.scrollToEnd()
                                tuiGroupChatFragment.chatView.updateJumpMessageLayoutShowStatus(
                                    false
                                )
                            } else {
                                SettingUtil.errorCode(result.code, this, result.msg)
                            }
                        }, { error ->

                        })
                }

                5 -> {
                    apiService.gamestart(
                        GameStartReq(
                            zyxd.fish.live.data.CacheData.mUserId, 5, event.gameId
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ result ->
                            if (result.code == 0) {
                                AppUtils.jumpToMyWebPage(
                                    this,
                                    result.data.a,
                                    "家族小游戏",
                                    true
                                )
                            } else {
                                Toast.makeText(this, result.msg, Toast.LENGTH_SHORT).show()
                            }
                        }, { error ->

                        })
                }
            }
        }


    }

    /**
     * Required by the view interface; no work is needed here.
     */
    override fun start() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyJoinLiveEvent(event: FamilyJoinLiveEvent) {
        if (AppUtils.updateViewTime(1000)) {
            MFGT.gotoLiveActivity(
                this,
                event.userid,
                event.type
            )
            ShenCeTrackHelper.jumpToLiveRoom("家族邀请跳转")

        }
    }


    /**
     * Keeps the cached notice text current, so bottom-grid type 2 shows or edits the latest notice
     * without refetching page info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FamilyNoticeEve(event: FamilyNoticeEve) {
        pageinfo?.u = event.text
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RedpackgeHistoryEve(event: RedpackgeHistoryEve) {
        // Another screen can ask for the unclaimed red-packet entry to be recomputed with this
        // event.
        getRedpackgeHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyGameJoinEvent(event: FamilyGameJoinArgs) {
        // A null or empty gameId skips the call. Null room numbers become empty strings.
        if (!event.gameId.isNullOrEmpty()) {
            familyChatPresenter.joinFamilyGame(
                event.type,
                event.gameId ?: "",
                event.gameRoomNo ?: ""
            )
        }
    }

    /**
     * The share button shows only when repo.a is true. Its click handler is rebound on every
     * successful response, and failures leave the button as the layout has it.
     */
    private fun getFamilyShareData() {
        mFamilyHomePresenter.familyShareInfo(groupId, object : CallBackAny {
            override fun onBack(code: Int, msg: String?, data: Any?) {
                if (code == 0 && data != null) {
                    val repo = data as FamilyShareInfoRepo
                    if (repo.a) {
                        findViewById<TextView>(R.id.family_chat_share)?.visible()
                    } else {
                        findViewById<TextView>(R.id.family_chat_share)?.gone()
                    }
                    findViewById<TextView>(R.id.family_chat_share)?.setOnClickListener {
                        FamilyDialog().shareFamilyChatDialog(this@FamilyChatActivity, repo)
                    }
                }
            }
        })
    }

    /**
     * Shared by entrance rides, IM gifts, PlayGiftEvent and streak animations, so their effects
     * queue through one helper, which onDestroy shuts down.
     */
    val giftPlayHelper: GiftPlayHelper by lazy { GiftPlayHelper() }
    /**
     * Both observers are bound to this activity's lifecycle and may each inflate the overlay on
     * first use.
     */
    private fun initGiftDeliveringView() {
        with(familyChatPresenter) {
            sendGiftTimes.observe(this@FamilyChatActivity) { times ->
                handleSendGiftTimes(times)
            }
            sendGiftEffectTimeProgress.observe(this@FamilyChatActivity) { progress ->
                this@FamilyChatActivity.handleEffectTimeProgress(progress)
            }
        }
    }

    /**
     * The overlay is inflated on the first update and shown only while times is above 0. The gift
     * icon URL is used as is when it contains "http", and otherwise gets the source domain
     * prefixed. The count text and its scale animation then update.
     */
    private fun handleSendGiftTimes(times: Int) {
        if (mGiftDeliveringView == null) {
            inflatedGiftDeliveringView()
        }
        handleGiftDeliveringViewVisible(times > 0)
        mIvGiftIcon?.let { icon ->
            familyChatPresenter.mSendGiftConfigPair?.let { pair ->
                val iconUrl = pair.first.e
                GlideUtilNew.load(
                    icon,
                    if (iconUrl?.contains("http") == true) iconUrl else DataUtil.getSourceDomain(KBaseAgent.context) + iconUrl
                )
            }
        }
        // The count is written with a trailing space, e.g. 3 becomes "3 ".
        mTvGiftDeliverNum?.text = "$times "
        familyChatPresenter?.playGiftDeliverScaleAnim(
            mLlGiftTimeContainer
        )
    }

    /**
     * 收到实时进度
     */
    private fun handleEffectTimeProgress(progress: Int) {
        // Progress can arrive before any send-times update, so the overlay may be inflated here
        // first.
        if (mGiftDeliveringView == null) {
            inflatedGiftDeliveringView()
        }
        mPbGiftDeliverProgress?.setProgress(progress, true)
    }

    /**
     * A ViewStub can only be inflated once, because it leaves the hierarchy afterwards. Both
     * callers check mGiftDeliveringView for null first, and it is set at the end of this method.
     */
    private fun inflatedGiftDeliveringView() {
        val giftDeliveringView =
            findViewById<ViewStub>(R.id.viewStubGiftDelivering).inflate()
        with(giftDeliveringView) {
            mTvGiftDeliverNum =
                this.findViewById(com.zysj.tcyda.R.id.tv_gift_deliver_times)
            mLlGiftTimeContainer =
                this.findViewById(com.zysj.tcyda.R.id.ll_gift_deliver_times)
            mIvGiftIcon =
                this.findViewById(com.zysj.tcyda.R.id.iv_gift_icon)
            mSvgaGiftDeliverBeat =
                this.findViewById(com.zysj.tcyda.R.id.iv_gift_deliver_send_svga)
            mPbGiftDeliverProgress =
                this.findViewById<MyCircleProgressView>(com.zysj.tcyda.R.id.pb_gift_deliver_countdown)
                    ?.apply {
                        // Tapping the countdown shows the beat effect and re-sends the same gift;
                        // the callback queues count animations through playGiftAnimation.
                        setOnClickListener {
                            handleGiftBtnBeatEffect(true)
                            // 发送相同礼物
                            familyChatPresenter.continueGiveFamilyGift { gift, count ->
                                playGiftAnimation(gift, count)
                            }
                        }
                    }
            // When the beat's SVGA animation finishes, the callback hides the beat again.
            mSvgaGiftDeliverBeat?.let { beat ->
                beat.setCallback(GiftAnimListener(beat) {
                    handleGiftBtnBeatEffect(false)
                })
            }
            mGiftDeliveringView = this
        }
    }

    private fun handleGiftBtnBeatEffect(isShow: Boolean) {
        mSvgaGiftDeliverBeat?.let {
            if (isShow) {
                it.visibility = View.VISIBLE
                it.startAnimation()
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * A count of 1 or less queues exactly one animation, so 0 and negative counts still play once;
     * 5 queues five.
     */
    fun playGiftAnimation(gift: FamilyGiftItem, count: Int) {
        if (count <= 1) {
            familyChatPresenter.addGiftAnimation(giftPlayHelper, KBaseAgent.context, gift)
        } else {
            for (i in 0 until count) {
                familyChatPresenter.addGiftAnimation(giftPlayHelper, KBaseAgent.context, gift)
            }
        }
    }

    /**
     * A null result counts as 0 online with an empty list. The count text shows only above 0, and
     * the strip shows only for a non-empty list.
     */
    override fun updateFamilyOnlineInfo(onLineInfo: getFamilyOnlineListData?) {
        val familyOnlineNum = onLineInfo?.b ?: 0
        if (familyOnlineNum > 0) {
            findViewById<TextView>(R.id.family_chat_title_num).visibility = View.VISIBLE
            findViewById<TextView>(R.id.family_chat_title_num).text =
                "共" + familyOnlineNum + "人在线"
        } else {
            findViewById<TextView>(R.id.family_chat_title_num).visibility = View.GONE
        }
        val onlineList = onLineInfo?.a ?: arrayListOf()
        if (onlineList.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.family_toplistRe).visibility = View.VISIBLE
            onlineAdapter.setNewInstance(onlineList)
        } else {
            findViewById<LinearLayout>(R.id.family_toplistRe).visibility = View.GONE
        }
    }

    /**
     * Both entries are hidden first. e 10 shows award and apply, e 20 shows only apply, and any
     * other value leaves both hidden.
     */
    private fun loadMoreView() {
        isParch = pageinfo?.e == 10
        isSecondParch = pageinfo?.e == 20
        findViewById<TextView>(R.id.family_chat_award).gone()
        findViewById<TextView>(R.id.family_chat_apply).gone()
        if (isParch) {
            findViewById<TextView>(R.id.family_chat_award).visible()
            findViewById<TextView>(R.id.family_chat_apply).visible()
        }
        if (isSecondParch) {
            findViewById<TextView>(R.id.family_chat_award).gone()
            findViewById<TextView>(R.id.family_chat_apply).visible()
        }
    }


    /**
     * A non-empty list stores its last item as lastRedPackge and shows the count, that item's
     * avatar and the SVGA. An empty or null list posts FamilyDissEvent type 1 and
     * UnclaimedRedPacket(false), hides the entry and clears lastRedPackge. Error codes go to
     * SettingUtil.errorCode.
     */
    fun getRedpackgeHistory() {
        apiService.getHistoryUnclaimedRedPackage(
            getHistoryUnclaimedRedPackageReq(
                zyxd.fish.live.data.CacheData.mUserId,
                groupId
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                if (result.code == 0) {
                    val list = result.data.a
                    if (list != null && list.size > 0) {
                        lastRedPackge = list[list.size - 1]
                        // Up to 99 shows the exact count; above that the count is followed by "+",
                        // so 120 shows "120+".
                        if (list.size > 99) {
                            findViewById<TextView>(R.id.family_redpackge_num).text =
                                "${list.size}+"
                        } else {
                            findViewById<TextView>(R.id.family_redpackge_num).text =
                                "" + list.size
                        }

                        GlideUtilNew.loadCircle(
                            findViewById<ImageView>(R.id.family_redpackge_img),
                            list[list.size - 1].c
                        )
                        findViewById<RelativeLayout>(R.id.family_redpackge_Lin).visibility =
                            View.VISIBLE
                        findViewById<SVGAImageView>(R.id.family_chat_redpackge_svga).startAnimation()
                    } else {
                        EventBus.getDefault().post(FamilyDissEvent(groupId, 1))
                        EventBusUtils.postEvent(UnclaimedRedPacket(false))
                        findViewById<RelativeLayout>(R.id.family_redpackge_Lin).visibility =
                            View.GONE
                        lastRedPackge = null
                    }
                } else {
                    SettingUtil.errorCode(result.code, this, result.msg)
                }
            }, { error ->
                Log.e("getHistoryUnclaimedRedPackage", "${error.message}")
            })
    }

    /**
     * A null lastRedPackge hides the entry and returns. Otherwise the info is fetched by a, and
     * the grab dialog gets the chat message with id d if it is loaded, or an empty V2TIMMessage if
     * not; either way the list refreshes when the dialog closes.
     */
    fun openRedpackge() {
        if (lastRedPackge == null) {
            findViewById<RelativeLayout>(R.id.family_redpackge_Lin).visibility =
                View.GONE
            return
        }
        apiService.getFamilyRedPackageInfo(
            FamilyImPageInfoReq(
                zyxd.fish.live.data.CacheData.mUserId,
                lastRedPackge!!.a
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                Log.e("getFamilyRedPackageInfo", result.toString())
                if (result.code == 0) {
                    if (tuiGroupChatFragment.chatView.messageLayout.presenter.getLoadedMessage(
                            lastRedPackge!!.d
                        ) != null
                    ) {
                        DialogHelper().showFamilyRed(
                            this,
                            lastRedPackge!!.a,
                            tuiGroupChatFragment.chatView.messageLayout.presenter.getLoadedMessage(
                                lastRedPackge!!.d
                            ).v2TIMMessage,
                            tuiGroupChatFragment.chatView.messageLayout,
                            result.data,
                            familyChatPresenter
                        ) {
                            getRedpackgeHistory()
                        }
                    } else {
                        DialogHelper().showFamilyRed(
                            this,
                            lastRedPackge!!.a,
                            V2TIMMessage(),
                            tuiGroupChatFragment.chatView.messageLayout,
                            result.data,
                            familyChatPresenter
                        ) {
                            getRedpackgeHistory()
                        }
                    }

                } else {
                    SettingUtil.errorCode(result.code, this, result.msg)
                }
            }, { error ->
                Log.e("getFamilyRedPackageInfo", "${error.message}")
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Assigned after super, which starts finishing; onPause runs later, so it still reports
        // this reason.
        trackEvent = "滑动手机返回离开"
    }

    /**
     * The guide's greeting is sent at once as a text message in this chat, without passing through
     * the input box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGuideHelloMsg(event: EventFamilyGuideHello) {
        // 收到引导问候语，直接发送
        tuiGroupChatFragment.chatView?.mInputView?.sendTextMessage(event.content)
    }

    /**
     * 显示奖励变更提示对话框
     */
    private fun showRewardUpdateDialog(rewardChangeInfo: FamilyRewardChangeBean) {
        // The dialog is skipped when the page is finishing, so no fragment transaction starts on a
        // closing activity.
        if (!AppUtils.isPageFinish(this)) {
            FamilyRewardUpdateDialog.newInstance(
                rewardChangeInfo,
                "家族群聊"
            ).show(supportFragmentManager, "FamilyRewardUpdateDialog")
        }
    }
}
