/*
 * Renders the signed-in user's own profile page: avatar and frame, nickname, ID, level and badges,
 * relation counts, balances, entrance rows, a banner and a profile-completion reminder. The layout
 * and most branches are chosen by InitConfig.UI_TYPE, and many view operations are delegated to
 * MineFragmentManager. initViews binds click listeners and draws the cached MyUserInfoInit.info.
 * Each onResume requests fresh user info and pushes the MINE banner entrance event. EventBus
 * handlers then apply whatever arrives: user info goes through initUserInfo, banner lists through
 * receiveBannerInfo, and a newcomer gift pack saved from the recharge-return event is shown once
 * on the next resume.
 */
package zyxd.fish.live.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.bean.NewcomerGiftPackGoodsRes
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.EventBannerInfo
import com.callenia.baselibrary.event.EventDispatchingHtmlInfo
import com.callenia.baselibrary.event.EventDispatchingMineUserInfo
import com.callenia.baselibrary.event.EventRechargeCenterBack
import com.callenia.baselibrary.event.MineClickEvent
import com.callenia.baselibrary.event.UpdateCustomerUnReadNumEvent
import com.callenia.baselibrary.eventbus.EventWeb
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.BannerLocation
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.EntranceIconHelper
import com.callenia.baselibrary.utils.EntrancePresenter
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.HomePageIndex
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.callenia.baselibrary.widget.round.RoundLinearLayout
import com.daltavia.module_riches.dialog.NewcomerGiftPackDialog
import com.daltavia.pins_common.utils.ImageLoaderUtils
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import zyxd.fish.live.adapter.HomeBannerAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.MineFragmentManager
import zyxd.fish.live.mvp.contract.CompleteInfoView
import zyxd.fish.live.mvp.presenter.CompleteInfoPre
import zyxd.fish.live.mvp.presenter.OnlineServiceInfoPre
import zyxd.fish.live.request.RequestPersonHome
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.MyUserInfoInit

/**
 * Implements CompleteInfoView because completeInfoPre is built with this fragment, and its profile
 * completion result comes back through setCompleteInfo.
 */
class MineFragment : BaseSimpleFragment(), CompleteInfoView {


    /**
     * Prefix passed to every LogUtil.logLogic call in this fragment, so its lifecycle and error
     * lines can be filtered together.
     */
    private val TAG = "我的页面_"

    //方法管理
    private val mineFragmentManager = MineFragmentManager()

    //完善信息
    private val completeInfoPre by lazy { CompleteInfoPre(this) }

    //客服
    val onlineServiceInfoPre by lazy { OnlineServiceInfoPre() }

    /**
     * A single presenter instance is shared with bannerHelper through the lazy chain. The entrance
     * request and its result therefore go through the same object.
     */
    private val bannerPresenter by lazy { EntrancePresenter() }
    /**
     * onResume uses this helper to request entrance data for BannerLocation.MINE. The answer
     * arrives as an EventBannerInfo and is handled in receiveBannerInfo.
     */
    private val bannerHelper by lazy { EntranceIconHelper(bannerPresenter) }

    /**
     * Assigned in initBannerView and assigned again from the same layout in receiveBannerInfo. It
     * stays null when the inflated layout has no my_banner container.
     */
    private var mineBanner: com.youth.banner.Banner<banner, HomeBannerAdapter>? = null

    /**
     * Pending gift pack that outlives a trip to the recharge center. onResume clears it before
     * trying to show it, so each captured value is shown at most once.
     */
    private var mNewcomerGiftPackGoodsRes: NewcomerGiftPackGoodsRes? = null

    /**
     * Runs on the main thread, so the field written here is only read on the main thread in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeCenterBackEvent(event: com.callenia.baselibrary.event.EventRechargeCenterBack) {
        // fromRecharge is compared with == true, so null or false is ignored. When fromRecharge is
        // true but the pack is null, an earlier pending pack is kept rather than cleared.
        if (event.fromRecharge == true) {
            event.newcomerGiftPackGoodsRes?.let {
                mNewcomerGiftPackGoodsRes = it
            }
        }
    }

    /**
     * Each listed UI type gets its own compiled layout. Any other type, for example UI5 or UI11,
     * falls to mine_fragment_layout_new. Every id looked up later must exist in whichever layout
     * is chosen, or the lookups return null.
     */
    override fun attachLayoutRes(): Int {
        return when (InitConfig.UI_TYPE) {
            AppUiType.UI1 -> com.zysj.tcyda.R.layout.mine_fragment_layout_ui1
            AppUiType.UI2 -> com.zysj.tcyda.R.layout.mine_fragment_layout_b
            AppUiType.UI3 -> com.zysj.tcyda.R.layout.mine_fragment_layout_ui3
            AppUiType.UI4 -> com.zysj.tcyda.R.layout.mine_fragment_layout_ui4
            AppUiType.UI6 -> com.zysj.tcyda.R.layout.mine_fragment_layout_ui6
            AppUiType.UI9 -> com.zysj.tcyda.R.layout.mine_fragment_layout_ui9
            AppUiType.UI10 -> com.zysj.tcyda.R.layout.mine_fragment_layout_ui10
            // UI12 resolves the same layout name as the default branch, but by name at runtime
            // through AppUtils.getLayoutId instead of a compiled id.
            AppUiType.UI12 -> AppUtils.getLayoutId("mine_fragment_layout_new")
            else -> com.zysj.tcyda.R.layout.mine_fragment_layout_new
        }
    }

    //==============================================页面生命周期 start==============================================
    override fun initViews(view: View) {
        // Listeners are bound once, before any data is drawn. onClick reads views through the
        // fragment's view property rather than the view parameter.
        onClick()
        //默认信息
        initUserInfo(MyUserInfoInit.info)

        //爱心值
        mineFragmentManager.loadDailySign(view, 0)
        if (InitConfig.UI_TYPE == AppUiType.UI4) {
            // For UI4 with no dailySign, no callback is set and initBannerView at the end still
            // runs. The callback reloads the sign view with mode 1 only when
            // the given love number is exactly 1.
            val dailySign = HomePageData.getDailySign()
            dailySign?.dailySignManager?.setDailyCallback { givenLoveNum ->
                if (givenLoveNum == 1) {
                    // Reloads the sign view with the same view reference and mode 1, the mode
                    // onResume uses for every later refresh.
                    mineFragmentManager.loadDailySign(view, 1)
                }
            }
        }
        // Only the banner's style and an empty adapter are set up here. Real entries are applied
        // later by receiveBannerInfo.
        initBannerView()
    }

