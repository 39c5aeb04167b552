/*
 * Runs a daily reward screen with three parts: a row of sign-in day tiles, two task lists and an
 * entrance banner. The tiles and lists are filled from the daily sign object returned by
 * HomePageData. onCreate picks one of two layouts by UI type, then initData points the list fields
 * at the cached task lists before initView builds the views. This order matters because the lazily
 * created adapters keep whichever list objects the fields hold when they are first accessed.
 * Tapping a task either claims its reward through the presenter or opens another screen chosen by
 * the task's numeric type. onResume, the settings callback, reward success and event bus messages
 * all request the sign data again and redraw.
 */
package zyxd.fish.live.ui.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callenia.baselibrary.bean.SignItem
import com.callenia.baselibrary.bean.TaskInfo
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.TaskInfoResponds
import com.callenia.baselibrary.bean.TaskResponds
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.bean.refreshHello2
import com.callenia.baselibrary.dialog.RewardBagDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.EventBannerInfo
import com.callenia.baselibrary.event.EventUpdateDailySign
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.manager.ChatResourceLoader
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.BannerLocation
import com.callenia.baselibrary.utils.EntranceIconHelper
import com.callenia.baselibrary.utils.EntrancePresenter
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.callenia.baselibrary.widget.round.RoundTextView
import com.youth.banner.Banner

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.zysj.tcyda.R as AppR
import zyxd.fish.live.R
import zyxd.fish.live.adapter.HomeBannerAdapter
import zyxd.fish.live.adapter.RewardTaskAdapter
import zyxd.fish.live.adapter.RewardTaskRealAdapter
import zyxd.fish.live.base.BasePage
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.data.HomePageData
import zyxd.fish.live.manager.EditDataManager
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.LoginManger
import zyxd.fish.live.manager.MineFragmentManager
import zyxd.fish.live.mvp.contract.DailyRewardContract
import zyxd.fish.live.mvp.contract.UpdateUserSettingView
import zyxd.fish.live.mvp.presenter.BannerListPre
import zyxd.fish.live.mvp.presenter.DailyRewardPresenter
import zyxd.fish.live.mvp.presenter.UpdateUserSettingPre
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.SettingUtil

/**
 * 每日奖励页面
 */
class DailyRewardActivity : BasePage(), DailyRewardContract.View, UpdateUserSettingView {
    /**
     * Used only as the log prefix in toCompleteTaskJump.
     */
    private val TAG = "每日奖励："

    private var bannerView: Banner<banner, HomeBannerAdapter>? = null   // 广告

