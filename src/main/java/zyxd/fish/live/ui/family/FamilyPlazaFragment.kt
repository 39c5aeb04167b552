/*
 * Builds the family plaza screen: the caller's settings and an optional family recommendation,
 * passed in through newInstance as arguments, the user's own family card or a banner, a tabbed
 * pager of family lists, and a recruit bonus entry. initViews reads the arguments, styles the
 * views, builds the tabs, and loads the recruit bonus entry once. onResume shows the recommend
 * dialog on the first resume only, and reloads the user's family info on every resume. That result
 * chooses between the family card and the top banner, and it is posted as FamilyUserFamilyEvent.
 * The EventBus handlers refresh the recruit bonus entry, some of them throttled to once per 10
 * seconds through lastTime.
 */
package zyxd.fish.live.ui.family

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.callenia.baselibrary.base.BaseSimpleFragment
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.FamilyGuideRepo
import com.callenia.baselibrary.bean.FamilyRecruitBonusEntranceRepo
import com.callenia.baselibrary.bean.FamilyTabInfo
import com.callenia.baselibrary.em.FloatScreenTypeEnum
import com.callenia.baselibrary.event.DatingClickEvent
import com.callenia.baselibrary.event.FamilyPlazaRefreshEvent
import com.callenia.baselibrary.event.FamilyPlazaTabClickEvent
import com.callenia.baselibrary.event.FamilyRecruitBonusRefreshEvent
import com.callenia.baselibrary.event.FamilyUserFamilyEvent
import com.callenia.baselibrary.extras.getColor
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.manager.FloatScreenFullPlayHelper
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheDataManager
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.SvgaPlayHelper
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_common.helper.CommonTabLayoutHelper
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.zysj.tcyda.R

import kotlinx.android.synthetic.main.family_plaza_home_fargment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import zyxd.fish.live.adapter.HomeBannerAdapter
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.dialog.RecommendJoinFamilyDialog
import zyxd.fish.live.mvp.presenter.BannerListPre
import zyxd.fish.live.utils.MFGT

class FamilyPlazaFragment : BaseSimpleFragment() {

    companion object {
        /**
         * Stores the recommendation as Gson JSON under "familyRecommendInfo" only when it is
         * non-null, so a null leaves the key absent. initArgs then keeps mFamilyRecommendInfo
         * null, and getBaseFamilyGuide requests the guide from the presenter instead.
         */
        fun newInstance(familyRecommendInfo: FamilyGuideRepo?, show_TabIndicator: Boolean, source: String): FamilyPlazaFragment {
            val fragment = FamilyPlazaFragment()
            val bundle = Bundle()
            bundle.putString("open_source", source)
            if (familyRecommendInfo != null) {
                bundle.putString("familyRecommendInfo", Gson().toJson(familyRecommendInfo))
            }
            bundle.putBoolean("show_TabIndicator", show_TabIndicator)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set only by initArgs from the argument JSON; when present it replaces the network guide
     * request on first resume.
     */
    private var mFamilyRecommendInfo: FamilyGuideRepo? = null
    private var topBannerView: Banner<banner, HomeBannerAdapter>? = null
    /**
     * Used as the prefix of the fallback tab fragment names, and compared with "娱乐首页" to gate the
     * click event handlers; stays "" when no source argument was passed.
     */
    private var mSource = ""
    private val homePresenter: FamilyHomePresenter by lazy { FamilyHomePresenter() }
    /**
     * Filled from the guide's d field in loadRecommendInfo; until then it is "" and the rank icon
     * click does nothing.
     */
    private var familyRankUrl = ""
    /**
     * Time of the last throttled recruit bonus request in milliseconds; 0 means
     * loadRecruitBonusReqTime has not requested yet.
     */
    private var lastTime = 0L
    private val transparentBlack10 by lazy { getColor(R.color.transparent_10_black) }

    override fun attachLayoutRes(): Int {
        return R.layout.family_plaza_home_fargment
    }

    /**
     * initArgs must run before initTabView, because the fallback tab names use mSource and
     * onTabStatusChange reads showTabIndicator. The direct loadRecruitBonus call here does not set
     * lastTime, so the first throttled call still requests at once.
     */
    override fun initViews(view: View) {
        initUiView()
        initArgs()
        initData()
        registerViewClick()

        initTabView()

        familyRecruitBonusEntrance?.setOnClickListener {
            MFGT.gotoFamilyRecruitBonusActivity(activity)
        }

        playRecruitBonusAnim()
        loadRecruitBonus()

    }

    private fun registerViewClick() {
        familyRankIv?.setOnClickListener {
            if (familyRankUrl.isNoEmpty()) {
                AppUtils.jumpToMyWebPage(activity, familyRankUrl, "榜单", false)
            }
        }
    }

    /**
     * Ensures the guide request, and so the recommend dialog, happens on the first resume only,
     * while the family info reloads on every resume.
     */
    private var isFirstLoad = true

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            getBaseFamilyGuide()
        }
        getUserFamilyInfo()

        // Registered on resume and removed in onPause, so family float screens are handled only
        // while this fragment is resumed.
        FloatScreenFullPlayHelper.registerFragmentFloatScreenHandler(this, FloatScreenTypeEnum.FAMILY)
    }