    //只要是显示，信息都进行更新，回调刷新等
    override fun onResume() {
        super.onResume()
        LogUtil.logLogic(TAG, "生命周期 onResume")
        // Customer service info is fetched again on every resume, so the unread badge can change
        // each time the tab is shown.
        onlineServiceInfoPre.getOnlineServiceInfo()
        // Receives the fragment's current view on each resume. No UI type check is made here.
        mineFragmentManager.initItemUI5(view)
        //刷新资料信息
        requestUserInfo()
        //爱心值
        mineFragmentManager.loadDailySign(view, 1)
        // Calls the pause hook of the square and like managers every time this page becomes
        // visible.
        DynamicSquareManager.onPause()
        DynamicLikeManager.onPause()
        // Paired with mineFragmentManager.pause() in onPause.
        mineFragmentManager.resume()
        //状态栏
        mineFragmentManager.updateStatuesBar(false)

        // Pushes the MINE entrance event on every resume. The EventBannerInfo handler accepts only
        // events whose type is BannerLocation.MINE.
        bannerHelper.pushEntranceEvent(BannerLocation.MINE)

        // 处理新人礼包弹窗
        mNewcomerGiftPackGoodsRes?.let {
            // The field is cleared before the activity and isAdded check. If that check fails, the
            // pack is dropped and not retried on a later resume.
            mNewcomerGiftPackGoodsRes = null
            // The dialog needs an attached fragment, because parentFragmentManager is only valid
            // while the fragment is added.
            if (activity != null && isAdded()) {
                // The second argument is a fixed source label telling the dialog which page opened
                // it.
                val dialog = NewcomerGiftPackDialog.newInstance(it, "我的页面Tab")
                // The tag string identifies the dialog instance within parentFragmentManager.
                dialog.show(parentFragmentManager, "NewcomerGiftPackDialog")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.logLogic(TAG, "生命周期 onPause")
        mineFragmentManager.pause()
        // The status bar gets true here and false in onResume. Keeping both calls in the lifecycle
        // pair restores the state each time the tab switches.
        mineFragmentManager.updateStatuesBar(true)
    }

    //==============================================页面生命周期 end==============================================
    //请求用户信息
    private fun requestUserInfo() {
        // Only starts the refresh and returns nothing. New data is applied when an
        // EventDispatchingMineUserInfo reaches receiveMineUserInfo.
        AppUtil.updateMineUserInfo()
    }

    //加载用户信息
    private fun initUserInfo(info: UserInfo?) {
        // A null info leaves every view at its layout default. This happens in initViews when
        // MyUserInfoInit.info is still null.
        if (info == null) return
        // The steps run in a fixed order inside one try. The first exception stops every later
        // step and is only logged, so a failure in the top section also skips the bottom section,
        // the reward URL, the sign and the completion check.
        try {
            //高斯模糊
            mineFragmentManager.setGaoSiBg(view, info)
            //上部信息
            initUserTopInfo(info)
            //下部信息
            initUserBottomInfo(info)
            //开关
            mineFragmentManager.initRichCharClickSwitch(info)
            // The !! throws when l1 is null. The catch below then skips loadSign and
            // profilePercentage for that pass.
            CacheData.rewardUrl = info.l1!!
            //签到
            mineFragmentManager.loadSign(activity)
            //完善信息
            completeInfoPre.profilePercentage()
        } catch (e: Exception) {
            // Only the exception message is logged. The views drawn before the failure keep their
            // new values.
            LogUtil.logLogic(TAG, "加载信息异常= " + e.message)
        }
    }

    /**
     * 上部信息 昵称，头像，ID，等级，实名认证
     */
    private fun initUserTopInfo(info: UserInfo?) {
        if (info == null) return
        // The avatar is drawn first because updateUserIcon also decides which review badge is
        // visible.
        updateUserIcon(info)
        val userName = mineFragmentManager.getUserName(info)
        // Any user with isSuperUser or r == 1 goes to the setNickName overload that takes
        // browseMode. All other users use the shorter overload.
        if (info.isSuperUser || info.r == 1) {
            // The result is 7 when both flags hold and 9 when only one does. For example,
            // isSuperUser true with r = 0 gives 9, and isSuperUser true with r = 1 gives 7.
            var browseMode =
                if (info.isSuperUser && info.r == 1) 7 else 9
            // The only difference between the UI10 branch and the other branch is the final
            // Boolean passed to setNickName: true for UI10, false otherwise.
            if (InitConfig.UI_TYPE == AppUiType.UI10) {
                AppUtil.setNickName(
                    userName,
                    view?.findViewById(R.id.myUserName),
                    info.isVip,
                    info.isSvip,
                    browseMode,
                    true
                )
            } else {
                AppUtil.setNickName(
                    userName,
                    view?.findViewById(R.id.myUserName),
                    info.isVip,
                    info.isSvip,
                    browseMode,
                    false
                )
            }
        } else {
            // Same UI10 split as above, but using the overload without browseMode.
            if (InitConfig.UI_TYPE == AppUiType.UI10) {
                AppUtil.setNickName(
                    userName,
                    view?.findViewById(R.id.myUserName),
                    info.isVip,
                    info.isSvip,
                    true
                )
            } else {
                AppUtil.setNickName(
                    userName,
                    view?.findViewById(R.id.myUserName),
                    info.isVip,
                    info.isSvip,
                    false
                )
            }
        }

        //设置ID
        val myUserId = view?.findViewById<TextView>(R.id.myUserId)
        // The ID comes from CacheData.mUserId, not from info, so it shows the cached user id even
        // when info holds other values.
        myUserId?.text = "ID:${CacheData.mUserId}"

        //设置等级
        updateLevImg(info)
        //设置认证标识
        updateVerifyImg(info)
    }

    /**
     * 下部信息，友聊，喜欢，守护，关注我，等
     * 钱等位置显示
     */
    private fun initUserBottomInfo(info: UserInfo?) {
        if (info == null) return
        //亲密朋友
        val myFriendNum = view?.findViewById<TextView>(R.id.myFriendNum)
        // The counts are written as the raw field values through string templates, so 0 is shown
        // as "0" rather than hidden.
        myFriendNum?.text = "${info.t}"
        //我喜欢
        val myLikeNum = view?.findViewById<TextView>(R.id.myLikeNum)
        myLikeNum?.text = "${info.h}"
        //喜欢我
        val myLikeMeNum = view?.findViewById<TextView>(R.id.myLikeMeNum)
        myLikeMeNum?.text = "${info.g}"
        //守护
        val myGuardNum = view?.findViewById<TextView>(R.id.myGuardNum)
        // Shows the sum of the two fields. For example, guardNum 3 and q1 2 give "5".
        myGuardNum?.text = "${info.guardNum + info.q1}"

        // The daily title, the UI type-specific bottom views, the UI4 VIP entrance and the reward
        // banner are refreshed in this order on every user info pass.
        mineFragmentManager.editDailyTitle(activity)
        loadUIBottomView(info)
        mineFragmentManager.loadUI4VipEntrance(view)
        mineFragmentManager.loadRewardBanner(view, info)
    }

    /**
     * 加载底部信息
     */
    private fun loadUIBottomView(info: UserInfo) {
        // UI1, UI2, UI6, UI11 and UI12 build their bottom area through manager tab methods. All
        // other types, such as UI3, UI4, UI5, UI9 and UI10, take the else branch: recharge block,
        // common rows, homepage rows, customer service.
        when (InitConfig.UI_TYPE) {
            AppUiType.UI1 -> {
                // UI1 sets up its tabs before the gold and pay rows are forced visible.
                mineFragmentManager.initTabUI1(view)
                view?.findViewById<LinearLayout>(R.id.myGoldLlMan).visible()
                view?.findViewById<LinearLayout>(R.id.myPayLl).visible()
                // requireView throws if the fragment has no view. Inside initUserInfo's try, that
                // aborts the rest of the pass.
                requireView().findViewById<TextView>(R.id.myGoldNumUI1).text = "${info.s}"
                val mineDiamond = view!!.findViewById<TextView>(R.id.mineDiamond)
                // When mSex == 0 and income > 0, the income value is shown. Otherwise the text is
                // empty; for example, income 0 gives "".
                mineDiamond.text =
                    if (CacheData.mSex == 0 && info.income > 0) info.income.toString() else ""
                val mineMoneyTip = view!!.findViewById<TextView>(R.id.mineMoneyTip)
                mineMoneyTip.text =
                    if (CacheData.mSex == 0) "钻石" else "钻石奖励"

                //女神
                if (CacheData.mSex == 0) {
                    view!!.findViewById<FrameLayout>(R.id.myCharmLl).setOnClickListener {
                        mineFragmentManager.gotoGoddessSubsidyCenter(activity)
                    }
                    mineFragmentManager.updateCharmInfo(view, view!!.findViewById(R.id.myCharmLl))
                }
                //我的家族
                mineFragmentManager.loadFamilyEntrance(
                    view,
                    view?.findViewById(R.id.myFamilyLl)
                )
            }

            // UI2 sets up its tab through the manager and then loads the family entrance from
            // myFamilyLl.
            AppUiType.UI2 ->{
                mineFragmentManager.initTabUI2(view)
                //我的家族
                mineFragmentManager.loadFamilyEntrance(
                    view,
                    view?.findViewById(R.id.myFamilyLl)
                )
            }
            // UI6 does the same with its own tab method. The explicit LinearLayout type argument
            // only fixes the type of the lookup.
            AppUiType.UI6 -> {
                mineFragmentManager.initTabUI6(view)
                //我的家族
                mineFragmentManager.loadFamilyEntrance(
                    view,
                    view?.findViewById<LinearLayout>(R.id.myFamilyLl)
                )
            }

            // UI12 layouts are resolved by name in attachLayoutRes but still use the compiled
            // myFamilyLl id here.
            AppUiType.UI12 -> {
                mineFragmentManager.initTabUI12(view)
                //我的家族
                mineFragmentManager.loadFamilyEntrance(
                    view,
                    view?.findViewById(R.id.myFamilyLl)
                )
            }
            // UI11 has no case in attachLayoutRes, so it uses the default layout and its tab is
            // set up through initTabUI11.
            AppUiType.UI11 -> {
                mineFragmentManager.initTabUI11(view)
                //我的家族
                mineFragmentManager.loadFamilyEntrance(
                    view,
                    view?.findViewById(R.id.myFamilyLl)
                )
            }

            else -> {
                //充值
                loadRechargeUI(info)
                //常用信息
                loadItemOne(info)
                //个人主页，聊天设备
                loadItemTwo(info)
                //加载在线客服
                loadItemThree()
            }
        }
    }

    //更新头像
    private fun updateUserIcon(info: UserInfo?) {
        if (info == null) return
        // The manager picks the avatar URL from info.
        val userIconUrl = mineFragmentManager.getIconUrl(info)
        // A non-empty r1 means the avatar is drawn with a decoration frame. The same value is
        // passed on to choose the review badge.
        val coverName = info.r1
        loadHead(userIconUrl, coverName)
        //认证图标
        updateReviewImg(info, coverName)
    }

    private fun loadHead(userIconUrl: String?, coverName: String?) {
        // The sex is passed to ChatResourceLoader.getIconCoverCircle with the cover name to
        // resolve the frame image.
        val sex = CacheData.mSex
        // There are three branches: UI9, UI2 or UI6, and every other type. Only the last one swaps
        // between the myUserIcon and myUserVipIcon avatar views.
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            GlideUtilNew.loadCircleIcon(view?.findViewById(R.id.myUserIcon), userIconUrl)
            // In UI9 the avatar always stays in myUserIcon. The cover only toggles the frame
            // overlay in myUserVipIconImg.
            if (!TextUtils.isEmpty(coverName)) {
                view?.findViewById<ImageView>(R.id.myUserVipIconImg).visible()
                GlideUtilNew.loadNoBg(
                    view?.findViewById(R.id.myUserVipIconImg),
                    ChatResourceLoader.getIconCoverCircle(coverName, sex)
                )
            } else {
                // Without a cover, the overlay is hidden so a frame from an earlier pass does not
                // stay on screen.
                view?.findViewById<ImageView>(R.id.myUserVipIconImg).gone()
            }
        } else if (InitConfig.UI_TYPE == AppUiType.UI2 || InitConfig.UI_TYPE == AppUiType.UI6) {
            GlideUtilNew.loadCircleIcon(view?.findViewById(R.id.myUserIcon), userIconUrl)
            if (!TextUtils.isEmpty(coverName)) {
                //ui2， 去掉高斯模糊背景
                view?.findViewById<LinearLayout>(R.id.myHeadBg)?.gone()

                view?.findViewById<ImageView>(R.id.myUserVipIconImg)?.visible()
                GlideUtilNew.loadNoBg(
                    view?.findViewById(R.id.myUserVipIconImg),
                    ChatResourceLoader.getIconCoverCircle(coverName, sex)
                )
            } else {
                view?.findViewById<ImageView>(R.id.myUserVipIconImg)?.gone()
                // Without a cover, the edit icon's padding is reset to zero.
                view?.findViewById<ImageView>(R.id.myEditImg)?.setPadding(0, 0, 0, 0)
            }
        } else {
            //有装扮，显示装扮框的背景
            if (!TextUtils.isEmpty(coverName)) {
                // With a cover, the plain avatar view is hidden and the framed one is shown, so
                // exactly one avatar view is visible after each pass.
                view?.findViewById<ImageView>(R.id.myUserIcon)?.gone()
                view?.findViewById<ImageView>(R.id.myUserVipIcon)?.visible()

                GlideUtilNew.loadCircleIcon(view?.findViewById(R.id.myUserVipIcon), userIconUrl)
                view?.findViewById<ImageView>(R.id.myUserVipIconImg)?.visible()
                GlideUtilNew.loadNoBg(
                    view?.findViewById(R.id.myUserVipIconImg),
                    ChatResourceLoader.getIconCoverCircle(coverName, sex)
                )
                // UI10 also hides the head background when a frame is shown.
                if (InitConfig.UI_TYPE == AppUiType.UI10) {
                    view?.findViewById<LinearLayout>(R.id.myHeadBg).gone()
                }
            } else {
                if (InitConfig.UI_TYPE != AppUiType.UI10) {
                    // setPadding takes pixels, so these are 60 raw pixels at top and bottom,
                    // whatever the screen density.
                    view?.findViewById<FrameLayout>(R.id.myInfoLl)?.setPadding(0, 60, 0, 60)
                } else {
                    // UI10 pads the sign text instead of the info container, with 50 pixels at the
                    // top.
                    view?.findViewById<TextView>(R.id.mySignTxt)?.setPadding(0, 50, 0, 0)
                }
                // Both avatar views and the overlay are set explicitly, so switching from a framed
                // avatar to a plain one fully undoes the framed layout.
                view?.findViewById<ImageView>(R.id.myUserIcon)?.visible()
                view?.findViewById<ImageView>(R.id.myUserVipIcon)?.gone()
                GlideUtilNew.loadCircleIcon(view?.findViewById(R.id.myUserIcon), userIconUrl)
                view?.findViewById<ImageView>(R.id.myUserVipIconImg)?.gone()
            }
        }
    }


    /**
     * In UI9 only myUserReviewImg is used, shown when x is non-empty. In other types, a non-empty
     * x shows the VIP badge when a cover exists and the plain badge otherwise. An empty x hides
     * both badges.
     */
    private fun updateReviewImg(info: UserInfo?, coverName: String?) {
        if (info == null) return
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            if (!TextUtils.isEmpty(info.x)) {
                view?.findViewById<View>(R.id.myUserReviewImg)?.visible()
            } else {
                view?.findViewById<View>(R.id.myUserReviewImg)?.gone()
            }
        } else {
            if (!TextUtils.isEmpty(info.x)) {
                if (!TextUtils.isEmpty(coverName)) {
                    view?.findViewById<View>(R.id.myUserVipReviewImg)?.visible()
                    view?.findViewById<View>(R.id.myUserReviewImg)?.gone()
                } else {
                    view?.findViewById<View>(R.id.myUserVipReviewImg)?.gone()
                    view?.findViewById<View>(R.id.myUserReviewImg)?.visible()
                }
            } else {
                view?.findViewById<View>(R.id.myUserVipReviewImg)?.gone()
                view?.findViewById<View>(R.id.myUserReviewImg)?.gone()
            }
        }
    }

