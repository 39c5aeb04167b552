/*
 * Drives the "mine" page of the home screen for several UI styles, chosen by InitConfig.UI_TYPE,
 * with content split by the cached gender CacheData.mSex (0 takes the female branch throughout).
 * initUserInfo must run before most loaders, because they read the stored userInfo and return
 * early while it is null. Each initTabUIx builds an ordered title-to-icon map in tabMap.
 * loadTabUI1 or loadTabUI11 then renders that map into tab views once the container has a width,
 * and tags each view with its icon id. A click on a tab is routed by that icon id through one of
 * the onClickUIx methods to a jumpTo method. Invite, income, goddess and subsidy pages first pass
 * through the checkVerify chain.
 */
package zyxd.fish.live.manager

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.forEachIndexed
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.callenia.baselibrary.bean.CharmInfo
import com.callenia.baselibrary.bean.HtmlInfo
import com.callenia.baselibrary.bean.MyRewardInfo
import com.callenia.baselibrary.bean.SignInfo
import com.callenia.baselibrary.bean.UserInfo
import com.callenia.baselibrary.callback.CallbackBoolean
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.EventRequestHtmlInfo
import com.callenia.baselibrary.extras.doOnIOThread
import com.callenia.baselibrary.extras.getColor
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.invisible
import com.callenia.baselibrary.extras.isEmpty
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.AppUtils.getImageId
import com.callenia.baselibrary.utils.AppUtils.getString
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.HomePageIndex
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.view.GaoSiImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.youth.banner.Banner
import com.zhpan.bannerview.BannerViewPager
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.adapter.MyRewardBannerAdapter
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.ui.activity.CompanionActivity
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.DynamicSelfPage
import zyxd.fish.live.ui.activity.MyDressShowPage
import zyxd.fish.live.ui.activity.ReportCentrePage
import zyxd.fish.live.ui.activity.SettingActivity
import zyxd.fish.live.ui.activity.SignTrueLoveActivity
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.ui.fragment.MineFragment
import zyxd.fish.live.ui.view.AutomaticLineLayoutTwo
import zyxd.fish.live.ui.view.HomeNewRewardDialog
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.HomeInit
import zyxd.fish.live.utils.HomeInitHelper
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.web.MyInComeActivity

class MineFragmentManager {

    /**
     * Maps tab title to icon resource id. LinkedHashMap insertion order is the order the tabs are
     * drawn. Putting an existing title again replaces its icon but keeps its original position.
     * Each initXTab method replaces the whole map, and the init*Tag helpers dereference it with
     * !!, so they must only run after a map has been assigned.
     */
    private var tabMap: LinkedHashMap<String, Int>? = null
    /**
     * Last profile passed to initUserInfo. The tab builders, riches loaders, sign, charm and
     * family methods all read it, and most of them do nothing while it is null.
     */
    private var userInfo: UserInfo? = null
    private val TAG = "MineFragmentManager_"
    private var mineBanner: Banner<*, *>? = null
    /**
     * Set by pause and resume; only written in this class.
     */
    private var isOnResume: Boolean = false
    /**
     * helpUrl, resetUrl, videoCoverUrl, incomeUrl and inviteUrl start empty and are filled by
     * initHtmlInfo. incomeUrl and inviteUrl can also be filled lazily from GlobalHtmlHelper when a
     * jump finds them empty.
     */
    private var helpUrl = ""
    private var resetUrl = ""
    private var videoCoverUrl = ""
    private var incomeUrl = ""
    private var inviteUrl = ""
    /**
     * Copied from userInfo.url only when that value is non-empty, so an empty url in a later
     * profile keeps the previous value.
     */
    private var customWebUrl = ""
    /**
     * Lazily found status bar spacer on the home page, cached after the first successful lookup in
     * updateStatuesBar.
     */
    private var statuesView: View? = null
    /**
     * tagName and tagItemView hold the tab most recently passed to updateSubView.
     * updateOnlineCustomer reads this pair, so they end up pointing at the last tab processed in a
     * loop.
     */
    private var tagName = ""
    private var tagItemView: View? = null
    /**
     * Backing list for the reward banner. It is cleared and refilled only when a profile carries
     * taskTips, so a profile without taskTips keeps the previous items.
     */
    private var rewardTaskList = mutableListOf<MyRewardInfo>()

    /**
     * Created on first use and reused, so repeated loadRewardBanner calls attach the same adapter
     * instance.
     */
    private val rewardAdapter by lazy {
        MyRewardBannerAdapter()
    }

    /**
     * Shows a vertically auto-scrolling banner of reward tasks, but only for UI5 and UI10. Any
     * other style, or a null view, leaves the banner untouched.
     */
    fun loadRewardBanner(view: View?, info: UserInfo) {
        val uiType = InitConfig.UI_TYPE
        if (uiType != AppUiType.UI5 && uiType != AppUiType.UI10) {
            return
        }
        if (null == view) {
            return
        }
        val banner = view.findViewById<BannerViewPager<MyRewardInfo>>(R.id.myDailyWomanBannerVp)
        // A null taskTips keeps the last list rather than clearing it. An empty non-null list
        // clears it and hides the banner below.
        if (info.taskTips != null) {
            rewardTaskList.clear()
            rewardTaskList.addAll(info.taskTips!!)
        }
        // With no items the banner is hidden and left unconfigured.
        if (rewardTaskList.size <= 0) {
            banner.gone()
            return
        }
        banner.visible()
        //轮播图
        banner.apply {
            setOrientation(ViewPager2.ORIENTATION_VERTICAL)
            setAdapter(rewardAdapter)
            setScrollDuration(500)
            setAutoPlaySmoothly(true)
            setAutoPlay(true) //自动播放
            setCanLoop(true) //开启循环播放
            setIndicatorVisibility(View.GONE)
            // create is called after all settings so that looping, autoplay and orientation apply
            // to the pages it builds from rewardTaskList.
            create(rewardTaskList)
            // Every page opens the daily task page, whatever its position or item.
            setOnPageClickListener { _, _ ->
                jumpToTaskPage()
            }
        }
    }

    /**
     * Refreshes the unread count on the customer-service tab. It only acts when updateSubView last
     * recorded a tab whose title matches one of the two help strings.
     */
    fun updateOnlineCustomer() {
        val tagName = tagName
        val tagItemView = tagItemView
        if (isEmpty(tagName) || tagItemView == null) {
            return
        }
        // The two help strings cover the UI6/UI2 help title and the UI4-style title used by the
        // default branch of initHelpTag.
        if (tagName == getString(R.string.my_help_ui6) || tagName == getString(R.string.my_help_ui4)) {
            // The unread number is written into the mineTabNum view inside that tab item.
            val tabSub = tagItemView.findViewById<TextView>(R.id.mineTabNum)
            MineFragment().onlineServiceInfoPre?.setUnReadNum(tabSub)
        }
    }