    override fun onPause() {
        super.onPause()
        FloatScreenFullPlayHelper.unRegisterFragmentFloatScreenHandler()
    }

    // 初始化参数
    private fun initArgs() {
        val bundle = arguments
        if (null != bundle) {
            val openSource: String? = bundle.getString("open_source")
            // A missing "open_source" key keeps the current mSource value.
            mSource = openSource ?: mSource

            // Defaults to the field's current value (true) when the key is missing.
            showTabIndicator = bundle.getBoolean("show_TabIndicator", showTabIndicator)

            val familyRecommendJson = bundle.getString("familyRecommendInfo")
            // Malformed JSON is caught and only printed; mFamilyRecommendInfo then stays null and
            // the presenter fetch is used.
            try {
                if (!TextUtils.isEmpty(familyRecommendJson)) {
                    mFamilyRecommendInfo = Gson().fromJson(familyRecommendJson, FamilyGuideRepo::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 请求公会入会
    private fun getBaseFamilyGuide() {
        // An argument-supplied recommendation skips the network request entirely.
        mFamilyRecommendInfo?.let {
            loadRecommendInfo(it)
            return
        }

        homePresenter.familyGuide("FamilyPlazaFragment", object : CallBackAny {
            override fun onBack(code: Int, errMsg: String?, data: Any?) {
                // Any non-zero code is ignored, so no dialog is shown and familyRankUrl stays
                // empty.
                if (code == 0) {
                    data?.let {
                        loadRecommendInfo(it)
                    }
                }
            }
        })
    }

    // 展示公会推荐
    private fun loadRecommendInfo(data: Any) {
        // The cast assumes the presenter delivers a FamilyGuideRepo; the dialog is shown only when
        // the guide's a field is non-null.
        val guideRepo = data as FamilyGuideRepo
        familyRankUrl = guideRepo.d ?: ""
        val familyInfo = guideRepo.a
        if (familyInfo != null) {
            RecommendJoinFamilyDialog
                .newInstance(familyInfo, null)
                .show(childFragmentManager, "RecommendJoinFamilyDialog")
        }
    }

    // 请求用户的家族信息
    private fun getUserFamilyInfo() {
        // Code 0 shows the family card and calls loadTopBannerView() with its default false, which
        // hides the banner. Any other code hides the card and requests the banner, so the card and
        // banner are not shown together by this method.
        homePresenter.getUserFamilyInfo(object : CallBackAny {
            override fun onBack(code: Int, errMsg: String?, data: Any?) {
                if (code == 0) {
                    // Cast assumes a successful response always carries a FamilyTabInfo.
                    val familyInfo = data as FamilyTabInfo
                    setUserFamilyInfo(familyInfo)
                    userFamilyContainer.visibility = View.VISIBLE
                    EventBus.getDefault().post(FamilyUserFamilyEvent(true))

                    loadTopBannerView()

                } else {
                    userFamilyContainer.visibility = View.GONE
                    EventBus.getDefault().post(FamilyUserFamilyEvent(false))

                    // 个人无家族信息 请求banner配置
                    loadTopBannerView(true)

                }
            }
        })
    }

    // 用户加入的家族
    private fun setUserFamilyInfo(familyInfo: FamilyTabInfo) {
        // The same c value feeds both the blurred header background and the rounded image (corner
        // value 9).
        initGaoSiBg(familyInfo.c ?: "")
        familyPlazaNameTv.text = familyInfo.b
        GlideUtilNew.loadRound(
            familyHomeImg,
            familyInfo.c,
            GlideEnum.ALL,
            9
        )
        familyHomePrestigeNum.text = familyInfo.f
        familyHomePeopleNum.text = "${familyInfo.d}人"
        val level = familyInfo.e
        // The level is looked up as a string; the level image is set only when a resource is
        // found, while the "Lv." text is always set, e.g. level 3 gives "Lv.3".
        val resId = ChatResourceLoader.getFamilyPlazaLevel(level.toString())
        if (resId.isNoEmpty()) {
            GlideUtilNew.loadNoBg(
                familyPlazaLevelImg,
                resId
            )
        }
        familyPlazaLevelTv.text = "Lv.$level"
        handleFamilySign(familyInfo.g ?: "", familyInfo.a ?: "")

        // Forwards to familyPlazaChat's listener through performClick, so both views open the same
        // chat. Both listeners are reassigned on every resume, capturing the latest familyInfo.
        familyHomeMore.setOnClickListener {
            familyPlazaChat.performClick()
        }

        familyPlazaChat.setOnClickListener {
            MFGT.gotoFamilyChatActivity(
                ActivityUtils.getTopActivity(),
                familyInfo.a ?: "", "家族广场跳转"
            )
            ShenCeTrackHelper.jumpToFamilyChat("家族广场跳转")
        }

    }

    // 家族签名，超过4行时显示更多入口
    private fun handleFamilySign(familySign: String, familyId: String) {
        // An empty sign shows the default text, but the more dialog below still receives the
        // original, possibly empty, familySign.
        if (familySign.isNoEmpty()) {
            familyPlazaSignTv.text = familySign
        } else {
            familyPlazaSignTv.text = AppUtils.getString(R.string.family_sign_default)
        }
        // lineCount is only reliable after layout, so the check waits for a global layout pass and
        // removes itself after the first one. Four or more lines shows the more entry; shorter
        // signs leave its visibility unchanged.
        familyPlazaSignTv?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (familyPlazaSignTv != null) {
                    familyPlazaSignTv.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    if (familyPlazaSignTv.lineCount >= 4) {
                        familySignMore.visibility = View.VISIBLE
                    }
                }
            }
        })

        familySignMore.setOnClickListener {
            // The dialog opens only when AppUtils.updateViewTime(1000) returns true.
            if (AppUtils.updateViewTime(1000)) {
                FamilyDialog().familySignDialog(activity, false, false, familySign, familyId)
            }
        }
    }

    /**
     * Cached home config entries each become a FamilyPlazaListFragment built from the entry's e
     * and b fields, with b as the tab title. With no cached entries, three fixed tabs are built,
     * named "<source>_<title>"; for example, source "娱乐首页" gives "娱乐首页_" followed by the title
     * string.
     */
    private fun initTabView() {
        val familyTitle: MutableList<String?> = ArrayList() // tab列表名称
        val fragmentList: MutableList<Fragment> = ArrayList() // Tab对应的列表集合fragment
        // 从缓存中获取保存的配置信息
        val homeTopIndex = CacheDataManager.getHomeTopIndex()
        val tabList = homeTopIndex?.e

        if (!tabList.isNullOrEmpty()) {
            for (tabObject in tabList) {
                familyTitle.add(tabObject.b)
                fragmentList.add(FamilyPlazaListFragment.newInstance(tabObject.e, mSource, tabObject.b))
            }
        } else {
            val familyTab = AppUtils.getString(R.string.family_plaza_title1)
            familyTitle.add(familyTab)
            fragmentList.add(FamilyPlazaRecommendFra("${mSource}_$familyTab", familyTab))

            val familyNew = AppUtils.getString(R.string.family_plaza_title2)
            familyTitle.add(familyNew)
            fragmentList.add(FamilyPlazaNewFra("${mSource}_$familyNew", familyNew))

            val familyWeekCount = AppUtils.getString(R.string.family_plaza_title3)
            familyTitle.add(familyWeekCount)
            fragmentList.add(FamilyPlazaWeekFra("${mSource}_$familyWeekCount", familyWeekCount))
        }

        // Returns the prebuilt fragment instances from fragmentList rather than creating new ones
        // per position.
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }

        }

        familyViewPager2.adapter = pagerAdapter
        familyViewPager2.isUserInputEnabled = true
        // Setting the limit to the tab count keeps every page created alongside the current one.
        familyViewPager2.offscreenPageLimit = fragmentList.size // 所有tab生命周期一样。

        val mediator = TabLayoutMediator(
            familyTab,
            familyViewPager2
        ) { tab: TabLayout.Tab, position: Int ->
            val select = position == 0
            tab.customView = CommonTabLayoutHelper.getTabCustomView(familyTitle[position] ?: "", select)
            onTabStatusChange(tab.customView, select)
        }
        mediator.attach()

        familyTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                onTabStatusChange(tab.customView, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabStatusChange(tab.customView, true)
            }
        })
    }

    private var showTabIndicator = true
    /**
     * With the indicator on, styling is left to CommonTabLayoutHelper; with it off, the title
     * switches between a bold dark colour and a normal grey.
     */
    private fun onTabStatusChange(tabView: View?, isSelected: Boolean) {
        tabView?.apply {
            val tvTabTitle = findViewById<TextView>(R.id.tvTabTitle)
            if (showTabIndicator) {
                CommonTabLayoutHelper.onTabStatusChange(tabView, isSelected, true)
            } else {
                if (isSelected) {
                    tvTabTitle.apply {
                        setTextColor(AppUtils.getColor(R.color.transparent_10_black))
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                } else {
                    tvTabTitle.apply {
                        setTextColor(AppUtils.getColor(R.color.color_AEAEB2))
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        }
    }

    private fun initUiView() {
        // Only the ConfigValue.isUi5TljyVivo() layout gets the full restyle; any other layout just
        // tints the more icon white and returns early.
        if (!ConfigValue.isUi5TljyVivo()) {
            val moreDrawable = AppUtils.getLocalDrawable(R.mipmap.family_sign_more_icon)
            moreDrawable?.let {
                DrawableCompat.setTint(moreDrawable, getColor(R.color.white))
                familyHomeMore?.setImageDrawable(moreDrawable)
            }
            return
        }

        familyRankIv.setImageResource(R.mipmap.family_rank_icon_new_vivo)

        familyPlazaBgParent?.setBackgroundColor(getColor(R.color.color_F2F2F7))
        userFamilyCardView?.gone()
        familyPlazaTopBgViVo?.visible()
        familyPlazaNameTv?.setTextColor(transparentBlack10)
        familyHomePrestigeNum?.setTextColor(transparentBlack10)
        familyHomePrestigeTitle?.setTextColor(transparentBlack10)
        familyHomePeopleNum?.setTextColor(transparentBlack10)
        familyHomePeopleTitle?.setTextColor(transparentBlack10)

        val moreDrawable = AppUtils.getLocalDrawable(R.mipmap.family_sign_more_icon)
        moreDrawable?.let {
            DrawableCompat.setTint(moreDrawable, getColor(R.color.color_4A4A4D))
            familyHomeMore?.setImageDrawable(moreDrawable)
        }

        familyPlazaSignTv?.setTextColor(getColor(R.color.color_8E8E93))
        familySignMore?.setTextColor(getColor(R.color.color_8E8E93))
        familySignMore?.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getLocalDrawable(R.mipmap.icon_hello_next), null)
        familyPlazaChat?.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getLocalDrawable(R.mipmap.per_family_message_vivo), null, null, null)
        familyPlazaChat?.delegate?.apply { setCornerRadius(13) }

    }

    // 初始化背景
    private fun initGaoSiBg(familyUrl: String) {
        // Blurring runs on a new background thread. An empty URL, or an exception from getBitmap,
        // falls back to the default resource blurred at radius 25. The result is posted to the UI
        // thread only if the page is not finished; the outer catch covers thread creation and
        // start.
        try {
            Thread(Runnable {
                var bitmap: Bitmap? = null
                if (!TextUtils.isEmpty(familyUrl)) {
                    try {
                        bitmap = headGaoSiBg?.getBitmap(familyUrl, 20f)
                    } catch (e: java.lang.Exception) {
                        val defaultBitmap =
                            resources.openRawResource(R.mipmap.iv_bg_rect_default).use { BitmapFactory.decodeStream(it) }
                        bitmap = headGaoSiBg?.setGaussblur(defaultBitmap, 25f)

                    }
                } else {
                    val defaultBitmap =
                        resources.openRawResource(R.mipmap.iv_bg_rect_default).use { BitmapFactory.decodeStream(it) }
                    bitmap = headGaoSiBg?.setGaussblur(defaultBitmap, 25f)
                }

                if (bitmap != null && !AppUtils.isPageFinish((activity))) {
                    activity?.runOnUiThread {
                        headGaoSiBg?.setImageBitmap(bitmap)
                    }
                }
            }).start()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The default false just hides the banner; only true triggers the network request.
     */
    private fun loadTopBannerView(isShowBanner: Boolean = false) {
        if (!isShowBanner) {
            familyPlazaTopBanner?.gone()
            return
        }
        try {
            bannerListPre.requestBannerFamilyPlazaTop(object : CallBackAny {
                override fun onBack(code: Int, errMsg: String?, data: Any?) {
                    // Null data leaves the banner as it was. An empty list hides it; a non-empty
                    // list shows it at 130dp height with 9dp rounding, a right-aligned indicator
                    // and auto loop.
                    data?.let {
                        it as MutableList<Any>
                        if (it.size <= 0) {
                            familyPlazaTopBanner?.gone()
                        } else {
                            familyPlazaTopBanner?.visible()
                            //显示幻灯
                            topBannerView = familyPlazaTopBanner?.findViewById(R.id.home_banner)
                            val bannerSp = topBannerView?.layoutParams
                            bannerSp?.let { params ->
                                params.height = AppUtils.dip2px(130f)
                            }
                            topBannerView?.let { banner ->
                                banner.layoutParams = bannerSp
                            }
                            val indicator = MyDrawableIndicator(KBaseAgent.application.applicationContext, R.mipmap.banner_normal, R.mipmap.banner_selected)
                            // The cast assumes every list element is a banner; the second argument
                            // 7 is passed to HomeBannerAdapter as is.
                            val bannerAdapter = HomeBannerAdapter(it as List<banner>, 7)
                            topBannerView?.setIndicator(indicator)
                            topBannerView?.isAutoLoop(true)
                            topBannerView?.setCurrentItem(0)
                            topBannerView?.setBannerRound(AppUtils.dip2px(9f).toFloat())
                            topBannerView?.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                            topBannerView?.setAdapter(bannerAdapter)
                            topBannerView?.start()
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private val bannerListPre by lazy { BannerListPre() }

    /**
     * Acts only when the fragment was opened with source "娱乐首页": it replays the animation and
     * makes a throttled refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDatingClickEvent(event: DatingClickEvent) {
        // 来源为娱乐首页点击
        if (mSource == "娱乐首页") {
            playRecruitBonusAnim(true)
            loadRecruitBonusReqTime()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyPlazaRefreshEvent(event: FamilyPlazaRefreshEvent) {
        // Only a refresh flag of true triggers the throttled reload.
        if (event.isRefresh) {
            loadRecruitBonusReqTime()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyPlazaTabClickEvent(event: FamilyPlazaTabClickEvent) {
        // 来源为娱乐首页，tab菜单点击
        if (event.clickType == 1 && mSource == "娱乐首页") {
            playRecruitBonusAnim(true)
            loadRecruitBonusReqTime()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyRecruitBonusRefreshEvent(event: FamilyRecruitBonusRefreshEvent) {
        // This path bypasses the throttle and does not update lastTime.
        if (event.isRefresh) {
            loadRecruitBonus()
        }
    }

    /**
     * 当家族招募模块弹窗，或娱乐首页tab点击时，加载家族招募入口
     * 屏幕打开家族tab,则10s请求一次，否则不频繁请求家族招募入口
     */
    private fun loadRecruitBonusReqTime() {
        // For example, the first call at time t requests and sets lastTime to t; a call at t+4s is
        // skipped; a call at t+12s requests and moves lastTime to t+12s.
        if (lastTime == 0L) {
            loadRecruitBonus()
            lastTime = System.currentTimeMillis()
            return
        } else {
            if (System.currentTimeMillis() - lastTime >= 10 * 1000) {
                loadRecruitBonus()
                lastTime = System.currentTimeMillis()
            }
        }
    }

    // 加载多人拆福袋
    private fun loadRecruitBonus() {
        homePresenter.getRedPackageRecruitInlet(object : CallBackAny {
            override fun onBack(code: Int, errMsg: String?, data: Any?) {
                // Null data leaves the entry unchanged. The a flag decides the entry's visibility,
                // and the count text is rebuilt from b, e.g. b = 3 gives "3个红包待领取". A null b sets
                // the text to null.
                if (data != null) {
                    if ((data as FamilyRecruitBonusEntranceRepo).a) {
                        familyRecruitBonusEntrance.visible()
                    } else {
                        familyRecruitBonusEntrance.gone()
                    }

                    familyRecruitTv?.apply {
                        text = data.b?.let { "${it}个红包待领取" }
                    }
                }
            }
        })
    }

    private fun playRecruitBonusAnim(isClickTag: Boolean = false) {
        if (isClickTag) {
            SvgaPlayHelper().play(familyRecruitSvga, "family_recruit_bonus_entrance.svga")
        } else {
            SvgaPlayHelper().play(familyRecruitSvga, "family_recruit_bonus_entrance.svga")
        }
    }

    private fun initData() {
    }

    /**
     * The presenter is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        homePresenter.onDestroy()
        super.onDestroyView()
    }

}