    /**
     * 更新等级
     */
    private fun updateLevImg(info: UserInfo?) {
        if (info == null) return
        val uiType = InitConfig.UI_TYPE
        // UI9 layouts skip all level handling, so the !! lookups below never run for UI9.
        if (uiType == AppUiType.UI9) return
        // view!! throws when the fragment has no view. The caller's catch in initUserInfo stops
        // the remaining steps.
        val myCharmLvF = view!!.findViewById<FrameLayout>(R.id.myCharmLvF)
        // Only hideCharm == 0 shows the charm frame. Any other value, such as 1, hides it.
        myCharmLvF.visibility = if (info.hideCharm == 0) View.VISIBLE else View.GONE
        val myRichesLvF = view!!.findViewById<FrameLayout>(R.id.myRichesLvF)
        // Same rule for the wealth frame with hideWealth.
        myRichesLvF.visibility = if (info.hideWealth == 0) View.VISIBLE else View.GONE

        //魅力
        if (info.charmLev >= 0) {
            //数字
            val myCharmLvF = view?.findViewById<FrameLayout>(R.id.myCharmLvF)
            // The charm and wealth frames contain children with the same ids (tvLevelNum and
            // ivLevelIcon). Each lookup must therefore be scoped to its own frame, not to the
            // whole view.
            if (myCharmLvF != null) {
                val charmLv = myCharmLvF.findViewById<TextView>(com.zysj.tcyda.R.id.tvLevelNum)
                if (charmLv != null) {
                    // The level is turned into text by string concatenation. For example, charmLev
                    // 12 shows "12".
                    charmLv.text = "" + info.charmLev
                }
            }
            //图标
            val myCharmLvF1 = view?.findViewById<FrameLayout>(R.id.myCharmLvF)
            if (myCharmLvF1 != null) {
                val myCharmLv = myCharmLvF1.findViewById<ImageView>(com.zysj.tcyda.R.id.ivLevelIcon)
                if (myCharmLv != null) {
                    // The icon comes from a per-level resource, with mine_grade_default_bg as the
                    // placeholder while it loads or if it fails.
                    ImageLoaderUtils.loadRoundIcon(
                        myCharmLv,
                        ChatResourceLoader.getChatRoomCharmLevelBg(info.charmLev),
                        placeholderResId = com.zysj.tcyda.R.mipmap.mine_grade_default_bg
                    )
                }
            }
        }
        //财富
        if (info.v >= 0) {
            //数字
            val myRichesLvF = view?.findViewById<FrameLayout>(R.id.myRichesLvF)
            // The wealth level uses v with the same frame-scoped lookup. Negative values skip both
            // the number and the icon, leaving their previous content.
            if (myRichesLvF != null) {
                val richesLv = myRichesLvF.findViewById<TextView>(com.zysj.tcyda.R.id.tvLevelNum)
                if (richesLv != null) {
                    richesLv.text = "" + info.v
                }
            }
            //图标
            val myRichesLvF1 = view?.findViewById<FrameLayout>(R.id.myRichesLvF)
            if (myRichesLvF1 != null) {
                val myRichesLv = myRichesLvF1.findViewById<ImageView>(com.zysj.tcyda.R.id.ivLevelIcon)
                if (myRichesLv != null) {
                    // The wealth icon is resolved by level through getChatRoomWealthLevelBg, with
                    // the same placeholder as the charm icon.
                    ImageLoaderUtils.loadRoundIcon(
                        myRichesLv,
                        ChatResourceLoader.getChatRoomWealthLevelBg(info.v),
                        placeholderResId = com.zysj.tcyda.R.mipmap.mine_grade_default_bg
                    )
                }
            }
        }

    }