    /**
     * Renders the daily sign-in strip: the streak label, the sign button style, and one slot per
     * reward entry with icon, coins, day label, colours and a claim hint. It needs a current
     * activity and non-null info, otherwise it returns without changes.
     */
    private fun loadDailySign(view: View?, info: SignInfo?) {
        if (view == null) {
            return
        }
        val act = ZyBaseAgent.activity ?: return
        if (info == null) {
            return
        }

        // The rest of this method uses signedDays as a day count compared with slot numbers,
        // signedToday to pick between the "today" and "tomorrow" cases, and dayItems as a per-slot
        // icon list.
        val signedDays = info.c
        val signedToday = info.d
        val dayItems = info.g

        // The streak count is shown with a 天 suffix; for example, 3 shows "3天".
        view.findViewById<TextView>(R.id.mineDailySignDay).text = "${signedDays}天"
        val tvSign = view.findViewById<TextView>(R.id.mineDailySignTitle)

        // The button turns grey on a muted background after signing, and gets the yellow gradient
        // background otherwise.
        if (signedToday) {//已签到
            tvSign.setTextColor(act.getColor(R.color.color_BBBBBB))
            tvSign.setBackgroundResource(R.drawable.corner_bg_radius11_e9e8ec)
        } else {
            tvSign.setTextColor(getColor(R.color.white))
            tvSign.setBackgroundResource(R.drawable.corner_bg_radius11_f2e145_edb308)
        }
        // Clicking the strip opens the sign dialog of the shared daily-sign holder, passing the
        // page source label, and also records the click for analytics.
        view.findViewById<View>(R.id.mineDailySignParent).setOnClickListener {
            HomePageData.getDailySign()?.showSignDialog(
                act,
                "我的页面",
                null
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Each entry of b is expected as "x:reward". The part after the colon becomes the coin
        // text; for example, "3:50" yields "50", shown as "+50". Empty entries are skipped, and so
        // are entries whose split does not give exactly two parts, such as "50" or "1:2:3". That
        // means rewardList can be shorter than signList.
        val signList = info.b
        val rewardList = mutableListOf<String>()
        for (item in signList) {
            if (TextUtils.isEmpty(item)) {
                continue
            }
            val split = item.split(":".toRegex())
            if (split.size != 2) {
                continue
            }
            rewardList.add(split[1])
        }
        // The method stops here if the layout has no content container.
        val container = view.findViewById<LinearLayout?>(R.id.mineDailySignContent)
            ?: return
        // The return below is a non-local return from this whole method. Once the slots outrun
        // rewardList, the remaining slots are left as they were and nothing after the loop runs.
        container.forEachIndexed { index, signItem ->
            if (index >= rewardList.size) {
                return
            }
            val bg = signItem.findViewById<View>(R.id.dailySignBg)
            val daily = signItem.findViewById<TextView>(R.id.dailySignTips)
            val icon = signItem.findViewById<ImageView>(R.id.dailySignIcon)
            // Icons are taken by position from dayItems. Slots without a matching icon entry keep
            // whatever image they had.
            if (dayItems != null && index < dayItems.size) {
                // Icons are loaded by URL through GlobalUtilNew's loader at the same index as the
                // slot.
                val url = dayItems[index].b
                GlideUtilNew.load(icon, url)
            }
            // Coin text uses the same index, so slot i shows the i-th parsed reward.
            val aginCoins = rewardList[index]
            val coins = signItem.findViewById<TextView>(R.id.dailySignCoins)
            coins.text = "+$aginCoins"
            // num is the one-based day number of the slot and is compared with signedDays in every
            // branch below.
            val num = index + 1

            val day = signItem.findViewById<TextView>(R.id.dailySignDay)
            // signedDays is the streak count. When signedToday is set, day signedDays is "today".
            // Otherwise the next day, signedDays + 1, is. For example, signedDays = 2 unsigned
            // labels slot 3 as "今天".
            if (signedToday) {
                day.text = if (num == signedDays) "今天" else "第${num}天"
            } else {
                day.text = if (num == (signedDays + 1)) "今天" else "第${num}天"
            }
            if (signedToday) {
                // Slots for days already signed use the grey style and later slots use the
                // highlight. In the unsigned case, num < signedDays + 1 is the same as
                // num <= signedDays.
                if (num <= signedDays) {
                    day.setTextColor(act.getColor(R.color.color_4A4A4D))
                    coins.setTextColor(act.getColor(R.color.color_4A4A4D))
                    bg.setBackgroundResource(R.drawable.corner_bg_radius6_f6f6f6)
                } else {
                    day.setTextColor(act.getColor(R.color.color_FFBE00))
                    coins.setTextColor(act.getColor(R.color.color_FFBE00))
                    bg.setBackgroundResource(R.drawable.corner_bg_radius6_fcfad6)
                }
            } else {
                if (num < (signedDays + 1)) {
                    day.setTextColor(act.getColor(R.color.color_4A4A4D))
                    coins.setTextColor(act.getColor(R.color.color_4A4A4D))
                    bg.setBackgroundResource(R.drawable.corner_bg_radius6_f6f6f6)
                } else {
                    day.setTextColor(act.getColor(R.color.color_FFBE00))
                    coins.setTextColor(act.getColor(R.color.color_FFBE00))
                    bg.setBackgroundResource(R.drawable.corner_bg_radius6_fcfad6)
                }
            }
            if (signedToday) {
                // After a full seven-day run with today signed, the hint wraps to day 1. For
                // example, signedDays = 7 with signedToday set marks slot 1 as claimable tomorrow.
                if (num == 1 && signedDays == 7) {
                    daily.text = "明日可领"
                    daily.visibility = View.VISIBLE
                } else if (num == (signedDays + 1)) {
                    daily.text = "明日可领"
                    daily.visibility = View.VISIBLE
                } else {
                    daily.visibility = View.INVISIBLE
                }
            } else {
                if (num == (signedDays + 1)) {
                    daily.text = "今日可领"
                    daily.visibility = View.VISIBLE
                } else {
                    daily.visibility = View.INVISIBLE
                }
            }

        }
    }

    /**
     * Entry point after the profile arrives. It stores the profile first, because the later steps
     * and most other loaders read this.userInfo. It then caches the display name, asks for the
     * remote HTML config, keeps a non-empty custom web URL, and refreshes the edit-profile
     * presenter.
     */
    fun initUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
        // getUserName falls back to the already cached nickname when the profile has none, so an
        // empty nickname does not wipe the cached one.
        CacheData.mNick = getUserName(userInfo)
        requestHtml()
        if (!TextUtils.isEmpty(userInfo.url)) {
            customWebUrl = userInfo.url!!
        }
        initOrUpdateEditInfo()
    }

    /**
     * Refreshes the edit-profile presenter of the home page. It is skipped when that page is
     * finishing or gone, so that a closed page is not touched.
     */
    private fun initOrUpdateEditInfo() {
        val page = HomePageData.getPage()
        if (AppUtils.isPageFinish(page)) {
            return
        }
        // initEditInfo runs before updateEditInfo on the same presenter.
        page.editPresenter.run {
            initEditInfo()
            updateEditInfo()
        }
    }

    //请求远程配置
    fun requestHtml() {
        //请求获取html网址
        val event = EventRequestHtmlInfo(true)
        // The request is only posted on the default EventBus. Its reply comes back separately, and
        // initHtmlInfo consumes it.
        EventBus.getDefault().post(event)
    }

    //接收远程配置返回信息
    fun initHtmlInfo(htmlInfo: HtmlInfo) {
        // Builds page URLs from the remote config and publishes them. For example, with mSex 1 the
        // help URL becomes helpCenter + "?sex=1". The invite URL becomes inviteH5 +
        // "?userId=<id>&sex=1", using the cached user id and gender at the time of the call.
        helpUrl = htmlInfo.helpCenter + "?sex=${CacheData.mSex}"
        videoCoverUrl = htmlInfo.videoConver
        incomeUrl = htmlInfo.incomeUrl
        inviteUrl =
            htmlInfo.inviteH5 + "?userId=${CacheData.mUserId}&sex=${CacheData.mSex}"

        // Besides the local fields, the values are written to the shared CacheData and Constants,
        // so other screens read the same URLs.
        CacheData.videoConverUrl = htmlInfo.videoConver
        CacheData.qualityGoddessUrl = htmlInfo.superUserV2
        resetUrl = htmlInfo.logoutH5
        Constants.resetUrl = resetUrl
        CacheData.inviteUrlPath = inviteUrl
    }

    /**
     * Returns the profile nickname, or the cached nickname when the profile nickname is empty.
     */
    fun getUserName(info: UserInfo): String {
        val nickname = info.a
        return if (TextUtils.isEmpty(nickname)) CacheData.mNick
        else
            nickname
    }

    /**
     * Picks the avatar URL in order: x first, then l, then the cached avatar. The result is also
     * stored as CacheData.mAvatarReview.
     */
    fun getIconUrl(info: UserInfo): String {
        // This writes the base library's CacheData, a different class from the imported zyxd
        // CacheData used in the rest of this method.
        com.callenia.baselibrary.utils.CacheData.mAvatar = info.l
        var portrait = info.x

        if (TextUtils.isEmpty(portrait)) {
            portrait = info.l//使用中头像
            if (TextUtils.isEmpty(portrait)) {//无头像时使用缓存头像
                portrait = CacheData.mAvatar
            } else {
                // The self profile is pushed through IMLoginManager.updateSelfInfo only when l
                // differs from the cached avatar, so an unchanged avatar causes no update.
                if (TextUtils.equals(CacheData.mAvatar, portrait).not()) {
                    //发生改变
                    CacheData.mAvatar = portrait
                    IMLoginManager.updateSelfInfo()
                }
            }
        }
        CacheData.mAvatarReview = portrait!!
        return portrait!!
    }

    //初始化魅力等级展示开关
    fun initRichCharClickSwitch(info: UserInfo) {
        // Sets the level threshold from hideLevCfg and the flag that says whether the level is
        // reached. The female branch compares charmLev and the other branch compares v. For
        // example, hideLevCfg 5 with charmLev 7 sets the flag to true, and with charmLev 4 to
        // false.
        if (CacheData.mSex == 0) {
            Constants.richCharmLvClickLv = info.hideLevCfg
            Constants.richCharmLvClick = info.charmLev >= Constants.richCharmLvClickLv
        } else {
            Constants.richCharmLvClickLv = info.hideLevCfg
            Constants.richCharmLvClick = info.v >= Constants.richCharmLvClickLv
        }
    }

    //查看自己主页3.0
    fun jumpToHomePage3Own() {
        // Opens the user's own home page with the cached user id; it does nothing without a
        // current activity.
        val act = ZyBaseAgent.activity ?: return
        MFGT.goToPersonaHomePage3Own(act, CacheData.mUserId)
    }

    //复制自己id
    fun copyUserId() {
        // Copies the cached user id as text, using the current activity as context.
        val act = ZyBaseAgent.activity ?: return
        AppUtil.copyData(act, "${CacheData.mUserId}")
    }

    //关注，粉丝，访客页面
    fun jumpToRelationPage(current: Int) {
        // current is passed unchanged to the relation page as the page to show first.
        val act = ZyBaseAgent.activity ?: return
        MFGT.gotoRelationActivity(act, current)
    }

    //守护页面
    fun jumpToGuardPage() {
        val act = ZyBaseAgent.activity ?: return
        AppUtils.startActivity(act, CompanionActivity::class.java, false)
    }

    //跳转每日任务
    fun jumpToTaskPage() {
        // Caches the home activity, records a gender-specific click event, then asks the
        // daily-sign holder for fresh data. The reward page opens only when that request reports
        // 1, so any other result or a missing holder opens nothing.
        val act = ZyBaseAgent.activity ?: return
        ZyBaseAgent.cacheHomeActivity(act)
        if (CacheData.mSex == 0)
            AppUtil.trackEvent(act, "click_DailyReward_Female")
        else
            AppUtil.trackEvent(act, "click_DailyReward_Male")
        HomePageData.getDailySign()?.request {
            if (it == 1) {
                AppUtils.startActivity(act, DailyRewardActivity::class.java, false)
            }
        }
    }

    /**
     * 女：魅力、金币余额、邀请
     * 男：任务、VIP、充值
     */
    fun loadRichesUi12(view: View?) {
        // Fills the riches bar for UI12. Women get charm, gold balance and invite; men get task,
        // VIP and recharge. Views that the layout lacks are skipped through ?., and any exception
        // is printed and swallowed.
        try {
            val userInfo = this.userInfo ?: return
            if (view == null) {
                return
            }
            val llDaily = view.findViewById<View>(R.id.myDailyLl) //任务与签到
            val llCharm = view.findViewById<View>(R.id.myCharmLl) //女- 魅力
            val llGold = view.findViewById<View>(R.id.myGoldLl) //金币余额
            val llVip = view.findViewById<View>(R.id.myVipLlMan) //会员
            val llInvite = view.findViewById<View>(R.id.myInviteLl) //邀请
            val llPay = view.findViewById<View>(R.id.myPayLlMan) //男- 充值

            // Each branch hides the other gender's blocks with GONE, so they take no space.
            if (CacheData.mSex == 0) {
                llDaily?.visibility = View.GONE
                llVip?.visibility = View.GONE
                llPay?.visibility = View.GONE
                val tvCharmTitle = view.findViewById<TextView>(R.id.myCharmTitle) //女- 魅力
                val charmInfo = userInfo.s1 //女- 魅力
                // With no charm info the charm block keeps its previous visibility.
                if (charmInfo != null) {
                    llCharm?.visibility = View.VISIBLE
                    //一级标题判断是否展示
                    if (!isEmpty(charmInfo.c) && tvCharmTitle != null) {
                        tvCharmTitle.text = charmInfo.c
                    }
                    updateCharmSub(view, charmInfo)
                }
                llGold?.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.myGoldNum)?.text = userInfo.j1.toString()
                view.findViewById<TextView>(R.id.myGoldUnit)?.text = userInfo.k1.toString()

                // The invite block is INVISIBLE, not GONE, when inviteTag is not 1, so the bar
                // keeps its spacing.
                llInvite?.visibility = if (userInfo.inviteTag == 1) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }

                view.findViewById<TextView>(R.id.myInviteSub)?.text = userInfo.f1
            } else {
                //男：vip 金币
                llCharm?.visibility = View.GONE
                llGold?.visibility = View.GONE
                llInvite?.visibility = View.GONE

                // The task block likewise stays INVISIBLE rather than GONE when the menu is off.
                llDaily?.visibility = if (userInfo.isShowTaskMenu) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                view.findViewById<TextView>(R.id.myDailySub)?.text = userInfo.e1

                llVip?.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.myVipSubMan)?.text = userInfo.g1.toString()

                llPay?.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.myPaySubMan)?.text = userInfo.h1.toString()

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //跳转邀请页面
    fun jumpToInvite() {
        // Opens the invite web page only after checkVerify reports success. An empty inviteUrl,
        // which happens before initHtmlInfo has run, is rebuilt from GlobalHtmlHelper with the
        // cached user id and gender, and the result is kept in the field for later calls.
        checkVerify {
            if (!it) return@checkVerify
            if (ZyBaseAgent.activity == null) return@checkVerify
            // The SDK check leads to the same steps in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (TextUtils.isEmpty(inviteUrl)) {
                    inviteUrl =
                        GlobalHtmlHelper.getInviteUrl(CacheData.mUserId, CacheData.mSex)
                }
                startInvitePage(inviteUrl)
            } else {
                if (TextUtils.isEmpty(inviteUrl)) {
                    inviteUrl =
                        GlobalHtmlHelper.getInviteUrl(CacheData.mUserId, CacheData.mSex)
                }
                startInvitePage(inviteUrl)
            }
        }
    }

    /**
     * A non-empty URL opens in the in-app web page titled 邀请拿奖励; an empty one only shows a toast.
     */
    private fun startInvitePage(inviteUrl: String) {
        val pageFinish = ZyBaseAgent.activity ?: return
        if (!TextUtils.isEmpty(inviteUrl)) {
            AppUtil.jumpToMyWebPage(pageFinish, inviteUrl, "邀请拿奖励", false)
        } else {
            ToastUtil.showToast("jumpToInvite null")
        }
    }

    //跳转视频介绍页面
    fun jumpToVideoPage() {
        val act = ZyBaseAgent.activity ?: return
        //埋点-我的页面视频简介
        AppUtil.trackEvent(act, "click_VideoCover_InMyPage")
        MFGT.gotoVideoCoverAt(act)
    }

    //跳转vip页面
    fun jumpToVipPage() {
        val act = ZyBaseAgent.activity ?: return
        // The recharge flag is reset before the VIP page opens, so it reflects only purchases made
        // from this visit.
        CacheData.rechargeVipSuccess = false
        AppUtils.startActivity(act, VipMemberCenterActivity::class.java, false)
        if (CacheData.mSex == 0)
            AppUtil.trackEvent(act, "click_VIP_InMyPage_Female")
        else
            AppUtil.trackEvent(act, "click_VIP_InMyPage_Male")
    }

    /**
     * Runs after checkVerify succeeds. It falls back to GlobalHtmlHelper.myRewardUrl when no
     * income URL came from the remote config, stores the chosen URL in the base
     * CacheData.incomeUrl, and then starts MyInComeActivity. If the URL is still empty, nothing
     * opens.
     */
    fun jumpToMyIncome() {
        checkVerify {
            if (!it) return@checkVerify
            if (TextUtils.isEmpty(incomeUrl)) {
                incomeUrl = GlobalHtmlHelper.myRewardUrl
            }
            val act = ZyBaseAgent.activity ?: return@checkVerify
            if (!TextUtils.isEmpty(incomeUrl)) {
                ZyBaseAgent.cacheHomeActivity(act)
                com.callenia.baselibrary.utils.CacheData.incomeUrl = incomeUrl
                AppUtils.startActivity(act, MyInComeActivity::class.java, false)
            }
        }
    }

    //充值页面
    fun jumpToRechargePage() {
        val act = ZyBaseAgent.activity ?: return
        AppUtil.trackEvent(act, "click_RechargeBT_inMyPage")
        // The recharge screen is opened with the source label 我的页面; no activity is passed to it,
        // the current one is only used for the tracking event.
        MFGT.gotoEtcActivity("我的页面")
    }

    //跳转女神认证页
    fun jumpToGoddessPage() {
        // The goddess web view opens only after checkVerify reports success and while an activity
        // is current, and the click is tracked after it opens.
        checkVerify {
            if (!it) return@checkVerify
            val act = ZyBaseAgent.activity ?: return@checkVerify
            AppUtil.jumpToGoddessWebView(act)
            AppUtil.trackEvent(act, "click_Goddess_InMyPage_Female")
        }
    }

    //跳转动态
    fun jumpToMyDynamicPage() {
        val act = ZyBaseAgent.activity ?: return
        AppUtil.trackEvent(act, "click_Moments_InMyPage")
        AppUtils.startActivity(act, DynamicSelfPage::class.java, false)
    }

    //跳转我的装扮
    fun jumpToMyDressPage() {
        // A configured dress URL opens as a web page. Otherwise the native MyDressShowPage opens,
        // and only that path sends the tracking event.
        val act = ZyBaseAgent.activity ?: return
        val url = GlobalHtmlHelper.userDressUrl
        if (null == url || url.isEmpty()) {
            AppUtils.trackEvent(act, "click_MyDressUp_InMyPage")
            AppUtils.startActivity(act, MyDressShowPage::class.java, false)
        } else {
            AppUtils.jumpToMyWebPage(act, url, "", false)
        }
    }

    //跳转打招呼页面
    fun jumpToHelloPage() {
        val act = ZyBaseAgent.activity ?: return
        AppUtil.trackEvent(act, "click_CustomSalutation_InMyPage")
        MFGT.gotoEditHelloAt(act)
    }

    //跳转举报中心页面
    fun jumpToReportPage() {
        // The report URL is built for the signed-in account id. When it comes back empty, the
        // native report page is used instead.
        val act = ZyBaseAgent.activity ?: return
        val url = GlobalHtmlHelper.getReportUrl(AppAccountHelper.getUserId())
        if (isNoEmpty(url)) {
            AppUtils.jumpToMyWebPage(act, url, "举报中心", false)
        } else {
            AppUtils.startActivity(act, ReportCentrePage::class.java, false)
        }
    }

    //跳转帮助页面
    fun jumpToHelpPage() {
        // Delegates entirely to the shared customer web entry and needs no activity here.
        AppUtil.startCustomerWeb()
    }

    //跳转设置页面
    fun jumpToSettingPage() {
        val act = ZyBaseAgent.activity ?: return
        ZyBaseAgent.cacheHomeActivity(act)
        AppUtils.startActivity(act, SettingActivity::class.java, false)
    }

    /**
     * 款式1
     */
    fun initTabUI1(view: View?) {
        // Style 1: builds the tab map for the gender from the stored profile, then renders it.
        // With no profile yet, no new map is built, and loadTabUI1 renders whatever map is already
        // held, or nothing if none.
        if (CacheData.mSex == 0) {
            initGirlTab(userInfo)
        } else {
            initBoyTab(userInfo)
        }
        loadTabUI1(view)
    }

    //跳转页面
    fun onClickUI1(view: View?) {
        // Click router for default-style tabs. loadTabItem stores each tab's icon id as the view
        // tag, and this maps it to a jump, so a new tab only reacts if its icon id is added here.
        // Views without an Int tag are ignored.
        if (view == null) {
            return
        }
        val tag = view.tag
        if (tag !is Int) {
            return
        }
        when (tag) {
            R.mipmap.say_hello_auto_icon -> {
                jumpToHelloPage()
            }

            R.mipmap.mine_vip_page -> {
                jumpToVipPage()
            }

            R.mipmap.mine_rewards_icon -> {
                jumpToTaskPage()
            }

            R.mipmap.mine_invite_icon -> {
                jumpToInvite()
            }

            R.mipmap.mine_video_page -> {
                jumpToVideoPage()
            }

            R.mipmap.fine_girl_icon -> {
                jumpToGoddessPage()
            }

            R.mipmap.mine_guard_icon -> {
                jumpToGuardPage()
            }

            R.mipmap.mine_dress_show_icon -> {
                jumpToMyDressPage()
            }

            R.mipmap.mine_help_icon -> {
                jumpToHelpPage()
            }

            R.mipmap.mine_setting_icon -> {
                jumpToSettingPage()
            }

            R.mipmap.my_icon_props_a -> {
                jumpToMyPropsPage(ActivityUtils.getTopActivity())
            }
        }
    }

    //首页加载每日签到
    fun loadDailySign(view: View?, signType: Int) {
        // Public entry for the daily sign strip, active only in UI4. Not to be confused with the
        // private overload that takes a SignInfo.
        if (InitConfig.UI_TYPE != AppUiType.UI4) {
            return
        }
        loadDailySignData(view, signType)
    }

    //首页加载每日签到
    fun loadDailySignData(view: View?, signType: Int) {
        // With signType 1 the already loaded sign data is rendered directly. Any other value first
        // requests fresh data and renders only when the request reports 1. Missing data returns
        // without rendering in both cases.
        val dailySign = HomePageData.getDailySign() ?: return
        if (signType == 1) {
            loadDailySign(view, dailySign.data?.b ?: return)
            return
        } else {
            dailySign.request {
                if (it == 1) {
                    loadDailySign(view, dailySign.data.b ?: return@request)
                }
            }
        }
    }

    /**
     * UI4 only: shows the VIP background image when vipInOff is 1. Women then always hide it and
     * get a charm block that opens the goddess subsidy page. Men lose the charm block, and the
     * image opens the VIP page.
     */
    fun loadUI4VipEntrance(view: View?) {
        if (InitConfig.UI_TYPE != AppUiType.UI4) {
            return
        }
        if (null == view) {
            return
        }
        if (userInfo == null) {
            return
        }
        val llCharm = view.findViewById<View>(R.id.myCharmLl) //女- 魅力
        val vipBgImg = view.findViewById<ImageView>(R.id.vipBgImgUI4)

        vipBgImg.visibility = if (userInfo!!.vipInOff == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // For women the VIP image is hidden right after the visibility set above, so vipInOff only
        // has a visible effect for men.
        if (CacheData.mSex == 0) {
            vipBgImg.gone()
            //女生
            llCharm.setOnClickListener {
                gotoGoddessSubsidyCenter(ActivityUtils.getTopActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            updateCharmInfo(view, llCharm)
        } else {
            //男生
            llCharm.gone()
            vipBgImg.setOnClickListener {
                jumpToVipPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**--------------------------------------初始化Tab-------------------------------------------------*/
    private fun initBoyTab(userInfo: UserInfo?) {
        // Men's tabs for the default style, in this order: VIP, daily, video cover, greeting,
        // invite, then the help-group tabs. Each helper adds its tab only when its profile switch
        // allows.
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap(10)
        initVipTag(userInfo)
        initRewardTag(userInfo)
        initVideoPageTag(userInfo)
        initSayHelloTag(userInfo)
        initInviteTag(userInfo)
        initHelpTag()
    }

    /**
     * Same as the men's list, with 优质女神 inserted first so it is drawn as the first tab. Its title
     * matches the literal that updateSubView checks for the goddess badge.
     */
    private fun initGirlTab(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap(13)
        tabMap!!["优质女神"] = R.mipmap.fine_girl_icon
        initVipTag(userInfo)
        initRewardTag(userInfo)
        initVideoPageTag(userInfo)
        initSayHelloTag(userInfo)
        initInviteTag(userInfo)
        initHelpTag()
    }

    /**
     * Adds the invite tab only when inviteTag is 1. The icon depends on the style, and each icon
     * id must match a case in the click router for that style.
     */
    private fun initInviteTag(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        if (userInfo.inviteTag == 1) {
            // UI12 resolves its icon by resource name at runtime, and onClickUI12 compares against
            // the same name.
            when (InitConfig.UI_TYPE) {
                AppUiType.UI12 -> {
                    tabMap!!.put(
                        getString(R.string.my_invite),
                        getImageId("my_icon_invite_l")
                    )
                }

                AppUiType.UI6 -> {
                    tabMap!!.put(
                        getString(R.string.my_invite),
                        R.mipmap.my_icon_invite_ui6
                    )
                }

                AppUiType.UI2 -> {
                    tabMap!![getString(R.string.my_invite)] =
                        R.mipmap.my_icon_invite_ui2
                }

                else -> {
                    //旧样式
                    tabMap!!.put(
                        getString(R.string.my_invite),
                        R.mipmap.mine_invite_icon
                    )
                }
            }
        }
    }

    /**
     * Adds the task tab only when isShowTaskMenu is set. The title differs by gender, and both
     * titles are the ones updateSubView checks to show the reward dot.
     */
    private fun initRewardTag(userInfo: UserInfo) {
        if (userInfo.isShowTaskMenu) {
            if (CacheData.mSex == 0) {
                tabMap!!.put(
                    getString(R.string.my_daily_ui10),
                    R.mipmap.mine_rewards_icon
                )
            } else {
                tabMap!!.put(
                    getString(R.string.my_daily_man_ui10),
                    R.mipmap.mine_rewards_icon
                )
            }
        }
    }

    /**
     * helloContentOff being true is what adds the greeting tab here.
     */
    private fun initSayHelloTag(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        if (userInfo.helloContentOff) {
            when (InitConfig.UI_TYPE) {
                AppUiType.UI12 -> {
                    tabMap!!.put(
                        getString(R.string.my_hi_ui6),
                        getImageId("my_icon_hi_l")
                    )
                }

                AppUiType.UI6 -> {
                    tabMap!!.put(
                        getString(R.string.my_hi_ui6),
                        R.mipmap.my_icon_hi_ui6
                    )
                }

                AppUiType.UI2 -> {
                    tabMap!!.put(
                        getString(R.string.my_hi_ui6),
                        R.mipmap.my_icon_hi_b
                    )
                }

                else -> {
                    tabMap!!.put(
                        getString(R.string.my_hi_ui6),
                        R.mipmap.say_hello_auto_icon
                    )
                }
            }

        }
    }

    /**
     * VIP tab, added only when vipInOff is 1.
     */
    private fun initVipTag(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        if (userInfo.vipInOff == 1) {
            when (InitConfig.UI_TYPE) {
                AppUiType.UI12 -> {
                    tabMap!!.put(
                        getString(R.string.my_vip),
                        getImageId("my_icon_vip_l")
                    )
                }

                AppUiType.UI6 -> {
                    tabMap!!.put(
                        getString(R.string.my_vip),
                        R.mipmap.my_icon_vip_ui6
                    )
                }

                AppUiType.UI2 -> {
                    tabMap!!.put(
                        getString(R.string.my_vip),
                        R.mipmap.my_icon_vip_b
                    )
                }

                else -> {
                    tabMap!![getString(R.string.my_vip)] = R.mipmap.mine_vip_page
                }
            }
        }
    }

    /**
     * Video cover tab, added only for a non-null profile with videoCoverOff set.
     */
    private fun initVideoPageTag(userInfo: UserInfo?) {
        if (userInfo != null && userInfo.videoCoverOff) {
            when (InitConfig.UI_TYPE) {
                AppUiType.UI12 -> {
                    tabMap!!.put(
                        getString(R.string.my_video_cover),
                        getImageId("my_icon_video_cover_l")
                    )
                }

                AppUiType.UI6 -> {
                    tabMap!!.put(
                        getString(R.string.my_video_cover),
                        R.mipmap.my_icon_video_cover_ui6
                    )
                }

                AppUiType.UI2 -> {
                    tabMap!![getString(R.string.my_video_cover)] =
                        R.mipmap.my_icon_video_cover_b
                }

                else -> {
                    tabMap!![getString(R.string.my_video_cover)] = R.mipmap.mine_video_page
                }
            }
        }
    }

    /**
     * Appends the closing tabs for report, customer service and settings. UI12 uses literal
     * titles; the default branch instead adds guard, dress, props, help and settings.
     */
    private fun initHelpTag() {
        when (InitConfig.UI_TYPE) {
            AppUiType.UI12 -> {
                tabMap!!.put("举报", getImageId("my_icon_report_l"))
                tabMap!!.put("客服", getImageId("my_icon_help_l"))
                tabMap!!.put(
                    getString(R.string.my_setting),
                    getImageId("my_icon_setting_l")
                )
            }

            AppUiType.UI6 -> {
                tabMap!!.put(
                    getString(R.string.my_report),
                    R.mipmap.my_icon_report_ui6
                )
                tabMap!!.put(
                    getString(R.string.my_help_ui6),
                    R.mipmap.my_icon_help_ui6
                )
                tabMap!!.put(
                    getString(R.string.my_setting),
                    R.mipmap.my_icon_setting_ui6
                )
            }

            AppUiType.UI2 -> {
                tabMap!![getString(R.string.my_report)] =
                    R.mipmap.my_icon_report_b
                tabMap!![getString(R.string.my_help_ui6)] =
                    R.mipmap.my_icon_help_b
                tabMap!![getString(R.string.my_setting)] =
                    R.mipmap.my_icon_setting_b
            }

            else -> {
                // In the default branch the help title is my_help_ui4, one of the two titles
                // updateOnlineCustomer checks to attach the unread count.
                tabMap!!.put(getString(R.string.my_guard), R.mipmap.mine_guard_icon)
                tabMap!!.put(getString(R.string.my_dress), R.mipmap.mine_dress_show_icon)
                tabMap!![getString(R.string.my_props)] =
                    R.mipmap.my_icon_props_a
                tabMap!!.put(getString(R.string.my_help_ui4), R.mipmap.mine_help_icon)
                tabMap!![getString(R.string.my_setting)] = R.mipmap.mine_setting_icon
            }
        }
    }

    /**
     * Adds the dress and props tabs, and for UI12 also 动态. Titles that are already in the map keep
     * their earlier position and only get the new icon.
     */
    private fun initMyDress() {
        when (InitConfig.UI_TYPE) {
            AppUiType.UI12 -> {
                tabMap!!.put("动态", getImageId("my_icon_dynamic_l"))
                tabMap!!.put("装扮", getImageId("my_icon_dress_l"))
                tabMap!!.put("道具", getImageId("my_icon_props_l"))
            }

            AppUiType.UI6 -> {
                tabMap!![getString(R.string.my_dress)] =
                    R.mipmap.my_icon_dress_ui6
                tabMap!![getString(R.string.my_props)] =
                    R.mipmap.my_icon_props_f
            }

            AppUiType.UI2 -> {
                tabMap!![getString(R.string.my_dress)] =
                    R.mipmap.my_icon_dress_b
                tabMap!![getString(R.string.my_props)] =
                    R.mipmap.my_icon_props_b
            }

            else -> {
                tabMap!![getString(R.string.my_dress)] =
                    R.mipmap.my_icon_dress_b
                tabMap!![getString(R.string.my_props)] =
                    R.mipmap.my_icon_props_b
            }
        }
    }

    /**
     * tabTwo
     */
    private fun loadTabUI1(view: View?) {
        // Renders tabMap into mineTabContainerList. It first refreshes badges on the tab views
        // that already exist. The list is only cleared and rebuilt when the number of tabs has
        // changed, and the rebuild waits for layout so the width is known.
        if (view == null) {
            return
        }
        if (tabMap === null) {
            return
        }
        val tabList = view.findViewById<LinearLayout>(R.id.mineTabContainerList)
        // tabList's direct children are the row views that loadTabItem adds, one per build; when
        // that count equals the tab count, nothing is redrawn.
        if (tabMap!!.size == tabList.childCount) {
            return
        }
        // The first child is the row built earlier, and its children are tab items. Each item's
        // title is read back from its name view to refresh its badge. If the row holds as many
        // items as tabMap, for example 9 and 9, the views are kept. If it holds 8 while the map
        // now has 9, the list is rebuilt.
        val firstTab = tabList.getChildAt(0)
        if (firstTab != null) {
            val tabTwo = firstTab as ViewGroup
            val count = tabTwo.childCount
            for (i in 0 until count) {
                val tabItem = tabTwo.getChildAt(i)
                if (tabItem != null) {
                    val tabName = tabItem.findViewById<TextView>(R.id.mineTabName)
                    val title = AppUtils.getStringByTv(tabName)
                    updateSubView(title, tabItem)
                }
            }
            if (tabMap!!.size == count) {
                return
            }
        }
        // Clearing first means the rebuild starts empty, so old tab views do not stay next to the
        // new row.
        tabList.removeAllViews()
        val vto = tabList.viewTreeObserver
        // 等布局完成拿到宽度后再添加tab
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before building. Adding the row causes another
                // layout pass, which would otherwise call this again and append more rows.
                tabList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Each tab gets a quarter of the measured width; for example, a 1080 px list gives
                // 270 px per tab, four to a row.
                loadTabItem(tabList, tabList.width / 4)
            }
        })
    }

    /**
     * Builds one AutomaticLineLayoutTwo row from tabMap and adds it to lineLayout. Each tab gets
     * the same width, its icon, badge, title and click routing. It returns without change when no
     * application is available, and it needs tabMap to be non-null.
     */
    internal fun loadTabItem(lineLayout: LinearLayout, itemWidth: Int) {
        val application = ZyBaseAgent.application ?: return
        val tabTwo: ViewGroup = AutomaticLineLayoutTwo(application)
        // Keys are iterated in insertion order, so the map's build order is the on-screen order;
        // blank titles are skipped.
        for (key in tabMap!!.keys) {
            if (TextUtils.isEmpty(key)) {
                continue
            }
            // UI6 and UI2 share a separate item layout; every other style, including UI11 and
            // UI12, uses the default item.
            val vb: View =
                when (InitConfig.UI_TYPE) {
                    AppUiType.UI6, AppUiType.UI2 -> {
                        View.inflate(
                            application, R.layout.mine_fragment_tab_item_view_ui6,
                            null
                        )
                    }

                    else -> {
                        View.inflate(
                            application, R.layout.mine_fragment_tab_item_view,
                            null
                        )
                    }
                }
            val tabContainer = vb.findViewById<RelativeLayout>(R.id.mineTabContainer)
            // The container, the title and the subtitle are all pinned to itemWidth, so every tab
            // takes exactly its share of the width.
            val loLayoutParams = RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
            loLayoutParams.width = itemWidth
            tabContainer.layoutParams = loLayoutParams
            val icon = vb.findViewById<ImageView>(R.id.mineTabIcon)
            // The icon id read here is the same value stored as the tag below, which the click
            // routers match on.
            val resIcon = tabMap!![key]!!
            icon.setImageResource(resIcon)
            updateSubView(key, vb)
            val name = vb.findViewById<TextView>(R.id.mineTabName)
            name.width =itemWidth
            name.text = key
            val tamSub = vb.findViewById<TextView>(R.id.mineTabNameSubtitle)
            tamSub.width = itemWidth
            // Routing depends on this tag, not on the title, so two tabs with the same icon id
            // trigger the same jump.
            tabContainer.tag = resIcon
            // UI11 shares onClickUI2, which recognises both UI2 and UI11 icon ids; styles without
            // their own case fall to onClickUI1.
            tabContainer.setOnClickListener { v ->
                when (InitConfig.UI_TYPE) {
                    AppUiType.UI12 -> onClickUI12(v)
                    AppUiType.UI6 -> onClickUI6(v)
                    AppUiType.UI2, AppUiType.UI11 -> onClickUI2(v)
                    else -> onClickUI1(v)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            tabTwo.addView(vb)
        }
        // All tabs go into a single row view, which is the one child that loadTabUI1 later
        // inspects.
        lineLayout.addView(tabTwo)
    }

    /*
    更改通知标记
     */
    private fun updateSubView(title: String, tabView: View) {
        // Records this tab as the current one and refreshes the customer-service unread count. In
        // the default styles it also sets title-specific badges. UI6, UI2 and UI12 stop after the
        // unread count.
        tagName = title
        tagItemView = tabView
        updateOnlineCustomer()
        if (InitConfig.UI_TYPE == AppUiType.UI6 || InitConfig.UI_TYPE == AppUiType.UI2 || InitConfig.UI_TYPE == AppUiType.UI12) {
            return
        }
        when {
            // Titles are matched as exact strings, so the VIP, invite and goddess badges only
            // attach when the tab title equals these literals.
            title == getString(R.string.my_daily_man_ui10) || title == getString(R.string.my_daily_ui10) -> {
                updateMineTab(tabView, userInfo)
            }

            title == "VIP特权" -> {
                updateVipTab(tabView, userInfo)
            }

            title == "邀请有奖" -> {
                updateInviteTab(tabView, userInfo)
            }

            title == "优质女神" -> {
                updateWomanTag(tabView)
            }
        }
    }

    /**
     * Shows the VIP corner image and puts g1 in the subtitle; nothing happens without a profile.
     */
    private fun updateVipTab(tabView: View, userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        val tabSub = tabView.findViewById<ImageView>(R.id.mineTabSub)
        tabSub.visibility = View.VISIBLE
        val tabTitleSub = tabView.findViewById<TextView>(R.id.mineTabNameSubtitle)
        tabTitleSub.visibility = View.VISIBLE
        tabTitleSub.text =
            userInfo.g1
    }

    /**
     * The red dot follows isHaveTaskReward and is GONE rather than left stale when there is no
     * reward.
     */
    private fun updateMineTab(tabView: View, userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        val tabRedSub = tabView.findViewById<View>(R.id.mineTabRemind)
        if (userInfo.isHaveTaskReward) {
            tabRedSub.visibility = View.VISIBLE
        } else {
            tabRedSub.visibility = View.GONE
        }
    }

    /**
     * Shows a fixed corner image and a fixed subtitle text; no profile data is used.
     */
    private fun updateWomanTag(tabView: View) {
        val tabSub = tabView.findViewById<ImageView>(R.id.mineTabSub)
        tabSub.setImageResource(R.mipmap.my_icon_goddess_tag_ui1)
        tabSub.visibility = View.VISIBLE
        val tabTitleSub = tabView.findViewById<TextView>(R.id.mineTabNameSubtitle)
        tabTitleSub.visibility = View.VISIBLE
        tabTitleSub.text = "解锁视频价格"
    }

    /**
     * The invite subtitle shows a1 from the profile.
     */
    private fun updateInviteTab(tabView: View, userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        val tabTitleSub = tabView.findViewById<TextView>(R.id.mineTabNameSubtitle)
        tabTitleSub.visibility = View.VISIBLE
        tabTitleSub.text = userInfo.a1
    }

    /** -------------------------------------款式1-------结束----------------------------------------  */
    /**
     * 款式5
     */
    fun initItemUI5(view: View?) {
        // Sets the local icon set on the UI5 item views. Each view is looked up by id and skipped
        // with ?. when missing, and any exception is printed and swallowed.
        if (ZyBaseAgent.activity == null) {
            return
        }
        val container = view ?: return
        if (InitConfig.UI_TYPE != AppUiType.UI5) {
            return
        }
        try {
            //优质女神
            val goddessImgView = container.findViewById<ImageView>(R.id.myGoddessImg)
            //vip
            val vipImgView = container.findViewById<ImageView>(R.id.myVipImg)
            //金币
            val goldImgView = container.findViewById<ImageView>(R.id.myGoldImg)
            //动态
            val dynamicImgView = container.findViewById<ImageView>(R.id.myDynamicImg)
            //装扮
            val dressImgView = container.findViewById<ImageView>(R.id.myDressImg)
            //视频简介
            val videoCoverImgView = container.findViewById<ImageView>(R.id.myVideoCoverImg)
            //打招呼
            val hiImgView = container.findViewById<ImageView>(R.id.myHiImg)
            //举报
            val reportImgView = container.findViewById<ImageView>(R.id.myReportImg)
            //帮助
            val helpImgView = container.findViewById<ImageView>(R.id.myHelpImg)
            //设置
            val settingImgView = container.findViewById<ImageView>(R.id.mySettingImg)
            // The UI6 case is empty, so only other style values reach the icon assignments.
            when (InitConfig.UI_TYPE) {
                AppUiType.UI6 -> {}
                else -> {
                    goddessImgView?.setImageResource(R.mipmap.my_icon_goddess)
                    vipImgView?.setImageResource(R.mipmap.my_icon_vip)
                    goldImgView?.setImageResource(R.mipmap.my_icon_gold)
                    dynamicImgView?.setImageResource(R.mipmap.my_icon_dynamic)
                    dressImgView?.setImageResource(R.mipmap.my_icon_dress)
                    videoCoverImgView?.setImageResource(R.mipmap.my_icon_video_cover)
                    hiImgView?.setImageResource(R.mipmap.my_icon_hi)
                    reportImgView?.setImageResource(R.mipmap.my_icon_report)
                    helpImgView?.setImageResource(R.mipmap.my_icon_help)
                    settingImgView?.setImageResource(R.mipmap.my_icon_setting)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 款式6
     */
    fun initTabUI6(view: View?) {
        // Style 6: builds the gender's tab map, renders it with the shared tab loader, then fills
        // the riches bar.
        if (CacheData.mSex == 0) {
            initGirlTabUI6(userInfo)
        } else {
            initBoyTabUI6(userInfo)
        }
        loadTabUI1(view)
        loadRichesUi6(view)
    }

    /**
     * Women's UI6 tabs start with goddess and recharge, followed by the switch-gated VIP and
     * invite, then dress and props, the gated video and greeting tabs, and the help group.
     */
    private fun initGirlTabUI6(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap(10)
        tabMap!![getString(R.string.my_goddess)] =
            R.mipmap.my_icon_goddess_ui6
        tabMap!![getString(R.string.my_pay)] = R.mipmap.my_icon_pay_woman_f
        initVipTag(userInfo)
        initInviteTag(userInfo)
        initMyDress()
        initVideoPageTag(userInfo)
        initSayHelloTag(userInfo)
        initHelpTag()
    }

    /**
     * Men's UI6 tabs start with the gold tab, which opens the income page, followed by invite,
     * dress, props and the help group.
     */
    private fun initBoyTabUI6(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap(6)
        tabMap!![getString(R.string.my_gold)] =
            R.mipmap.my_icon_gold_ui6
        initInviteTag(userInfo)
        initMyDress()
        initHelpTag()
    }

    //跳转页面
    fun onClickUI6(view: View?) {
        // Click router for UI6 tabs, matching the UI6 icon ids that the UI6 builders store as
        // tags.
        if (view == null) {
            return
        }
        val tag = view.tag
        if (tag !is Int) {
            return
        }
        when (tag) {
            R.mipmap.my_icon_hi_ui6 -> {
                jumpToHelloPage()
            }

            R.mipmap.my_icon_vip_ui6 -> {
                jumpToVipPage()
            }

            R.mipmap.my_icon_invite_ui6 -> {
                jumpToInvite()
            }

            R.mipmap.my_icon_video_cover_ui6 -> {
                jumpToVideoPage()
            }

            R.mipmap.my_icon_goddess_ui6 -> {
                jumpToGoddessPage()
            }

            R.mipmap.my_icon_dress_ui6 -> {
                jumpToMyDressPage()
            }

            R.mipmap.my_icon_help_ui6 -> {
                jumpToHelpPage()
            }

            R.mipmap.my_icon_setting_ui6 -> {
                jumpToSettingPage()
            }

            R.mipmap.my_icon_report_ui6 -> {
                jumpToReportPage()
            }

            R.mipmap.my_icon_pay_woman_f -> {
                jumpToRechargePage()
            }

            R.mipmap.my_icon_gold_ui6 -> {
                jumpToMyIncome()
            }

            R.mipmap.my_icon_props_f -> {
                jumpToMyPropsPage(ActivityUtils.getTopActivity())
            }
        }
    }

    //加载财富栏
    private fun loadRichesUi6(view: View?) {
        // Riches bar shared by UI6 and UI2. The task block follows isShowTaskMenu. Women get the
        // charm block and, under the VIP title, the gold balance. Men get recharge and the VIP
        // subtitle instead.
        val userInfo = this.userInfo ?: return
        if (view == null) {
            return
        }
        val llDaily = view.findViewById<View>(R.id.myDailyLl) //任务与签到
        if (userInfo.isShowTaskMenu) {
            llDaily?.visible()
        } else {
            llDaily?.gone()
        }
        view.findViewById<TextView>(R.id.myDailySub)?.text = userInfo.e1

        val llCharm = view.findViewById<View>(R.id.myCharmLl) //女- 魅力
        val llPay = view.findViewById<View>(R.id.myPayLl) //男- 充值
        // This branch covers charm versus recharge; the second gender branch below handles the
        // VIP/gold slot.
        if (CacheData.mSex == 0) {
            llPay?.gone()
            updateCharmInfo(view, llCharm)
        } else {
            llCharm?.gone()
            llPay?.visible()
            view.findViewById<TextView>(R.id.myPaySub)?.text = userInfo.h1.toString()
        }
        val ivVipTitle = view.findViewById<TextView>(R.id.myVipTitle) //男-vip
        val ivGoldMan = view.findViewById<TextView>(R.id.myVipSubMan) //男-vip副标题
        val llGoldBg = view.findViewById<LinearLayout>(R.id.myGoldBg)
        // The same title view is reused: women see my_gold with the gold amount, men see my_vip
        // with g1.
        if (CacheData.mSex == 0) {
            ivVipTitle?.text = getString(R.string.my_gold)
            ivGoldMan?.gone()
            llGoldBg?.visible()
            view.findViewById<TextView>(R.id.myGoldNum)?.text =
                userInfo.j1.toString()
            view.findViewById<TextView>(R.id.myGoldUnit)?.text =
                userInfo.k1.toString()
        } else {
            ivVipTitle?.text = getString(R.string.my_vip)
            ivGoldMan?.visible()
            llGoldBg?.gone()
            ivGoldMan?.text = userInfo.g1.toString()
        }

    }

    /**--------------------------------------初始化Tab-------------------------------------------------*/
    /**
     * 款式11
     */
    fun initTabUI11(view: View?) {
        // Style 11 fills the riches bar before building the tab views, the reverse of the UI6
        // order.
        if (CacheData.mSex == 0) {
            initGirlTabUI11(userInfo)
        } else {
            initBoyTabUI11(userInfo)
        }
        loadRichesUi11(view)
        loadTabUI11(view)
    }

    /**
     * Women's UI11 tabs: a fixed list with invite only when inviteTag is 1, and with goddess,
     * video, greeting and settings. The daily tab comes last and only when the task menu is on.
     * Every icon id here has a case in onClickUI2.
     */
    private fun initGirlTabUI11(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap()
        tabMap!![getString(R.string.my_gold)] =
            R.mipmap.mine_tab_icon_rewards
        tabMap!![getString(R.string.my_dynamic)] =
            R.mipmap.mine_tab_icon_dynamic
        tabMap!![getString(R.string.my_dress)] =
            R.mipmap.mine_tab_icon_dress
        // The invite check reads the stored this.userInfo, not the parameter.
        if (this.userInfo != null && this.userInfo!!.inviteTag == 1) {
            tabMap!![getString(R.string.my_invite)] =
                getImageId("mine_tab_icon_invite")
        }
        tabMap!![getString(R.string.my_props)] =
            R.mipmap.mine_tab_icon_props
        tabMap!![getString(R.string.my_report)] =
            R.mipmap.mine_tab_icon_report
        tabMap!![getString(R.string.my_help_ui4)] =
            R.mipmap.mine_tab_icon_customer
        tabMap!![getString(R.string.my_goddess)] =
            R.mipmap.mine_tab_icon_goddess
        tabMap!![getString(R.string.my_video_cover)] =
            R.mipmap.mine_tab_icon_video_cover
        tabMap!![getString(R.string.my_hi_ui6)] =
            R.mipmap.mine_tab_icon_hello_setting
        tabMap!![getString(R.string.my_setting)] =
            R.mipmap.mine_tab_icon_setting
        if (userInfo.isShowTaskMenu) {
            tabMap!![getString(R.string.my_daily_ui10)] =
                getImageId("mine_tab_icon_daily_girl")
        }
    }

    /**
     * Men's UI11 tabs are the women's set without goddess, video cover, greeting and daily.
     */
    private fun initBoyTabUI11(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap()
        tabMap!![getString(R.string.my_gold)] =
            R.mipmap.mine_tab_icon_rewards
        tabMap!![getString(R.string.my_dynamic)] =
            R.mipmap.mine_tab_icon_dynamic
        tabMap!![getString(R.string.my_dress)] =
            R.mipmap.mine_tab_icon_dress
        if (this.userInfo != null && this.userInfo!!.inviteTag == 1) {
            tabMap!![getString(R.string.my_invite)] =
                getImageId("mine_tab_icon_invite")
        }
        tabMap!![getString(R.string.my_props)] =
            R.mipmap.mine_tab_icon_props
        tabMap!![getString(R.string.my_report)] =
            R.mipmap.mine_tab_icon_report
        tabMap!![getString(R.string.my_help_ui4)] =
            R.mipmap.mine_tab_icon_customer
        tabMap!![getString(R.string.my_setting)] =
            R.mipmap.mine_tab_icon_setting
    }

    /**
     * Same steps as loadRichesUi6, applied to the UI11 layout.
     */
    private fun loadRichesUi11(view: View?) {
        val userInfo = this.userInfo ?: return
        if (view == null) {
            return
        }
        val llDaily = view.findViewById<View>(R.id.myDailyLl) //任务与签到
        if (userInfo.isShowTaskMenu) {
            llDaily?.visible()
        } else {
            llDaily?.gone()
        }
        view.findViewById<TextView>(R.id.myDailySub)?.text = userInfo.e1

        val llCharm = view.findViewById<View>(R.id.myCharmLl) //女- 魅力
        val llPay = view.findViewById<View>(R.id.myPayLl) //男- 充值
        if (CacheData.mSex == 0) {
            llPay?.gone()
            updateCharmInfo(view, llCharm)
        } else {
            llCharm?.gone()
            llPay?.visible()
            view.findViewById<TextView>(R.id.myPaySub)?.text = userInfo.h1.toString()
        }
        val ivVipTitle = view.findViewById<TextView>(R.id.myVipTitle) //男-vip
        val ivGoldMan = view.findViewById<TextView>(R.id.myVipSubMan) //男-vip副标题
        val llGoldBg = view.findViewById<LinearLayout>(R.id.myGoldBg)
        if (CacheData.mSex == 0) {
            ivVipTitle?.text = getString(R.string.my_gold)
            ivGoldMan?.gone()
            llGoldBg?.visible()
            view.findViewById<TextView>(R.id.myGoldNum)?.text =
                userInfo.j1.toString()
            view.findViewById<TextView>(R.id.myGoldUnit)?.text =
                userInfo.k1.toString()
        } else {
            ivVipTitle?.text = getString(R.string.my_vip)
            ivGoldMan?.visible()
            llGoldBg?.gone()
            ivGoldMan?.text = userInfo.g1.toString()
        }

    }

    /**
     * tabTwo
     */
    private fun loadTabUI11(view: View?) {
        // Same rebuild logic as loadTabUI1, but it also requires a current activity before
        // touching the views.
        if (ZyBaseAgent.activity == null) {
            return
        }
        if (view == null) {
            return
        }
        if (tabMap === null) {
            return
        }
        val tabList = view.findViewById<LinearLayout>(R.id.mineTabContainerList)
        if (tabMap!!.size == tabList.childCount) {
            return
        }
        val firstTab = tabList.getChildAt(0)
        if (firstTab != null) {
            val tabTwo = firstTab as ViewGroup
            val count = tabTwo.childCount
            for (i in 0 until count) {
                val tabItem = tabTwo.getChildAt(i)
                if (tabItem != null) {
                    val tabName = tabItem.findViewById<TextView>(R.id.mineTabName)
                    val title = AppUtils.getStringByTv(tabName)
                    updateSubView(title, tabItem)
                }
            }
            if (tabMap!!.size == count) {
                return
            }
        }
        tabList.removeAllViews()
        val vto = tabList.viewTreeObserver
        // 等布局完成拿到宽度后再添加tab
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tabList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                loadTabItem(tabList, tabList.width / 4)
            }
        })
    }
    /** -------------------------------------款式11-------结束----------------------------------------  */
    /**
     * 款式2
     */
    fun initTabUI2(view: View?) {
        // Style 2: same flow as style 6, using the UI2 builders and the shared UI6 riches loader.
        if (CacheData.mSex == 0) {
            initGirlTabUI2(userInfo)
        } else {
            initBoyTabUI2(userInfo)
        }
        loadTabUI1(view)
        loadRichesUi6(view)
    }

    /**
     * Mirrors initGirlTabUI6 with the UI2 goddess and recharge icons; the tabs added by the
     * helpers pick their UI2 icons from the style switch.
     */
    private fun initGirlTabUI2(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap(10)
        tabMap!![getString(R.string.my_goddess)] =
            R.mipmap.my_icon_goddess_b
        tabMap!![getString(R.string.my_pay)] = R.mipmap.my_icon_pay_woman_b
        initVipTag(userInfo)
        initInviteTag(userInfo)
        initMyDress()
        initVideoPageTag(userInfo)
        initSayHelloTag(userInfo)
        initHelpTag()
    }

    /**
     * Mirrors initBoyTabUI6 with the UI2 gold icon, which again opens the income page.
     */
    private fun initBoyTabUI2(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        tabMap = LinkedHashMap(6)
        tabMap!![getString(R.string.my_gold)] =
            R.mipmap.my_icon_gold_b
        initInviteTag(userInfo)
        initMyDress()
        initHelpTag()
    }

    //跳转页面
    fun onClickUI2(view: View?) {
        // Click router shared by UI2 and UI11. Each branch accepts the UI2 icon and, where one
        // exists, the matching UI11 mine_tab_icon id.
        if (view == null) {
            return
        }
        val tag = view.tag
        if (tag !is Int) {
            return
        }
        // The if chain is used because the invite and daily ids come from getImageId at runtime
        // and cannot be when constants.
        val intValue = tag.toInt()
        if (intValue == R.mipmap.my_icon_hi_b || intValue == R.mipmap.mine_tab_icon_hello_setting) {
            jumpToHelloPage()
        } else if (intValue == R.mipmap.my_icon_vip_b) {
            jumpToVipPage()
        } else if (intValue == R.mipmap.my_icon_invite_ui2 || intValue == getImageId("mine_tab_icon_invite")) {
            jumpToInvite()
        } else if (intValue == R.mipmap.my_icon_video_cover_b || intValue == R.mipmap.mine_tab_icon_video_cover) {
            jumpToVideoPage()
        } else if (intValue == R.mipmap.my_icon_goddess_b ||
            intValue == R.mipmap.mine_tab_icon_goddess
        ) {
            jumpToGoddessPage()
        } else if (intValue == R.mipmap.my_icon_dress_b ||
            intValue == R.mipmap.mine_tab_icon_dress
        ) {
            jumpToMyDressPage()
        } else if (intValue == R.mipmap.my_icon_help_b ||
            intValue == R.mipmap.mine_tab_icon_customer
        ) {
            jumpToHelpPage()
        } else if (intValue == R.mipmap.my_icon_setting_b ||
            intValue == R.mipmap.mine_tab_icon_setting
        ) {
            jumpToSettingPage()
        } else if (intValue == R.mipmap.my_icon_report_b ||
            intValue == R.mipmap.mine_tab_icon_report
        ) {
            jumpToReportPage()
        } else if (intValue == R.mipmap.my_icon_pay_woman_b) {
            jumpToRechargePage()
        } else if (intValue == R.mipmap.my_icon_gold_b) {
            jumpToMyIncome()
        } else if (intValue == R.mipmap.my_icon_props_b || intValue == R.mipmap.mine_tab_icon_props) {
            jumpToMyPropsPage(ActivityUtils.getTopActivity())
        } else if (intValue == R.mipmap.mine_tab_icon_rewards) {
            jumpToMyIncome()
        } else if (intValue == R.mipmap.mine_tab_icon_dynamic) {
            jumpToMyDynamicPage()
        } else if (intValue == getImageId("mine_tab_icon_daily_girl")) {
            jumpToTaskPage()
        }
    }
    /** -------------------------------------款式2-------结束----------------------------------------  */
    /**
     * 款式10-高斯模糊背景
     */
    fun setGaoSiBg(view: View?, info: UserInfo) {
        // UI10 only: loads the avatar as a bitmap and shows it in the blurred header view. When
        // loading fails, a gender-specific local image is shown instead.
        if (view == null) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity() ?: return
        if (InitConfig.UI_TYPE != AppUiType.UI10) {
            return
        }
        val bluView = view.findViewById<GaoSiImageView>(R.id.avatarGaoSiBg)
        val dim = if (CacheData.mSex == 0) {
            R.mipmap.iv_bg_round_girl
        } else {
            R.mipmap.iv_bg_rect_boy
        }
        // getIconUrl also updates the cached avatar fields as a side effect.
        val avatarStr = getIconUrl(info)
        try {
            // The Glide get call blocks until the image is ready, so it runs on the IO thread. The
            // view is only touched inside runOnUiThread.
            doOnIOThread {
                try {
                    // error(dim) makes Glide fall back to the local image when the URL load fails.
                    val bitmap = Glide.with(topActivity).asBitmap().load(avatarStr).error(dim).submit().get()
                    topActivity.runOnUiThread { bluView.setImageBitmap(bitmap) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If get itself throws, the same local image is applied directly.
                    topActivity.runOnUiThread { bluView.setImageResource(dim) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** -------------------------------------款式10-高斯模糊背景-------结束----------------------------------------  */
    /**
     * 款式10整体布局
     */
    fun loadRechargeItemUI10(view: View?) {
        // UI10 riches layout. It sets bold-italic titles, shows or hides task, invite, charm, VIP
        // and gold blocks by gender and profile switches, and fills their numbers. It does nothing
        // without a view and a stored profile.
        if (view == null) {
            return
        }
        val userInfo = this.userInfo ?: return
        val llDaily = view.findViewById<LinearLayout>(R.id.myDailyLl)//每日签到任务
        val tvDailySub = view.findViewById<TextView>(R.id.myDailyContent)//签到文案
        tvDailySub?.setTypeface(null, Typeface.BOLD_ITALIC)
        val llInvite = view.findViewById<LinearLayout>(R.id.myInviteLl)//邀请好友
        val tvInviteTitle = view.findViewById<TextView>(R.id.myInviteTitle)
        tvInviteTitle?.setTypeface(null, Typeface.BOLD_ITALIC)
        val llCharm = view.findViewById<FrameLayout>(R.id.myCharmLl) //女- 魅力
        val tvCharmTitle = view.findViewById<TextView>(R.id.myCharmTitle)
        tvCharmTitle?.setTypeface(null, Typeface.BOLD_ITALIC)
        // For women the invite background shows when inviteTag is 1 or when the charm flag a is
        // true.
        if (CacheData.mSex == 0) {
            llDaily.gone()

            val ivInviteBg = view.findViewById<LinearLayout>(R.id.myInviteBg)
            // s1?.a == true treats a missing charm object the same as false.
            if (userInfo.inviteTag == 1 || userInfo.s1?.a == true) {
                ivInviteBg.visible()
            } else {
                ivInviteBg.gone()
            }

            updateCharmInfo(view, llCharm)
        } else {
            llCharm.gone()

            if (userInfo.isShowTaskMenu) {
                llDaily.visible()
            } else {
                llDaily.invisible()
            }
            view.findViewById<TextView>(R.id.myDailySub)?.text = userInfo.e1
        }
        // The invite block follows inviteTag for both genders, after the gender-specific block
        // above.
        if (userInfo.inviteTag == 1) {
            llInvite.visible()
        } else {
            llInvite.gone()
        }
        view.findViewById<TextView>(R.id.myInviteSub)?.text = userInfo.f1

        view.findViewById<TextView>(R.id.myPayTitle)?.setTypeface(null, Typeface.BOLD_ITALIC)
        view.findViewById<TextView>(R.id.myPaySub)?.text = userInfo.h1.toString()

        view.findViewById<TextView>(R.id.myGoldTitle)?.setTypeface(null, Typeface.BOLD_ITALIC)
        view.findViewById<TextView>(R.id.myVipTitle)?.setTypeface(null, Typeface.BOLD_ITALIC)

        val llVip = view.findViewById<LinearLayout>(R.id.myVipLlMan) //男-vip
        val llGoldLl = view.findViewById<RelativeLayout>(R.id.myGoldLl)
        val llGoldBg = view.findViewById<LinearLayout>(R.id.myGoldBg)
        // Here the men's branch tests mSex == 1, so any value other than 1 takes the gold branch.
        if (CacheData.mSex == 1) {
            llGoldLl.gone()

            if (userInfo.vipInOff == 1) {
                llVip.visible()
            } else {
                llVip.gone()
            }
            view.findViewById<TextView>(R.id.myVipSubMan)?.text = userInfo.g1.toString()
        } else {
            llGoldLl?.visible()
            llVip.gone()

            // The gold amount only shows when j1 is non-empty; otherwise its background is hidden
            // but keeps its space.
            if (!TextUtils.isEmpty(userInfo.j1)) {
                llGoldBg.visible()
                view.findViewById<TextView>(R.id.myGoldNum)?.text = userInfo.j1.toString()
                view.findViewById<TextView>(R.id.myGoldUnit)?.text = userInfo.k1.toString()
            } else {
                llGoldBg.invisible()
            }
        }

    }

    /** -------------------------------------款式10整体布局-------结束----------------------------------------  */
    /**--------------------------------------我的签名-------------------------------------------------*/
    fun loadSign(activity: Activity?) {
        // UI10 only: shows the user's signature in the activity's sign view, or a default text
        // when it is empty. Clicking it opens the signature editor with the current text, which is
        // an empty string when there is none.
        if (InitConfig.UI_TYPE != AppUiType.UI10) {
            return
        }
        val userInfo = this.userInfo ?: return
        val tvSign = activity?.findViewById<View>(R.id.mySignTxt) as TextView?
        if (null != tvSign) {
            tvSign.setOnClickListener {
                val data = HashMap<String, String>()
                val editSign =
                    if (!TextUtils.isEmpty(userInfo.e)) userInfo.e!! else ""
                data["editSign"] = editSign
                AppUtils.startActivity(activity, SignTrueLoveActivity::class.java, data, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            //修改签名显示
            tvSign.text =
                if (!TextUtils.isEmpty(userInfo.e)) userInfo.e else getString(
                    R.string.my_love_sign
                )
        }
    }

    /**--------------------------------------我的签名-------------结束------------------------------------  */

    fun editDailyTitle(activity: Activity?) {
        // Sets the daily entry title by gender for every style except UI1, and only while the
        // activity is alive.
        if (InitConfig.UI_TYPE == AppUiType.UI1) {
            return
        }
        if (AppUtils.isPageFinish(activity)) {
            return
        }
        val tvDailyTitle = activity?.findViewById<View>(R.id.myDailyContent) as TextView?
        tvDailyTitle?.text = getString(if (CacheData.mSex == 0) R.string.my_daily_ui10 else R.string.my_daily_man_ui10)
    }

    /**
     * Stops the mine banner and records that the page is no longer resumed.
     */
    fun pause() {
        isOnResume = false
        mineBanner?.stop()
    }

    /**
     * The banner restarts only when the mine tab is the selected bottom tab, so resuming on
     * another tab leaves it stopped.
     */
    fun resume() {
        isOnResume = true
        if (Constants.clickBottomIndex != HomePageIndex.MINE) {
            return
        }
        mineBanner?.start()
    }

    //跳转道具页
    fun jumpToMyPropsPage(activity: Activity?) {
        // Opens the props web page from the video card URL. When that URL is empty, nothing
        // happens.
        if (activity == null) {
            return
        }
        val url = GlobalHtmlHelper.getVideoCardUrl()
        if (isNoEmpty(url).not()) {
            return
        }
        AppUtil.jumpToMyWebPage(activity, url, "我的道具", false)
    }

    /**
     * UI10 only: shows or hides the empty status bar spacer on the home page, based on the
     * lifecycle event and the selected bottom tab.
     */
    fun updateStatuesBar(isOnResume: Boolean) {
        if (InitConfig.UI_TYPE != AppUiType.UI10) {
            return
        }
        // The spacer is looked up once and cached. A finishing home page skips the lookup and the
        // update.
        if (statuesView == null) {
            val homePage = HomePageData.getPage()
            if (AppUtils.isPageFinish(homePage)) {
                return
            }
            statuesView = homePage.findViewById(R.id.statusBarViewEmpty)
        }

        // On resume the spacer is shown only when another tab is selected. On pause it is hidden
        // only when the mine tab is selected. For example, pausing while on the mine tab hides it.
        if (isOnResume) {
            if (Constants.clickBottomIndex != HomePageIndex.MINE) {
                statuesView?.visible()
            }
        } else {
            if (Constants.clickBottomIndex == HomePageIndex.MINE) {
                statuesView?.gone()
            }
        }
    }

    /**
     * Applies the stored charm info to a charm block: visibility from a, the level label from b,
     * the title from c, then the subtitle. Without charm info nothing changes.
     */
    fun updateCharmInfo(view: View?, myCharmLl: View) {
        if (null == view) {
            return
        }
        val charmInfo = userInfo?.s1
        val ivCharmLabel = view.findViewById<ImageView>(R.id.myCharmLabel) //魅力等级标签
        val tvCharmTitle = view.findViewById<TextView>(R.id.myCharmTitle) //魅力标题

        // When a is not true, UI5 keeps the block's space with INVISIBLE, while the other styles
        // collapse it with GONE.
        if (charmInfo != null) {
            //显示魅力等级
            if (charmInfo.a == true) {
                myCharmLl.visible()
            } else {
                if (InitConfig.UI_TYPE == AppUiType.UI5) {
                    myCharmLl.invisible()
                } else {
                    myCharmLl.gone()
                }
            }

            //显示标签
            if (charmInfo.b == true) {
                ivCharmLabel.visible()
            } else {
                ivCharmLabel.gone()
            }

            //一级标题判断是否展示
            if (!isEmpty(charmInfo.c) && tvCharmTitle != null) {
                tvCharmTitle.text = charmInfo.c
            }

            updateCharmSub(view, charmInfo)
        }
    }

    /**
     * Fills the charm subtitle for every style except UI3. With e present, e and f are formatted
     * into a style-specific template and rendered as HTML. Otherwise d is shown as plain text.
     */
    private fun updateCharmSub(view: View?, charmInfo: CharmInfo) {
        if (InitConfig.UI_TYPE == AppUiType.UI3) {
            return
        }
        val container = view ?: return
        //二级标题判断是否展示
        val tvCharmSub = container.findViewById<TextView>(R.id.myCharmSub)
        // The template is chosen by style: UI6/UI2, UI1 and UI12/UI4 each have their own, and the
        // rest share one.
        if (!isEmpty(charmInfo.e)) {

            val subStr: String = when (InitConfig.UI_TYPE) {
                AppUiType.UI6, AppUiType.UI2 -> {
                    String.format(
                        getString(R.string.my_charm_goddess_sub_f),
                        charmInfo.e, charmInfo.f
                    )
                }
                AppUiType.UI1 -> {
                    String.format(
                        getString(R.string.my_charm_goddess_sub_a),
                        charmInfo.e, charmInfo.f
                    )
                }

                AppUiType.UI12, AppUiType.UI4 -> {
                    String.format(
                        getString(R.string.my_charm_goddess_sub_d),
                        charmInfo.e, charmInfo.f
                    )
                }

                else -> {
                    String.format(
                        getString(R.string.my_charm_goddess_sub_e),
                        charmInfo.e, charmInfo.f
                    )
                }

            }
            // Html.fromHtml lets the template contain markup such as colour spans around the
            // inserted values.
            tvCharmSub?.text = Html.fromHtml(subStr)

        } else {
            tvCharmSub?.text = charmInfo.d
        }
    }

    //点击跳转财富等级页面
    fun clickCaiFuLevel(view: View?) {
        // Installs a click that opens the level web page with type=1 added to the shared level
        // URL, plus the UI type. An empty URL or a finished activity opens nothing, but the click
        // is still tracked.
        if (null == view) {
            return
        }
        view.setOnClickListener {
            val activity = ZyBaseAgent.activity
            val url = GlobalHtmlHelper.getMeiLiCaiFuLevel()
            LogUtil.d("财富链接= ", url)
            if (!AppUtils.isPageFinish(activity) && isNoEmpty(url)) {
                // The parameters are appended with &, so the configured URL is expected to already
                // carry a query string.
                val newUrl = "$url&type=1&u=${AppUtil.getUiType()}"
                AppUtil.jumpToMyWebPage(activity, newUrl, "", false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    //点击跳转魅力等级页面
    fun clickMeiLiLevel(view: View?) {
        // Same as clickCaiFuLevel but passes type=2 to the same URL.
        if (null == view) {
            return
        }
        view.setOnClickListener {
            val activity = ZyBaseAgent.activity
            val url = GlobalHtmlHelper.getMeiLiCaiFuLevel()
            LogUtil.d("财富链接2= ", url)

            if (!AppUtils.isPageFinish(activity) && isNoEmpty(url)) {
                val newUrl = "$url&type=2&u=${AppUtil.getUiType()}"
                AppUtil.jumpToMyWebPage(activity, newUrl, "", false)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    //优质女神补贴页
    fun gotoGoddessSubsidyCenter(activity: Activity?) {
        // Only for gender 0. After checkVerify succeeds it opens the subsidy web page when its URL
        // is non-empty.
        if (AppUtils.getMyGender() != 0) {
            return
        }
        checkVerify {
            if (!it) return@checkVerify
            if (activity == null) return@checkVerify
            val goddessSubsidyUrl = GlobalHtmlHelper.getGoddessSubsidyUrl()
            if (isNoEmpty(goddessSubsidyUrl)) {
                AppUtil.jumpToMyWebPage(activity, goddessSubsidyUrl, "女神补贴中心", false)
            }
        }
    }

    /**
     * Gate for the sensitive pages. With the switch off it reports true at once. A finishing page
     * reports false. Otherwise phone, real-person and real-name checks run in that order, and
     * callback receives true only after all three pass.
     */
    fun checkVerify(callback: CallbackBoolean) {
        //开关
        if (!SwitchHelper.mineVerify()) {
            callback.onBack(true)
            return
        }
        // The finished-page check is the only path here that reports false.
        val page = ZyBaseAgent.activity
        if (AppUtils.isPageFinish(page)) {
            callback.onBack(false)
            return
        }
        // 依次校验手机号、真人、实名
        checkPhone {
            // Each later check runs only after the previous one has reported true. A failed check
            // shows its own dialog and does not call the callback.
            if (it) {
                checkRealPerson {
                    if (it) {
                        checkRealName {
                            if (it) {
                                callback.onBack(true)
                                return@checkRealName
                            }
                        }

                    } else
                        return@checkRealPerson
                }
            } else {
                return@checkPhone
            }
        }
    }

    /**
     * Passes at once when HomeInit already holds phone verification. Otherwise it refreshes
     * through HomeInitHelper and reads f. With no presenter nothing runs and cb is not called.
     */
    private fun checkPhone(cb: CallbackBoolean) {
        if (HomeInit.isVerifyPhone()) {
            cb.onBack(true)
            return
        }
        val presenter = HomePageData.getPresenter()
        presenter?.let { page ->
            val helper = HomeInitHelper(page)
            helper.update {
                // A null result counts as unverified, and a dialog is shown with code 3 on a live
                // activity.
                if (it == null || !it.f) {
                    val topActivity = ZyBaseAgent.activity
                    if (!AppUtils.isPageFinish(topActivity)) {
                        HomeNewRewardDialog().showThreeVerifyHome(
                            topActivity, null, 3
                        )
                    }
                } else {
                    cb.onBack(true)
                }
            }
        }
    }

    /**
     * Same pattern as checkPhone, for real-person status: the cached flag first, then field e,
     * with dialog code 1 on failure.
     */
    private fun checkRealPerson(cb: CallbackBoolean) {
        if (HomeInit.isVerifyRealPerson()) {
            cb.onBack(true)
            return
        }
        val presenter = HomePageData.getPresenter()
        presenter?.let { page ->
            val helper = HomeInitHelper(page)
            helper.update {
                if (it == null || !it.e) {
                    val topActivity = ZyBaseAgent.activity
                    if (!AppUtils.isPageFinish(topActivity)) {
                        HomeNewRewardDialog().showThreeVerifyHome(
                            topActivity, null, 1
                        )
                    }
                } else {
                    cb.onBack(true)
                }
            }
        }
    }

    /**
     * Same pattern for real-name status: the cached flag first, then field g, with dialog code 2
     * on failure.
     */
    private fun checkRealName(cb: CallbackBoolean) {
        if (HomeInit.isVerifyRealName()) {
            cb.onBack(true)
            return
        }
        val presenter = HomePageData.getPresenter()
        presenter?.let { page ->
            val helper = HomeInitHelper(page)
            helper.update {
                if (it == null || !it.g) {
                    val topActivity = ZyBaseAgent.activity
                    if (!AppUtils.isPageFinish(topActivity)) {
                        HomeNewRewardDialog().showThreeVerifyHome(
                            topActivity, null, 2
                        )
                    }
                } else {
                    cb.onBack(true)
                }
            }
        }
    }

    /**--------------------------------------家族入口-------------------------------------------------*/
    fun loadFamilyEntrance(view: View?, llFamily: View?) {
        // Sets up the family entry from t1 in the stored profile: it caches the group id, shows
        // the name and label, and wires the click. In UI11 the daily block is hidden for women
        // before the profile is checked.
        val uiType = InitConfig.UI_TYPE

        if (uiType == AppUiType.UI11) {
            val myGender = AppUtils.getMyGender()
            if (myGender == 0) {
                val vDaily = view?.findViewById<View>(R.id.myDailyLl)
                vDaily?.gone()
            }
        }
        // Without family info the method stops here, after the UI11 daily adjustment but before
        // any visibility or click setup.
        val familyInfo = userInfo?.t1 ?: return

        val groupId = familyInfo.a
        // A non-null group id is stored in the base CacheData; a null one leaves the previous
        // value.
        if (groupId != null) {
            com.callenia.baselibrary.utils.CacheData.mFamilyGroupId = groupId
        }

        // c being true shows the entry; false hides it further down.
        val isGroupOff = familyInfo.c
        if (isGroupOff) {
            llFamily?.visible()
            val tvFamilyName = view?.findViewById<TextView>(R.id.myFamilyNameTv)
            tvFamilyName?.text =
                if (!isEmpty(familyInfo.b)) familyInfo.b else getString(R.string.my_family_null)
            // In UI5 and UI11 a non-empty image d replaces the default tag icon with a rounded
            // image loaded from that URL.
            when (uiType) {
                AppUiType.UI5, AppUiType.UI11 -> {
                    val ivFamilyTag =
                        view?.findViewById<ImageView>(AppUtils.getViewId("myFamilyTag"))
                    val ivFamilyLab =
                        view?.findViewById<ImageView>(R.id.myFamilyLabel)
                    if (!isEmpty(familyInfo.d)) {
                        ivFamilyLab?.visible()
                        ivFamilyTag?.gone()
                        GlideUtilNew.loadRoundIcon(ivFamilyLab, familyInfo.d, GlideEnum.ALL, 6)
                    } else {
                        ivFamilyLab?.gone()
                        ivFamilyTag?.visible()
                    }
                }

                else -> {}
            }
        } else {
            // When hidden, UI5 and UI12 keep the entry's space with INVISIBLE, while the other
            // styles use GONE.
            when (uiType) {
                AppUiType.UI5, AppUiType.UI12 -> {
                    llFamily?.invisible()
                }

                else -> {
                    llFamily?.gone()
                }
            }
        }

        // The click is attached even when the entry is hidden. An empty group id opens the family
        // plaza; otherwise it opens that family's chat and records the jump.
        llFamily?.setOnClickListener {
            if (isEmpty(familyInfo.a)) {
                MFGT.gotoFamilyPlazaActivity(ActivityUtils.getTopActivity(), "我的页面家族入口")
            } else {
                MFGT.gotoFamilyChatActivity(
                    ActivityUtils.getTopActivity(),
                    familyInfo.a!!,
                    "我的页面家族入口"
                )
                ShenCeTrackHelper.jumpToFamilyChat("我的页面家族入口")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /** -------------------------------------家族入口-------结束----------------------------------------  */
    /**
     * 款式12
     */
    fun initTabUI12(view: View?) {
        // Style 12: women get daily (when the task menu is on), goddess, the gated video, greeting
        // and VIP tabs, recharge, dynamic/dress/props and the help group. Men get rewards, the
        // dress group, invite and help. The riches bar is filled before the tabs are drawn.
        if (CacheData.mSex == 0) {
            tabMap = LinkedHashMap()
            if (this.userInfo != null && this.userInfo!!.isShowTaskMenu) {
                tabMap!![getString(R.string.my_daily_ui10)] =
                    getImageId("my_icon_daily_woman_l")
            }
            tabMap!![getString(R.string.my_goddess)] =
                getImageId("my_icon_goddess_l")
            initVideoPageTag(userInfo)
            initSayHelloTag(userInfo)
            initVipTag(userInfo)
            tabMap!![getString(R.string.my_pay)] =
                getImageId("my_icon_pay_woman_l")
            initMyDress()
            initHelpTag()
        } else {
            tabMap = LinkedHashMap()
            // The men's 奖励 tab uses the gold icon, which onClickUI12 routes to the income page.
            tabMap!!.put("奖励", getImageId("my_icon_gold_l"))
            initMyDress()
            initInviteTag(this.userInfo)
            initHelpTag()
        }
        // The riches bar is filled before the tabs, the same order as initTabUI11 and the reverse
        // of initTabUI6.
        loadRichesUi12(view)
        loadTabUI1(view)
    }

    /**
     * Click router for UI12 tabs. Icon ids are resolved by name through getImageId at click time
     * and compared with the tag. Each name must match the one used when the tab was added, or the
     * click does nothing.
     */
    fun onClickUI12(view: View?) {
        if (view == null) {
            return
        }
        val tag = view.tag
        if (tag !is Int) {
            return
        }
        // An if chain is used because runtime-resolved ids cannot be when constants.
        val intValue = tag.toInt()
        if (intValue == getImageId("my_icon_dress_l")) {//装扮-装扮
            jumpToMyDressPage()
        } else if (intValue == getImageId("my_icon_props_l")) {//装扮-道具
            jumpToMyPropsPage(ActivityUtils.getTopActivity())
        } else if (intValue == getImageId("my_icon_dynamic_l")) {//装扮-动态
            jumpToMyDynamicPage()
        } else if (intValue == getImageId("my_icon_help_l")) {
            jumpToHelpPage()
        } else if (intValue == getImageId("my_icon_report_l")) {
            jumpToReportPage()
        } else if (intValue == getImageId("my_icon_setting_l")) {
            jumpToSettingPage()
        } else if (intValue == getImageId("my_icon_vip_l")) {//vip
            jumpToVipPage()
        } else if (intValue == getImageId("my_icon_invite_l")) {//邀请
            jumpToInvite()
        } else if (intValue == getImageId("my_icon_gold_l")) {//奖励
            jumpToMyIncome()
        } else if (intValue == getImageId("my_icon_video_cover_l")) {//视频简介
            jumpToVideoPage()
        } else if (intValue == getImageId("my_icon_hi_l")) {//打招呼
            jumpToHelloPage()
        } else if (intValue == getImageId("my_icon_pay_woman_l")) {//资金管理
            jumpToRechargePage()
        } else if (intValue == getImageId("my_icon_goddess_l")) {//优质女神
            jumpToGoddessPage()
        } else if (intValue == getImageId("my_icon_daily_woman_l")) {//我的任务
            jumpToTaskPage()
        }

    }
    /** -------------------------------------款式12-------结束----------------------------------------  */
}