    // 任务
    private var outSingleTaskInfoList = mutableListOf<TaskInfo>() //单次任务列表
    /**
     * Built on first access, which is in initOutSingleTaskView after setTaskInfoList has run, so
     * it holds that list object; refreshes later clear and refill the same list in place instead
     * of reassigning it.
     */
    private val rewardTaskAdapter: RewardTaskAdapter by lazy {
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            RewardTaskAdapter(outSingleTaskInfoList, AppR.layout.eview_reward_check_in_task_item_view)
        } else {
            RewardTaskAdapter(outSingleTaskInfoList, AppR.layout.reward_check_in_task_item_view)
        }
    }
    /**
     * Same arrangement as the single task list, but only bound to a RecyclerView once this list is
     * non-empty.
     */
    private var realTaskInfoList = mutableListOf<TaskInfo>() //真实任务列表
    private val rewardTaskRealAdapter: RewardTaskRealAdapter by lazy {
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            RewardTaskRealAdapter(realTaskInfoList, AppR.layout.eview_reward_check_in_task_item_view)
        } else {
            RewardTaskRealAdapter(realTaskInfoList, AppR.layout.reward_check_in_task_item_view)
        }
    }

    /**
     * Last alpha applied to the top bar's background, always in the range 0 to 255.
     */
    private var currentAlpha = 0
    /**
     * Set when a task sends the user to the system notification settings (type 17), so onResume
     * reports the push setting instead of refreshing; only cleared in onDestroy.
     */
    private var isCheckPush = false // 是否检查系统通知打开
    private val mPresenter: DailyRewardPresenter by lazy { DailyRewardPresenter() }

    //入口banner
    private val bannerPresenter: EntrancePresenter by lazy { EntrancePresenter() }
    /**
     * Shares bannerPresenter; both are released through bannerPresenter.onDestroy.
     */
    private val bannerHelper: EntranceIconHelper by lazy {
        EntranceIconHelper(bannerPresenter)
    }
    private val mineFraManager: MineFragmentManager by lazy { MineFragmentManager() }

    private val updateUserSettingPre: UpdateUserSettingPre by lazy {
        UpdateUserSettingPre(this)
    }
    private val bannerListPre: BannerListPre by lazy {
        BannerListPre()
    }

    /**
     * setContentView must come before any findViewById, and initData must run before initView so
     * the task list fields are assigned before the adapters are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            setContentView(AppR.layout.eview_activity_daily_reward)
        } else {
            setContentView(AppR.layout.activity_daily_reward)
        }
        initData()
        initView()
        addScrollUpdateBarAlpha()

        // Both calls use DAILY_REWARDS_TASK, the only location receiverBanner accepts.
        bannerHelper.pushEntranceEvent(BannerLocation.DAILY_REWARDS_TASK)
        bannerHelper.updateData(BannerLocation.DAILY_REWARDS_TASK)
    }

    fun initData() {
        // Attaches this activity as the presenter's view; then setTaskInfoList(0) points the list
        // fields at the cached sign data.
        mPresenter.attachView(this)
        setTaskInfoList(0)
    }

    fun initView() {
        initBackView() // 返回键View及布局
        initDailyTaskView() // 每日任务列表View及布局
        // Both reports run on every creation; reportLocation runs again after the location screen
        // for task type 16.
        updateUserSettingPre?.reportPush(this)
        updateUserSettingPre?.reportLocation(this)
        loadSign()
        initBannerView()
    }

    /**
     * 滑动选择控件时回调X、Y坐标 实时变换topView透明度
     */
    private fun addScrollUpdateBarAlpha() {
        // The top bar starts fully transparent so it blends with the content while the page is
        // scrolled to the top.
        findViewById<LinearLayout>(R.id.dailyRewardTopView).background.alpha = 0
        val scrollview: NestedScrollView? = findViewById(R.id.dailyRewardScroll)
        // Alpha follows scrollY and is capped at 255. For example, scrollY 100 gives alpha 100 and
        // scrollY 400 gives 255. A negative scrollY is skipped, so the previous alpha stays.
        scrollview?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            var touchViewAlpha = scrollY
            if (touchViewAlpha > 255) {
                touchViewAlpha = 255
            }
            if (touchViewAlpha >= 0) {
                currentAlpha = touchViewAlpha
                updateTopViewAlpha(currentAlpha)
            }
        })
    }

    // 设置TopView透明度
    private fun updateTopViewAlpha(alpha: Int) {
        findViewById<LinearLayout>(R.id.dailyRewardTopView).background.alpha = alpha
    }

    /**
     * 加载签到布局
     */
    private fun loadSign() {
        // With no sign object nothing is drawn. Cached data is rendered at once; otherwise a
        // request is sent and the tiles are drawn in its callback only if data then exists.
        val sign = HomePageData.getDailySign() ?: return
        if (sign.data != null) {
            loadSignItem(sign.data!!)
        } else {
            sign.request {
                if (sign.data != null) {
                    loadSignItem(sign.data!!)
                }
            }
        }
    }

    /**
     * Hides the whole sign section when the day list is null or empty. Otherwise it fills the
     * count, button, background image and title, then pairs each child tile of the section with
     * the list item at the same index.
     */
    private fun loadSignItem(info: TaskResponds) {
        // Holds the previous day's item so each tile can check its predecessor's e flag.
        var signItem: SignItem? = null
        val list = info.b?.g
        if (list == null || list.size == 0) {
            findViewById<LinearLayout>(R.id.dailyRewardSignParent).gone()
            return
        }
        findViewById<LinearLayout>(R.id.dailyRewardSignParent).visible()

        info.b?.let {
            findViewById<TextView>(R.id.dailySignCount).text = AppUtils.toIntStr(it.c)
        }
        // d为true表示已签到
        info.b?.let {
            if (it.d) {
                findViewById<RoundTextView>(R.id.dailySignButton).gone()
            } else {
                findViewById<RoundTextView>(R.id.dailySignButton).visible()
                // Both this button and every tile open the same sign dialog, each passing its own
                // source label.
                findViewById<RoundTextView>(R.id.dailySignButton).setOnClickListener {
                    HomePageData.getDailySign()?.showSignDialog(this, "每日奖励按钮", null)
                }
            }
        }

        info.b?.k?.let {
            GlideUtilNew.loadNoBg(findViewById<ImageView>(R.id.dailySignCountParentBg), it)
        }
        info.b?.j?.let {
            findViewById<TextView>(R.id.dailyRewardSignProgressTitle).text = it
        }


        // The number of child tiles sets how many days are drawn. Extra list items are ignored,
        // and tiles beyond the list size keep whatever they showed before.
        val signCount = findViewById<LinearLayout>(R.id.dailyRewardSignParent).childCount
        var i = 0
        for (index in 0 until signCount) {
            // i is always index + 1 and is used for the day label; for example, index 0 shows 第1天.
            i++
            val childAt = findViewById<LinearLayout>(R.id.dailyRewardSignParent).getChildAt(index)
            val signDay = childAt.findViewById<TextView>(AppR.id.dailyRewardSignDay)
            val signIcon = childAt.findViewById<ImageView>(AppR.id.dailyRewardSignIcon)
            val signGet = childAt.findViewById<TextView>(AppR.id.dailyRewardSignGet)
            if (index < list.size) {
                val item = list[index]
                // d为true表示已签到
                signDay.text = "第${i}天"
                item.let {
                    GlideUtilNew.loadNoBg(
                        signIcon, ChatResourceLoader.getDailyRewardIcon(item.f)
                    )
                }

                val signContentBg =
                    childAt.findViewById<RoundFrameLayout>(AppR.id.dailyRewardSignContentBg)
                signContentBg.setOnClickListener {
                    HomePageData.getDailySign()?.showSignDialog(this, "每日奖励签到进度", null)
                }
                // On a tile's first render its original ColorStateList is stored in the tag. Later
                // calls, such as those from EventUpdateDailySign, restore that colour from the
                // tag.
                if (signGet.tag == null) signGet.tag = signGet.textColors
                signGet.setTextColor(signGet.tag as ColorStateList)
                // A claimed day gets a light yellow background and an unclaimed day a light grey
                // one. For example, if day 2 has e true and day 3 is unclaimed, day 3 shows 明天可领
                // in red.
                if (item.d) {
                    signGet.text = "已领取"
                    signContentBg.delegate.setBackgroundColors(
                        intArrayOf(
                            Color.parseColor("#FFFFF8C3"), Color.parseColor("#FFFFF8C3")
                        )
                    )
                } else {
                    signGet.text = "未签到"
                    // 前一项e为true时，本项显示红色的"明天可领"
                    if (signItem != null) {
                        if (signItem.e) {
                            signGet.text = "明天可领"
                            // The red text colour is set only on this branch; every other label
                            // first gets the view's original colour back.
                            signGet.setTextColor(Color.parseColor("#FFFF3B30"))
                        }
                    }
                    signContentBg.delegate.setBackgroundColors(
                        intArrayOf(
                            Color.parseColor("#FFF2F2F7"), Color.parseColor("#FFF2F2F7")
                        )
                    )
                }
                // Only advanced for tiles that have a list item, so the first tile never has a
                // predecessor.
                signItem = item
            }
        }
    }

    /**
     * 初始化顶部返回
     */
    private fun initBackView() {
        // The title depends on the UI type, and then on whether mSex is 0 or any other value.
        val title: String =  if(InitConfig.UI_TYPE == AppUiType.UI5) {
            if (CacheData.mSex == 0) "每日免费领钻石" else "每日免费领金币"
        }else{
            if (CacheData.mSex == 0) AppUtils.getString(AppR.string.my_daily_ui10) else AppUtils.getString(
                AppR.string.my_daily_man_ui10
            )
        }
        // The back control runs the same navigation as the system back key, then closes the page.
        AppUtil.initBackView(this, title, 0, false) {
            backPressEvent()
            finish()
        }
    }

    /**
     * 每日任务View及布局
     */
    private fun initDailyTaskView() {
        initRealTaskView()
        initOutSingleTaskView()
    }

    /**
     * 真实任务布局
     */
    private fun initRealTaskView() {
        // When the real task list is empty, the container is hidden and no adapter or click
        // listener is attached. Later refreshes run this again to show the filled section.
        if (realTaskInfoList.size <= 0) {
            findViewById<LinearLayout>(R.id.llDailyContainer1).visibility = View.GONE
            return
        } else {
            findViewById<LinearLayout>(R.id.llDailyContainer1).visibility = View.VISIBLE
        }
        val rvCheckInRealTask = findViewById<RecyclerView>(R.id.rvCheckInRealTask)
        rvCheckInRealTask.adapter = rewardTaskRealAdapter
        rvCheckInRealTask.isNestedScrollingEnabled = false
        rvCheckInRealTask.layoutManager = LinearLayoutManager(rvCheckInRealTask.context)
        // g == 1 means the reward can be claimed and sends task id a; any other g opens the screen
        // for type j, with k as a link.
        rewardTaskRealAdapter.setOnItemClickListener { _, _, position ->
            val itemBean = realTaskInfoList[position]
            if (itemBean.g == 1) { //待领取
                receiveTaskReward(itemBean.a)
            } else { //待完成
                toCompleteTaskJump(itemBean.j, itemBean.k)
            }
        }
    }

    /**
     * 单次任务布局(每日签到)
     */
    private fun initOutSingleTaskView() {
        // initSignItemView currently has an empty body.
        initSignItemView() // 每日签到任务布局
        val rvCheckInTask = findViewById<RecyclerView>(R.id.rvCheckInTask)
        rvCheckInTask.adapter = rewardTaskAdapter
        rvCheckInTask.isNestedScrollingEnabled = false
        rvCheckInTask.layoutManager = LinearLayoutManager(rvCheckInTask.context)
        rewardTaskAdapter.setOnItemClickListener { _, _, position ->
            val itemBean = outSingleTaskInfoList[position]
            if (itemBean.g == 1) { //待领取
                receiveTaskReward(itemBean.a)
            } else { //待完成
                toCompleteTaskJump(itemBean.j, itemBean.k)
            }
        }
    }

    /**
     * 设置真实及单次数据
     */
    private fun setTaskInfoList(setType: Int) {
        // Only setType 0 assigns the lists. When there is no sign object or no data, the fields
        // keep their initial empty lists, so the real task section starts hidden.
        val sign = HomePageData.getDailySign() ?: return
        val data = sign.data ?: return
        if (setType == 0) {
            // These lines assign the cached list objects themselves, not copies, so the adapters
            // later share them with the sign data.
            outSingleTaskInfoList = data.c.b
            realTaskInfoList = data.e.b
        }
    }

    /**
     * 刷新任务布局
     */
    private fun refreshDailyTaskData(isRefreshSignItemData: Boolean) {
        // Requests fresh sign data and updates the views only when the callback reports 1.
        val sign = HomePageData.getDailySign() ?: return
        sign.request {
            if (it == 1) {
                // 每日签到任务布局刷新
                if (isRefreshSignItemData) initSignItemView() // 每日签到任务布局
                // 每日任务列表View及布局刷新
                val data = sign.data
                // data is dereferenced with !!, so a success callback without data throws here.
                if (data!!.c != null) {
                    outSingleTaskInfoList.clear()
                    outSingleTaskInfoList.addAll(data.c.b)
                    // The single task adapter is created here if it was not created earlier.
                    rewardTaskAdapter.notifyDataSetChanged()
                }
                if (data.e != null) {
                    realTaskInfoList.clear()
                    realTaskInfoList.addAll(data.e.b)
                    rewardTaskRealAdapter.notifyDataSetChanged()
                    // Runs again so the container's visibility matches the new list size, and
                    // binds the adapter and click handling once the list has items.
                    initRealTaskView()
                }
            }
        }
    }

    /**
     * 未完成任务去完成时跳转
     */
    private fun toCompleteTaskJump(j: Int, k: String?) {
        // j selects the destination. Values with no branch (13, 14, above 20 or below 1) only log.
        LogUtil.logLogic(TAG, "去完成任务跳转状态j= $j-链接k= $k")
        when (j) {
            1 -> {      // 跳转到推荐列表页
                // Users with mSex 0 go to the found list; all others go to the recommend list.
                if (CacheData.mSex == 0) {
                    MFGT.gotoHomeFoundFra(this)
                } else {
                    MFGT.gotoHomeRecommendFra(this)
                }
            }
            2 -> { // 动态Tab
                MFGT.gotoDynamicTabFra(this)
            }
            3 -> { // 消息Tab
                MFGT.gotoMessageTabFra(this)
            }
            4 -> { // 跳转拍视频
                MFGT.gotoVideoCoverAt(this)
            }
            5 -> { // 跳转编辑hello页
                MFGT.gotoEditHelloAt(this)
            }
            6 -> { // 跳转个人动态页面
                AppUtils.startActivity(this, DynamicSelfPage::class.java, false)
            }
            7 -> {  // 完善资料
                EditDataManager.reset()
                AppUtil.trackEvent(this, "click_FinishBT_InCompleteMaterial")
                MFGT.gotoEditActivity(this, false)
            }
            8 -> {  // 跳到绑定手机号码
                AppUtil.trackEvent(this, "click_FinishBT_InBindPhone")
                LoginManger.startActivity(this, 1, false, false, "DailyRewardActivity")
            }
            9 -> { // 网页H5链接跳转
                AppUtil.jumpToMyWebPage(this, k, "每日奖励活动",false)
            }
            // 发布语音签名
            10 -> {
                AppUtils.startActivity(this, SoundSignActivity::class.java, false)
            }
            // 打开相册
            11 -> {
                MFGT.gotoMyAlbumActivity(this)
            }
            12 -> {
                LoginManger.startActivity(this, 3, false)
            }
            15 -> { // 启动真人认证
                AppUtil.startRealPersonPage()
            }
            16 -> { // 开启地理位置权限 去开启
                MFGT.gotoOpenLocation(this) {
                    // Reports the location setting again once the location screen calls back.
                    updateUserSettingPre?.reportLocation(this)
                }
            }
            17 -> { // 开通app通知权限
                // Sets the flag before leaving, so the next onResume reports the push setting
                // instead of refreshing.
                isCheckPush = true
                MFGT.gotoSystemPushSetting(this)
            }
            18 -> { // 跳转到广场
                MFGT.gotoFamilyPlazaListFra(this)
            }
            19 -> { // 跳转到心动
                MFGT.gotoDatingListFra(this)
            }
            20 -> {
                MFGT.gotoLiveListFra(this)
            }
        }
    }

    /**
     * 领取任务奖励
     */
    private fun receiveTaskReward(taskRewardId: Int) {
        // Builds the request from the cached user id and the task's a id; success is handled in
        // sendTaskRewardSuccess.
        mPresenter.sendTaskReward(TaskInfoRequest(CacheData.mUserId, taskRewardId))
    }

    /**
     *
     * 跳转个人主页
     */
    private fun jumpToPersonalHomePage() {
        MFGT.gotoUserInfoActivity(this, 0L, "每日奖励")
    }


    override fun onResume() {
        super.onResume()
        // Because isCheckPush is only cleared in onDestroy, every resume after visiting
        // notification settings takes this branch, and the task refresh then comes from
        // updateUserSettingBack. Otherwise each resume, including the first after onCreate,
        // requests fresh task data.
        if (isCheckPush) {
            updateUserSettingPre?.reportPush(this)
        } else {
            refreshDailyTaskData(true)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // 判断类型并启动
        val data = com.callenia.baselibrary.utils.CacheData
        // When isLive is 1 or 2, LiveActivity is started each time this page restarts.
        if (data.isLive == 1 || data.isLive == 2) {
            startActivity(Intent(this, LiveActivity::class.java))
        }
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds) {
        // 领取成功弹窗弹出
        if (taskInfoResponds.b != null) {
            RewardBagDialog().getRewardBagDialog(
                this, taskInfoResponds.b?.b, taskInfoResponds.b?.c
            )
        }
        refreshDailyTaskData(false)
    }

    override fun showLoading() {

    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {

    }

    override fun hideLoading() {

    }

    override fun showError(code: Int, msgCode: Int, msg: String) {
        // Error handling is delegated entirely to SettingUtil.
        SettingUtil.dealWithError(code, msgCode, this, msg)
    }

    override fun uploadUserAuthDataSuccess(code: Int, msg: String, dataRes: refreshHello2) {
    }

    override fun onBackPressed() {
        // super runs first, then backPressEvent starts any follow-up screen.
        super.onBackPressed()
        backPressEvent()
    }

    private fun backPressEvent() {
        // The two checks are independent, so both AnswerActivity and CallActivity can be started
        // in one call.
        if (CacheData.isanswer && !CacheData.iswindow) {
            val intent = Intent(this, AnswerActivity::class.java)
            intent.putExtra("fromEnter", "L")
            startActivity(intent)
        }
        // 返回到通话页
        if (CacheData.iscall && !CacheData.iswindow) {
            startActivity(Intent(this, CallActivity::class.java))
        }
        // A missing extra becomes an empty string, so no extra navigation happens; only the value
        // HomePage leads to the home screen.
        val fromActivity: String = intent.getStringExtra("fromActivity") ?: ""
        if (fromActivity.isNotEmpty()) {
            if (fromActivity == "HomePage") {
                MFGT.gotoHomeActivity(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag and releases all three presenters.
        isCheckPush = false
        updateUserSettingPre?.onDestroy()
        bannerListPre?.onDestroy()
        bannerPresenter.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverBanner(event: EventBannerInfo) {
        // Banner events for any other location are ignored.
        if (event.type != BannerLocation.DAILY_REWARDS_TASK) {
            return
        }
        // A null or empty list hides the banner container and leaves the previous data in place.
        if (event.info == null || event.info!!.isEmpty()) {
            findViewById<View>(R.id.daily_banner)?.gone()
            return
        }
        findViewById<View>(R.id.daily_banner)?.visible()

        // The banner view is looked up again on each event instead of reusing the field.
        bannerView =
            findViewById<View>(R.id.daily_banner)?.findViewById(AppR.id.home_banner)

        bannerView?.let {
            //设置数据
            it.setDatas(event.info)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateDailySignInfo(event: EventUpdateDailySign) {
        // Re-renders the sign tiles from cached data, or requests new data if there is none.
        loadSign()
    }


    private fun initBannerView() {
        // Sets up the banner once, with an empty adapter; real items arrive later through
        // receiverBanner.
        bannerView = findViewById<View>(R.id.daily_banner)?.findViewById(AppR.id.home_banner)

        bannerView?.let {
            //设置指示器
            it.setIndicator(
                MyDrawableIndicator(
                    KBaseAgent.application.applicationContext,
                    AppR.mipmap.banner_normal,
                    AppR.mipmap.banner_selected
                )
            )
            it.setAdapter(HomeBannerAdapter(emptyList(), 8))
            // The 6dp corner radius is converted to pixels before it is applied.
            it.setBannerRound(AppUtils.dip2px(6f).toFloat())

            // 设置指示器位置
            it.setIndicatorGravity(2)
        }
    }

    private fun initSignItemView() {

    }


    override fun updateUserSettingBack() {
        // Called back after a push or location report; refreshes both the sign item view and the
        // task lists.
        refreshDailyTaskData(true)

    }

}