    //认证标识
    private fun updateVerifyImg(info: UserInfo?) {
        if (info == null) return
        val uiType = InitConfig.UI_TYPE
        // UI9 returns before any badge is touched, matching updateLevImg.
        if (uiType == AppUiType.UI9) return
        // b1 controls myGetBag in every type except UI9.
        if (info.b1) {
            view?.findViewById<View>(R.id.myGetBag).visible()
        } else {
            view?.findViewById<View>(R.id.myGetBag).gone()
        }
        // UI10 returns after the bag badge, so the super and verify icons keep their layout
        // default in UI10.
        if (uiType == AppUiType.UI10) return
        if (info.isSuperUser) {
            view?.findViewById<ImageView>(R.id.mySuperIcon).visible()
        } else {
            view?.findViewById<ImageView>(R.id.mySuperIcon).gone()
        }
        // r == 1 is the same flag that selects the browseMode nickname overload in
        // initUserTopInfo.
        if (info.r == 1) {
            view?.findViewById<ImageView>(R.id.myVerifyIcon).visible()
        } else {
            view?.findViewById<ImageView>(R.id.myVerifyIcon).gone()
        }
    }

    /***
     * 充值UI
     ***/
    private fun loadRechargeUI(info: UserInfo) {
        //家族
        mineFragmentManager.loadFamilyEntrance(
            view,
            view?.findViewById(R.id.myFamilyLl)
        )

        // UI3, UI4 and UI9 set their rows inline here, UI10 delegates to the manager, and every
        // other type falls through to loadRechargeItem.
        when (InitConfig.UI_TYPE) {
            AppUiType.UI3 -> {
                //邀请码
                val myInviteLl = view?.findViewById<LinearLayout>(R.id.myInviteLl)
                // Only inviteTag == 1 shows the invite row. Any other value, including 0, hides
                // it.
                if (info.inviteTag == 1) {
                    myInviteLl.visible()
                } else {
                    myInviteLl.gone()
                }
                val myInviteSub = view?.findViewById<TextView>(R.id.myInviteSub)
                if (myInviteSub != null) {
                    // The null check is needed because myInviteSub is absent from some layouts.
                    myInviteSub.text = info.a1
                }
                //每日任务
                val myDailyLl = view?.findViewById<LinearLayout>(R.id.myDailyLl)
                // isShowTaskMenu controls the daily task row, and isHaveTaskReward separately
                // controls its unread dot.
                if (info.isShowTaskMenu) {
                    myDailyLl.visible()
                } else {
                    myDailyLl.gone()
                }
                val myDailyUnread = view?.findViewById<View>(R.id.myDailyUnread)
                if (info.isHaveTaskReward) {
                    myDailyUnread.visible()
                } else {
                    myDailyUnread.gone()
                }

                // When mSex == 0 the recharge row is hidden and charm info is shown. Otherwise the
                // charm center is hidden and the recharge row is shown.
                if (CacheData.mSex == 0) {
                    view?.findViewById<LinearLayout>(R.id.myPayLl).gone()
                    mineFragmentManager.updateCharmInfo(view, view!!.findViewById(R.id.myCharmLl))
                } else {
                    //隐藏女神中心
                    view?.findViewById<FrameLayout>(R.id.myCharmLl).gone()
                    view?.findViewById<LinearLayout>(R.id.myPayLl).visible()
                }
            }

            // UI4 sets visibility only. It writes no subtitle text and has no sex-based switch.
            AppUiType.UI4 -> {
                //邀请码
                val myInviteLl = view?.findViewById<LinearLayout>(R.id.myInviteLl)
                if (info.inviteTag == 1) {
                    myInviteLl.visible()
                } else {
                    myInviteLl.gone()
                }
                //每日任务
                if (info.isShowTaskMenu) {
                    view?.findViewById<LinearLayout>(R.id.myDailyLl).visible()
                } else {
                    view?.findViewById<LinearLayout>(R.id.myDailyLl).gone()
                }
                if (info.isHaveTaskReward) {
                    view?.findViewById<View>(R.id.myDailyUnread).visible()
                } else {
                    view?.findViewById<View>(R.id.myDailyUnread).gone()
                }
            }

            AppUiType.UI9 -> {
                //邀请码
                val myInviteLl = view?.findViewById<LinearLayout>(R.id.myInviteLl)
                if (info.inviteTag == 1) {
                    myInviteLl.visible()
                } else {
                    myInviteLl.gone()
                }
                val myInviteSub = view?.findViewById<TextView>(R.id.myInviteSub)
                if (myInviteSub != null) {
                    myInviteSub.text = info.a1
                }
                //每日任务
                val myDailyLl = view?.findViewById<LinearLayout>(R.id.myDailyLl)
                if (info.isShowTaskMenu) {
                    myDailyLl.visible()
                } else {
                    myDailyLl.gone()
                }
                val myDailySub = view?.findViewById<TextView>(R.id.myDailySub)
                if (myDailySub != null) {
                    myDailySub.text = info.e1
                }
                // An empty j1 or the exact string "0" hides the gold count. Otherwise j1 and k1
                // are concatenated; for example, j1 "30" with k1 "K" gives "30K".
                if (TextUtils.isEmpty(info.j1) || TextUtils.equals("0", info.j1)) {
                    view?.findViewById<TextView>(R.id.myGoldNumMan).gone()
                } else {
                    view?.findViewById<TextView>(R.id.myGoldNumMan).visible()
                    val myGoldNumMan = view?.findViewById<TextView>(R.id.myGoldNumMan)
                    myGoldNumMan?.text = info.j1 + info.k1
                }
                if (CacheData.mSex == 0) {
                    view?.findViewById<LinearLayout>(R.id.myPayLl).gone()
                    mineFragmentManager.updateCharmInfo(view, view!!.findViewById(R.id.myCharmLl))
                } else {
                    //隐藏女神中心
                    view?.findViewById<FrameLayout>(R.id.myCharmLl).gone()
                    view?.findViewById<LinearLayout>(R.id.myPayLl).visible()

                    val myPaySub = view?.findViewById<TextView>(R.id.myPaySub)
                    // This subtitle is written only in the branch where the recharge row is
                    // visible.
                    myPaySub?.text = "${info.h1}"
                }
            }

            AppUiType.UI10 -> {
                // UI10 builds its recharge area through the manager and does not read info here.
                mineFragmentManager.loadRechargeItemUI10(view)
            }

            else -> {
                loadRechargeItem(info)
            }
        }
    }

    /**
     * mSex is read twice. The first pass sets the invite, charm and daily rows, and the second
     * sets the gold, pay and VIP balance rows.
     */
    private fun loadRechargeItem(info: UserInfo?) {
        if (info == null) return
        //以性别为主，隐藏，显示
        if (CacheData.mSex == 0) {
            view?.findViewById<LinearLayout>(R.id.myDailyLl).gone()
            // The invite background shows when inviteTag == 1 or when s1.a is true. The inner
            // invite row needs inviteTag == 1 alone. For example, inviteTag 0 with s1.a true shows
            // the background and leaves the row invisible.
            if (info.inviteTag == 1 || info.s1?.a == true) {
                view?.findViewById<LinearLayout>(R.id.myInviteBg).visible()
            } else {
                view?.findViewById<LinearLayout>(R.id.myInviteBg).gone()
            }
            mineFragmentManager.updateCharmInfo(view, view!!.findViewById(R.id.myCharmLl))
            if (info.inviteTag == 1) {
                view?.findViewById<LinearLayout>(R.id.myInviteLl).visible()
            } else {
                // invisible keeps the row's space in the layout, unlike gone.
                view?.findViewById<LinearLayout>(R.id.myInviteLl).invisible()
            }

            val myInviteSub = view?.findViewById<TextView>(R.id.myInviteSub)
            myInviteSub?.text = info.f1
        } else {
            view?.findViewById<FrameLayout>(R.id.myCharmLl).gone()
            if (info.isShowTaskMenu) {
                view?.findViewById<LinearLayout>(R.id.myDailyLl).visible()
            } else {
                // As above, the daily row keeps its space when the task menu is off.
                view?.findViewById<LinearLayout>(R.id.myDailyLl).invisible()
            }
            val myDailySub = view?.findViewById<TextView>(R.id.myDailySub)
            myDailySub?.text = info.e1
            // The invite row and the props row background move together. Showing the invite row
            // gives props bg_my_item, hiding it gives bg_my_item3.
            if (info.inviteTag == 1) {
                view?.findViewById<LinearLayout>(R.id.myInviteLlMan).visible()
                val myInviteSub = view?.findViewById<TextView>(R.id.myInviteSub)
                myInviteSub?.text = info.f1

                view?.findViewById<LinearLayout>(R.id.myPropsLl)
                    ?.setBackgroundResource(com.zysj.tcyda.R.drawable.bg_my_item)
            } else {
                view?.findViewById<LinearLayout>(R.id.myInviteLlMan).gone()
                view?.findViewById<LinearLayout>(R.id.myPropsLl)
                    ?.setBackgroundResource(com.zysj.tcyda.R.drawable.bg_my_item3)
            }
        }
        //数据刷新
        if (CacheData.mSex == 0) {
            // The second pass shows the gold and pay rows when mSex == 0. Otherwise it shows the
            // VIP and pay rows with the Man suffix.
            view?.findViewById<RelativeLayout>(R.id.myGoldLl).visible()
            view?.findViewById<LinearLayout>(R.id.myPayLl).visible()
            view?.findViewById<LinearLayout>(R.id.myVipLlMan).gone()
            view?.findViewById<LinearLayout>(R.id.myPayLlMan).gone()

            val myGoldSub = view?.findViewById<TextView>(R.id.myGoldSub)
            myGoldSub?.text = "${info.i1}"
            // Same empty-or-"0" rule as UI9. Here the number and the unit go into separate views
            // instead of one concatenated text.
            if (TextUtils.isEmpty(info.j1) || TextUtils.equals("0", info.j1)) {
                view?.findViewById<LinearLayout>(R.id.myGoldBg).gone()
            } else {
                view?.findViewById<LinearLayout>(R.id.myGoldBg).visible()
                val myGoldNum = view?.findViewById<TextView>(R.id.myGoldNum)
                myGoldNum?.text = "${info.j1}"

                val myGoldUnit = view?.findViewById<TextView>(R.id.myGoldUnit)
                myGoldUnit?.text = "${info.k1}"
            }
            val myPaySub = view?.findViewById<TextView>(R.id.myPaySub)
            myPaySub?.text = "${info.h1}"
        } else {
            view?.findViewById<RelativeLayout>(R.id.myGoldLl).gone()
            view?.findViewById<LinearLayout>(R.id.myPayLl).gone()
            // vipInOff == 1 shows the VIP row. Any other value makes it invisible but keeps its
            // space.
            if (info.vipInOff == 1) {
                view?.findViewById<LinearLayout>(R.id.myVipLlMan).visible()
            } else {
                view?.findViewById<LinearLayout>(R.id.myVipLlMan).invisible()
            }
            view?.findViewById<LinearLayout>(R.id.myPayLlMan).visible()

            val myVipSubMan = view?.findViewById<TextView>(R.id.myVipSubMan)
            myVipSubMan?.text = "${info.g1}"
            val myPaySubMan = view?.findViewById<TextView>(R.id.myPaySubMan)
            myPaySubMan?.text = "${info.h1}"
        }
    }

    /**
     * 常用信息
     */
    private fun loadItemOne(info: UserInfo?) {
        if (info == null) return
        if (CacheData.mSex == 0) {
            // The goddess row depends only on mSex. The VIP row depends only on vipInOff.
            view?.findViewById<LinearLayout>(R.id.myGoddessLl).visible()
        } else {
            view?.findViewById<LinearLayout>(R.id.myGoddessLl).gone()
        }

        if (info.vipInOff == 1) {
            view?.findViewById<LinearLayout>(R.id.myVipLl).visible()
        } else {
            view?.findViewById<LinearLayout>(R.id.myVipLl).gone()
        }
        val myVipSub = view?.findViewById<TextView>(R.id.myVipSub)
        myVipSub?.text = "${info.g1}"

        // bg1 and bg2 are the two item backgrounds chosen between by t1.c below.
        val bg1 = com.zysj.tcyda.R.drawable.bg_my_item
        val bg2 = com.zysj.tcyda.R.drawable.bg_my_item2
        when (InitConfig.UI_TYPE) {

            AppUiType.UI3 -> {
                view?.findViewById<LinearLayout>(R.id.myGoddessLl)
                    ?.setBackgroundResource(if (info.t1?.c == true) bg1 else bg2)
                view?.findViewById<LinearLayout>(R.id.myVipLl)
                    ?.setBackgroundResource(if (CacheData.mSex == 0) bg1 else if (info.t1?.c == true) bg1 else bg2)
                view?.findViewById<LinearLayout>(R.id.myPropsLl)
                    ?.setBackgroundResource(if (CacheData.mSex != 0) com.zysj.tcyda.R.drawable.bg_my_item3 else bg1)
                val myPayWomanLl = view?.findViewById<LinearLayout>(R.id.myPayWomanLl)
                if (CacheData.mSex == 0) myPayWomanLl?.visible() else myPayWomanLl?.gone()
                val myPayWomanSub = view?.findViewById<TextView>(R.id.myPayWomanSub)
                myPayWomanSub?.text = "${info.h1}"
                // requireView throws without a view. The click opens the recharge page, the same
                // target as myPayLl.
                requireView().findViewById<LinearLayout>(R.id.myPayWomanLl).setOnClickListener {
                    mineFragmentManager.jumpToRechargePage()
                }
            }

            AppUiType.UI4 -> {
                view?.findViewById<LinearLayout>(R.id.myGoddessLl)
                    ?.setBackgroundResource(if (info.t1?.c == true) bg1 else bg2)
                view?.findViewById<LinearLayout>(R.id.myVipLl)
                    ?.setBackgroundResource(if (CacheData.mSex == 0) bg1 else if (info.t1?.c == true) bg1 else bg2)
            }

            AppUiType.UI9 -> {
                view?.findViewById<LinearLayout>(R.id.myVipLl)
                    ?.setBackgroundResource(if (CacheData.mSex != 0) com.zysj.tcyda.R.drawable.bg_my_item3_12 else bg1)
                val myPayWomanLl = view?.findViewById<LinearLayout>(R.id.myPayWomanLl)
                if (CacheData.mSex == 0) myPayWomanLl?.visible() else myPayWomanLl?.gone()
                val myPayWomanSub = view?.findViewById<TextView>(R.id.myPayWomanSub)
                myPayWomanSub?.text = "${info.h1}"
                requireView().findViewById<LinearLayout>(R.id.myPayWomanLl).setOnClickListener {
                    mineFragmentManager.jumpToRechargePage()
                }
            }

            else -> {
                // Types other than UI3, UI4 and UI9 reach this branch, such as UI5 and UI10. It
                // toggles the gold and daily rows by mSex.
                if (CacheData.mSex == 0) {
                    view?.findViewById<LinearLayout>(R.id.myGoldLlMan)?.gone()
                    //理论上，在UI1下也不会走到这里来
                    //如果走到这里来，先显示
                    if (info.isShowTaskMenu) {
                        view?.findViewById<LinearLayout>(R.id.myDailyWomanLl)?.visible()
                    } else {
                        view?.findViewById<LinearLayout>(R.id.myDailyWomanLl)?.gone()
                    }
                    // The daily click is set only in the mSex == 0 branch. In the other branch the
                    // row is hidden.
                    requireView().findViewById<LinearLayout>(R.id.myDailyWomanLl).setOnClickListener {
                        mineFragmentManager.jumpToTaskPage()
                    }
                } else {
                    view?.findViewById<LinearLayout>(R.id.myVipLl)?.gone()
                    view?.findViewById<LinearLayout>(R.id.myGoldLlMan)?.visible()
                    view?.findViewById<LinearLayout>(R.id.myDailyWomanLl)?.gone()
                }
            }
        }
    }

    /**
     * 个人主页，聊天设备
     */
    private fun loadItemTwo(info: UserInfo?) {
        if (info == null) return
        // A true videoCoverOff shows the video cover row, and a true helloContentOff shows the
        // greeting row.
        if (info.videoCoverOff) {
            view?.findViewById<LinearLayout>(R.id.myVideoCoverLl).visible()
        } else {
            view?.findViewById<LinearLayout>(R.id.myVideoCoverLl).gone()
        }
        if (info.helloContentOff) {
            view?.findViewById<LinearLayout>(R.id.myHiLl).visible()
        } else {
            view?.findViewById<LinearLayout>(R.id.myHiLl).gone()
        }

        val myVideoCoverSub = view?.findViewById<TextView>(R.id.myVideoCoverSub)
        // A null tip falls back to a string resource. An empty string is kept as it is.
        myVideoCoverSub?.text = info.videoCoverTips
            ?: AppUtils.getString(com.zysj.tcyda.R.string.my_video_cover_sub)
        val myHiSub = view?.findViewById<TextView>(R.id.myHiSub)
        myHiSub?.text = info.helloTips
            ?: AppUtils.getString(com.zysj.tcyda.R.string.my_custom_hell_sub)

        when (InitConfig.UI_TYPE) {
            // UI5 does nothing beyond the common row visibility set above.
            AppUiType.UI5 -> {
            }

            AppUiType.UI9 -> {
                // bg_my_item2_12 is used only when both rows are hidden. If either is shown, the
                // dynamic row gets bg_my_item.
                if (!info.videoCoverOff && !info.helloContentOff) {
                    view?.findViewById<LinearLayout>(R.id.myDynamicLl)?.setBackgroundResource(
                        com.zysj.tcyda.R.drawable.bg_my_item2_12
                    )
                } else {
                    view?.findViewById<LinearLayout>(R.id.myDynamicLl)
                        ?.setBackgroundResource(com.zysj.tcyda.R.drawable.bg_my_item)
                }
            }

            AppUiType.UI10 -> {
                view?.findViewById<LinearLayout>(R.id.myPropsLl)?.setBackgroundResource(
                    if (CacheData.mSex == 0) com.zysj.tcyda.R.drawable.bg_my_item
                    else com.zysj.tcyda.R.drawable.bg_my_item3
                )
                view?.findViewById<LinearLayout>(R.id.myGoldLlMan)
                    ?.setBackgroundResource(
                        if (info.t1?.c == true) com.zysj.tcyda.R.drawable.bg_my_item
                        else com.zysj.tcyda.R.drawable.bg_my_item2
                    )
                view?.findViewById<LinearLayout>(R.id.myDailyWomanLl)
                    ?.setBackgroundResource(
                        if (info.t1?.c != true) com.zysj.tcyda.R.drawable.bg_my_item2
                        else com.zysj.tcyda.R.drawable.bg_my_item
                    )
                // In UI10, mSex == 1 hides both rows after the flags above have set them, so the
                // flag values have no effect for that sex.
                if (CacheData.mSex == 1) {
                    view?.findViewById<LinearLayout>(R.id.myVideoCoverLl)?.gone()
                    view?.findViewById<LinearLayout>(R.id.myHiLl)?.gone()
                }
            }

            else -> {
                // The container is shown when at least one of its two rows is shown, and hidden
                // when both are hidden.
                if (info.videoCoverOff || info.helloContentOff) {
                    view?.findViewById<RoundLinearLayout>(R.id.myTabTwoLl)?.visible()
                } else {
                    view?.findViewById<RoundLinearLayout>(R.id.myTabTwoLl)?.gone()
                }
            }
        }

    }

    //我的-客服咨询
    private fun loadItemThree() {
        // Refreshes the unread count view. onResume fetches the service info before user info
        // redraws reach this step.
        onlineServiceInfoPre.setUnReadNum(view?.findViewById(R.id.mineTabNum))
    }

    /**
     * 监听
     */
    fun onClick() {
        //跳转自己的主页
        view?.findViewById<TextView>(R.id.mine_top_btn1)?.setOnClickListener {
            // Opens the user's own homepage, as opposed to another user's.
            mineFragmentManager.jumpToHomePage3Own()
        }
        //编辑
        view?.findViewById<TextView>(R.id.mine_top_btn2)?.setOnClickListener {
            MFGT.gotoEditActivity(activity, false)
        }
        //复制ID
        view?.findViewById<ImageView>(R.id.myCopy)?.setOnClickListener {
            mineFragmentManager.copyUserId()
        }
        //亲密朋友
        view?.findViewById<LinearLayout>(R.id.myFriendsLl)?.setOnClickListener {
            // Relation pages are picked by index: 1 for friends, 2 for liked, 3 for liked-by. The
            // numbers must match what jumpToRelationPage expects.
            mineFragmentManager.jumpToRelationPage(1)
        }
        //我喜欢
        view?.findViewById<LinearLayout>(R.id.myLikeLl)?.setOnClickListener {
            mineFragmentManager.jumpToRelationPage(2)
        }
        //喜欢我
        view?.findViewById<LinearLayout>(R.id.myLikeMeLl)?.setOnClickListener {
            mineFragmentManager.jumpToRelationPage(3)
        }
        //我的守护
        view?.findViewById<LinearLayout>(R.id.myGuardLl)?.setOnClickListener {
            mineFragmentManager.jumpToGuardPage()
        }
        //账户充值
        view?.findViewById<LinearLayout>(R.id.myPayLl)?.setOnClickListener {
            mineFragmentManager.jumpToRechargePage()
        }
        //动态
        view?.findViewById<LinearLayout>(R.id.myDynamicLl)?.setOnClickListener {
            mineFragmentManager.jumpToMyDynamicPage()
        }
        //金币钻石
        view?.findViewById<LinearLayout>(R.id.myGoldLlMan)?.setOnClickListener {
            // Both gold entries (myGoldLlMan here, myGoldLl below) open the income page.
            mineFragmentManager.jumpToMyIncome()
        }

        //ui1,2,6 下，点击事件单独处理
        if (InitConfig.UI_TYPE == AppUiType.UI1
            || InitConfig.UI_TYPE == AppUiType.UI6
            || InitConfig.UI_TYPE == AppUiType.UI2
        ) {
            // UI1 also enters this branch, but clickUI6 returns at once for UI1. So UI1 gets only
            // the shared listeners above and the level clicks below, and its charm click is bound
            // in loadUIBottomView.
            clickUI6()
        } else {
            //每日任务
            view?.findViewById<LinearLayout>(R.id.myDailyLl)?.setOnClickListener {
                mineFragmentManager.jumpToTaskPage()
            }
            //邀请好友
            view?.findViewById<LinearLayout>(R.id.myInviteLl)?.setOnClickListener {
                mineFragmentManager.jumpToInvite()
            }
            //ui5 下的邀请入口
            if (InitConfig.UI_TYPE == AppUiType.UI5) {
                // Only UI5 binds myInviteLlMan, although loadRechargeItem toggles that row for
                // other types too.
                view?.findViewById<LinearLayout>(R.id.myInviteLlMan)?.setOnClickListener {
                    mineFragmentManager.jumpToInvite()
                }
            }
            //金币
            view?.findViewById<RelativeLayout>(R.id.myGoldLl)?.setOnClickListener {
                mineFragmentManager.jumpToMyIncome()
            }
            //钻石
            view?.findViewById<LinearLayout>(R.id.myPayLlMan)?.setOnClickListener {
                // The pay and diamond entry opens the recharge page, like myPayLl above.
                mineFragmentManager.jumpToRechargePage()
            }
            //VIP
            view?.findViewById<LinearLayout>(R.id.myVipLlMan)?.setOnClickListener {
                mineFragmentManager.jumpToVipPage()
            }
            //VIP
            view?.findViewById<LinearLayout>(R.id.myVipLl)?.setOnClickListener {
                mineFragmentManager.jumpToVipPage()
            }
            //女神中心
            view?.findViewById<LinearLayout>(R.id.myGoddessLl)?.setOnClickListener {
                mineFragmentManager.jumpToGoddessPage()
            }
            //我的装扮
            view?.findViewById<LinearLayout>(R.id.myDressLl)?.setOnClickListener {
                mineFragmentManager.jumpToMyDressPage()
            }
            //视频封面
            view?.findViewById<LinearLayout>(R.id.myVideoCoverLl)?.setOnClickListener {
                mineFragmentManager.jumpToVideoPage()
            }
            //个人打招呼
            view?.findViewById<LinearLayout>(R.id.myHiLl)?.setOnClickListener {
                mineFragmentManager.jumpToHelloPage()
            }
            //举报
            view?.findViewById<LinearLayout>(R.id.myReportLl)?.setOnClickListener {
                mineFragmentManager.jumpToReportPage()
            }
            //帮助
            view?.findViewById<LinearLayout>(R.id.myHelpLl)?.setOnClickListener {
                mineFragmentManager.jumpToHelpPage()
            }
            //设置
            view?.findViewById<LinearLayout>(R.id.mySettingLl)?.setOnClickListener {
                mineFragmentManager.jumpToSettingPage()
            }
            //女神补贴
            if (InitConfig.UI_TYPE != AppUiType.UI4) {
                view?.findViewById<FrameLayout>(R.id.myCharmLl)?.setOnClickListener {
                    mineFragmentManager.gotoGoddessSubsidyCenter(activity)
                }
            }
            //我的道具
            view?.findViewById<LinearLayout>(R.id.myPropsLl)?.setOnClickListener {
                // Unlike most jumps, this one receives the activity.
                mineFragmentManager.jumpToMyPropsPage(activity)
            }
        }
        //美丽等级
        mineFragmentManager.clickMeiLiLevel(view?.findViewById(R.id.myCharmLvF))
        //财富等级
        mineFragmentManager.clickCaiFuLevel(view?.findViewById(R.id.myRichesLvF))
    }

    //ui2,ui6 下的点击事件
    private fun clickUI6() {
        // UI1 returns here, so only UI2 and UI6 bind these listeners.
        if (InitConfig.UI_TYPE != AppUiType.UI2 && InitConfig.UI_TYPE != AppUiType.UI6) {
            return
        }
        //每日任务
        view?.findViewById<LinearLayout>(R.id.myDailyLl)?.setOnClickListener {
            mineFragmentManager.jumpToTaskPage()
        }
        //我的动态
        view?.findViewById<LinearLayout>(R.id.myDynamicLlUI6)?.setOnClickListener {
            mineFragmentManager.jumpToMyDynamicPage()
        }
        //男性跳转VIP，女性跳转的金币/钻石
        view?.findViewById<LinearLayout>(R.id.myVipLlMan)?.setOnClickListener {
            // The same view opens income when mSex == 0 and the VIP page otherwise, which matches
            // the label shown for each sex.
            if (CacheData.mSex == 0) {
                mineFragmentManager.jumpToMyIncome()
            } else {
                mineFragmentManager.jumpToVipPage()
            }
        }
        //女神补贴
        view?.findViewById<FrameLayout>(R.id.myCharmLl)?.setOnClickListener {
            // In UI2 and UI6 the charm click is bound regardless of sex.
            mineFragmentManager.gotoGoddessSubsidyCenter(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released together with both presenters when the fragment is destroyed.
        RequestPersonHome.onDestroy()
        completeInfoPre.onDestroy()
        onlineServiceInfoPre.onDestroy()
    }

    override fun checkDataResult() {
        super<BaseSimpleFragment>.checkDataResult()
        val isVideoToRechargeDialog = Constants.isVideoToRechargeDialog
        val index = HomePageIndex.RECOMMEND
    }

    /**
     * 完善信息check
     */
    override fun setCompleteInfo(completeRepo: CompleteRepo?) {
        // The presenter fills remindLl from completeRepo. A null view lookup passes null.
        completeInfoPre.setCompleteInfoHome(completeRepo, view?.findViewById(R.id.remindLl), activity)
    }

    /***
     * 更新完善信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun completeEvent(event: String?) {
        // This handler receives every String posted on the bus. Only the exact string
        // "updateCompleteInfo" triggers a recount; all other strings are ignored.
        if (event == "updateCompleteInfo") {
            completeInfoPre.profilePercentage()
        }
    }

    /***
     * H5跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun webViewEvent(event: EventWeb) {
        // Web page codes 20 and 21 open the income and invite pages. Any other code does nothing.
        when (event.code) {
            20 -> {
                mineFragmentManager.jumpToMyIncome()
            }

            21 -> {
                mineFragmentManager.jumpToInvite()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mineClickEvent(event: MineClickEvent) {
        // Both the click event and the unread event go through the same refresh, so the badge
        // logic stays in one place.
        updateCustomerUnReadNum()
    }

    /***
     * 在线客服数量更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCustomerUnReadNumEvent(event: UpdateCustomerUnReadNumEvent) {
        updateCustomerUnReadNum()
    }

    /***
     * 更新在线客服数量
     */
    private fun updateCustomerUnReadNum() {
        // UI1, UI2 and UI6 update the badge through the manager. All other types write the count
        // into mineTabNum through the presenter.
        if (InitConfig.UI_TYPE == AppUiType.UI1
            || InitConfig.UI_TYPE == AppUiType.UI2
            || InitConfig.UI_TYPE == AppUiType.UI6
        ) {
            mineFragmentManager.updateOnlineCustomer()
        } else {
            onlineServiceInfoPre.setUnReadNum(view?.findViewById(R.id.mineTabNum))
        }
    }

    /**
     * 监听mine接口更新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMineUserInfo(event: EventDispatchingMineUserInfo) {
        // The manager's copy of the user info is updated before the fragment redraws, so the
        // manager calls made during initUserInfo see the new data.
        mineFragmentManager.initUserInfo(event.info)
        initUserInfo(event.info)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDispatchingHtmlInfo(event: EventDispatchingHtmlInfo) {
        // Web link info is passed only to the manager. The fragment draws nothing from it
        // directly.
        mineFragmentManager.initHtmlInfo(event.info)
    }

    private fun initBannerView() {
        // Returns without touching mineBanner when the current layout has no my_banner container.
        val bannerLayout = view?.findViewById<LinearLayout>(com.zysj.tcyda.R.id.my_banner) ?: return
        mineBanner = bannerLayout.findViewById(com.zysj.tcyda.R.id.home_banner)
        // 设置Banner的样式和属性
        mineBanner?.apply {
            // 设置自定义的指示器
            setIndicator(
                MyDrawableIndicator(
                    activity,
                    com.zysj.tcyda.R.mipmap.banner_normal,
                    com.zysj.tcyda.R.mipmap.banner_selected
                )
            )
            // Starts with an empty list. Entries come from receiveBannerInfo through setDatas.
            setAdapter(HomeBannerAdapter(emptyList(), 6))
            // 设置Banner的圆角
            setBannerRound(AppUtils.dip2px(5f).toFloat())
            // 设置指示器的位置
            setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveBannerInfo(event: com.callenia.baselibrary.event.EventBannerInfo) {
        // Every EventBannerInfo post reaches this handler. Events for any location other than MINE
        // are ignored.
        if (event.type != BannerLocation.MINE) {
            return
        }
        val bannerLayout = (view?.findViewById<LinearLayout>(com.zysj.tcyda.R.id.my_banner)) ?: return
        val info = event.info
        // A null or empty list hides the container. setDatas is still called with that list, so
        // the banner data is replaced either way.
        if (info.isNullOrEmpty()) {
            bannerLayout.visibility = View.GONE
        } else {
            bannerLayout.visibility = View.VISIBLE
        }
        // The banner is looked up again on every event, so this works even when initBannerView
        // left mineBanner null.
        mineBanner = bannerLayout.findViewById(com.zysj.tcyda.R.id.home_banner)
        mineBanner?.setDatas(info)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
