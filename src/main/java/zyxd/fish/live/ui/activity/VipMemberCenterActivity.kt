/*
 * Runs a membership screen with two pager tabs (index 0 "VIP", index 1 "SVIP"), a head area with
 * avatar and expiry text, a three-column price grid, a payment-method choice and an open button.
 * Every price load and every tab change goes through requestVipRecharge, which reads the shared
 * mTagPosition to pick the request type, refills goodList in place, recomputes the selected index
 * mPosition and re-binds the grid and open button. A tap on the open button turns mPosition,
 * goodListInfo and payType into a PayManager request. A successful payment refreshes user info and
 * reloads prices, and an EventDispatchingMineUserInfo event shows the success dialog and redraws
 * the screen.
 */
package zyxd.fish.live.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callenia.baselibrary.bean.GoodsInfo
import com.callenia.baselibrary.bean.RechargeInfo
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.EventDispatchingMineUserInfo
import com.callenia.baselibrary.event.EventVipItem
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.SystemUtil
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.callenia.baselibrary.widget.round.RoundFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
import com.zysj.tcyda.R as AppR
import zyxd.fish.live.adapter.MyPagerAdapter
import zyxd.fish.live.adapter.VipOpenPriceAdapter
import zyxd.fish.live.base.BaseActivity
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.PayManager
import zyxd.fish.live.manager.RechargeTwoManager
import zyxd.fish.live.manager.VipCenterManager
import zyxd.fish.live.ui.fragment.SVipTagFragment
import zyxd.fish.live.ui.fragment.VipTagFragment
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

class VipMemberCenterActivity : BaseActivity() {
    private val TAG = "会员中心："
    /**
     * Backing list handed to VipOpenPriceAdapter; it is cleared and refilled rather than replaced,
     * so the adapter keeps seeing the same list. An entry with sortIndex 1 is the selected price.
     */
    private val goodList: MutableList<GoodsInfo> = ArrayList()
    private val mFragments: MutableList<Fragment> = ArrayList()
    /**
     * Created lazily on first use and then reused across tab switches; updateTopBg tells it the
     * current tab through setFlag.
     */
    private val mVipOpenPriceAdapter by lazy { VipOpenPriceAdapter(goodList, AppR.layout.eview_item_vip_member_price_view) }
    /**
     * Set by either order method or by the dialog confirm; onDestroy reports a non-recharge exit
     * only while this is still false.
     */
    private var isClickRecharge = false // 是否有点击充值过
    /**
     * Last price response; getOrderId combines it with mPosition to build the order.
     */
    private var goodListInfo:RechargeInfo? = null
    /**
     * 1 routes orders to saveWxOrder and 2 to saveAliPayOrder; any other value places no order.
     * clickWxButton and clickAliButton are the only writers.
     */
    private var payType = 1
    /**
     * Toggled by the agreement checkbox and read only when InitConfig.showLocationRemind() is
     * true.
     */
    private var isAgree = false
    private var mAdapter:MyPagerAdapter?= null
    /**
     * Index into goodList of the price to buy. It starts at 2 and is overwritten by
     * forGoodsListGetPosition or by a grid tap; vipAgreementClick also reads it to pick a text
     * colour.
     */
    private var mPosition = 2

    companion object{
        /**
         * Kept in the companion, so it outlives this instance. It picks the request type, head
         * texts, button background, tracking names and back dialog. initData resets it to 1, and
         * onPageSelected writes the selected page into it.
         */
        var mTagPosition: Int = 1 // 0 vip 1 svip
    }
    override fun attachLayoutRes(): Int {
        return AppR.layout.eview_activity_vip_member_center_layout
    }

    override fun start() {
    }

    /**
     * Starts on the SVIP tab, so the first request uses type 5. It passes false so the head view
     * is not redrawn by this load.
     */
    override fun initData() {
        mTagPosition = 1
        requestVipRecharge(false)
    }

    /**
     * Builds the pager, head view and static listeners; the open-button listener is attached
     * later, once prices arrive.
     */
    override fun initView() {
        initTabLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for the bus so the two @Subscribe methods below receive events.
        useEventBus()
        // PayManager gets onCreate, onResume and onDestroy from this screen's lifecycle callbacks.
        PayManager.onCreate()
        initBackView()
    }

    override fun onResume() {
        super.onResume()
        PayManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached price response with the screen.
        if (goodListInfo != null) goodListInfo = null
        // A screen closed without any order attempt is reported to the recharge tracker with
        // false; order attempts report true at the time of the tap.
        if (!isClickRecharge) ShenCeTrackHelper.recharge("Vip会员中心", false)
        PayManager.onDestroy()
    }

    private fun initBackView() {
        AppUtils.setTransBg(this)
        // Sizes the top placeholder bar to the status-bar height so the header content starts
        // below the status bar.
        val tipLayout = findViewById<LinearLayout>(AppR.id.vip_center_top_statues_bar)
        val height = AppUtils.getStatusBarHeight(this)
        val layoutParams = tipLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = height
        tipLayout.layoutParams = layoutParams
        // The title-bar back button takes the same retention-dialog path as the system back key.
        AppUtil.initBackView(this, "会员中心", 0, false, false, "#FFFFFF", "") {
            backLastActivity()
        }
    }

    /**
     * 初始化 vip 会员中心 视图 和数据
     */
    private fun initVipMemberCenterView() {
        // Head first, then the open-button background; both read mTagPosition, so it must already
        // hold the tab being shown.
        initVipHeadView()
        initOtherView()
    }

    /**
     * 初始化 会员头部 视图
     */
    private fun initVipHeadView() {

        /**头像 昵称*/
        val userImg = findViewById<ImageView>(R.id.vip_center_user_img) // 头像
        GlideUtilNew.loadCircleIcon(userImg, CacheData.mAvatar) // 载入头像
        val nickName = findViewById<TextView>(R.id.vip_center_nickname_txt)
        nickName.text = CacheData.mNick // 用户昵称

        // A fresh manager per call, used only for the non-member description text.
        val mVipCenterManager = VipCenterManager()
        // Four cases from tab times membership flag. Members of the shown tier get their tier's
        // avatar frame and an expiry line. Others get no frame and the text from getNoVipDes, with
        // true on the VIP tab and false on the SVIP tab. Any tab value other than 0 or 1 changes
        // nothing here.
        if (mTagPosition == 0) { //  vip会员
            if (CacheData.isVip) {
                // 已经是 会员用户  1 d头像vip背景图，2 d头像svip背景图，3 vip小图标，4 svip小图标  5 右侧文字 时间和vip一样，6内容区域背景一样
                findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(AppR.mipmap.vip_small_icon)
                // The expiry comes from the VIP field on this tab and from the SVIP field on the
                // other.
                val vipTime = SystemUtil.getDate(CacheData.vipExpirationTime)
                findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $vipTime"
            } else { // 不是vip 用户
                findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(AppR.mipmap.vip_small_normal_icon)
                val vipTxtDes = mVipCenterManager.getNoVipDes(true)
                findViewById<TextView>(R.id.vip_center_time_txt).text = vipTxtDes
            }
        } else if (mTagPosition == 1) { //  svip 会员
            if (CacheData.isSVip) {
                // 已经是 会员用户  1 d头像vip背景图，2 d头像svip背景图，3 vip小图标，4 svip小图标
                findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                val vipTime = SystemUtil.getDate(CacheData.svipExpirationTime)
                findViewById<TextView>(R.id.vip_center_time_txt).text = "有效期至  $vipTime"
            } else { // 不是svip 用户
                findViewById<ImageView>(R.id.vip_center_user_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_user_bg).visibility = View.GONE
                findViewById<ImageView>(R.id.vip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.svip_center_icon_img).visibility = View.GONE
                findViewById<ImageView>(R.id.vip_center_icon_img).setImageResource(AppR.mipmap.svip_small_normal_icon)
                val vipTxtDes = mVipCenterManager.getNoVipDes(false)
                findViewById<TextView>(R.id.vip_center_time_txt).text = vipTxtDes
            }
        }
        // Applies the tab's colours and passes the tab index to the price adapter.
        updateTopBg(mTagPosition)
    }

    /**
     * vip ui关联的元素
     */
    private fun initOtherView() {
        // Only the button background differs by tab; each UI type branch sets the same resource
        // for a given tab.
        val uiType = InitConfig.UI_TYPE
        if (mTagPosition == 0) { //  vip会员
            when (uiType) {
                AppUiType.UI5,
                AppUiType.UI6 -> {
                    findViewById<TextView>(R.id.open_vip_txt).setBackgroundResource(AppR.mipmap.vip_button_bg)
                }
                AppUiType.UI11 ->{
                    findViewById<TextView>(R.id.open_vip_txt).setBackgroundResource(AppR.mipmap.vip_button_bg)
                }
                else -> {
                    findViewById<TextView>(R.id.open_vip_txt).setBackgroundResource(AppR.mipmap.vip_button_bg)
                }
            }
        } else if (mTagPosition == 1) { //  svip 会员
            when (uiType) {
                AppUiType.UI5,
                AppUiType.UI6 -> {
                    findViewById<TextView>(R.id.open_vip_txt).setBackgroundResource(AppR.mipmap.vip_button_bg_svip)
                }
                AppUiType.UI11 ->{
                    findViewById<TextView>(R.id.open_vip_txt).setBackgroundResource(AppR.mipmap.vip_button_bg_svip)
                }
                else -> {
                    findViewById<TextView>(R.id.open_vip_txt).setBackgroundResource(AppR.mipmap.vip_button_bg_svip)
                }
            }
        }
    }

    /**
     * The pager adapter must be set before TabLayoutMediator.attach(), because attach throws when
     * the ViewPager2 has no adapter.
     */
    private fun initTabLayout() {
        mFragmentListAdd()
        initVipMemberCenterView()
        val tabs = findViewById<TabLayout>(R.id.vip_tab_layout)
        // Tab labels follow page index: 0 is "VIP", anything else "SVIP".
        TabLayoutMediator(tabs, findViewById<ViewPager2>(R.id.vip_view_pager)) { tab: TabLayout.Tab, position: Int ->
            tab.text = if (position == 0) "VIP" else "SVIP"
        }.attach()
        val viewPager = findViewById<ViewPager2>(R.id.vip_view_pager)
        // Each page change updates the shared tab, reloads prices for that tab with a head redraw,
        // and recolours the top area.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        val tag = VipTagFragment.getInstance(0, "mine")
                        tag.vipTagGetDate(position)
                    }
                    1 -> {
                        val tag = SVipTagFragment.getInstance(0, "mine")
                        tag.sVipTagGetDate(position)
                    }
                }
                // Must come before requestVipRecharge, which reads mTagPosition to choose type 4
                // or 5; for example, selecting page 0 leads to a type 4 request.
                mTagPosition = position
                requestVipRecharge(true)
                updateTopBg(position)
            }


        })
        // These listeners are set once here; the open-button listener is reset after every price
        // load instead.
        vipAgreementClick()
        vipPriceRechargeWxClick()
        vipPriceRechargeAliClick()
    }

    /**
     * 更新中间会员价格区域的背景和选中背景
     */
    private fun updateTopBg(pos: Int) {
        // Two palettes: UI5, and every other UI type. Within each, page 0 gets the VIP colours and
        // any other page the SVIP ones.
        val mUiType = InitConfig.UI_TYPE
        if (mUiType == AppUiType.UI5) {
            findViewById<FrameLayout>(R.id.vip_center_top_bg_view).setBackgroundResource(AppR.mipmap.menmber_top_bg_vip2)
            findViewById<FrameLayout>(R.id.vip_bg).setBackgroundColor(Color.parseColor("#0B111D"))
            if (pos == 0) {
                findViewById<LinearLayout>(R.id.vipTopCentreBg).setBackgroundResource(AppR.mipmap.vipcenter_vip_ui5)
                findViewById<TextView>(R.id.vip_center_nickname_txt).setTextColor(Color.parseColor("#4D5F81"))
                findViewById<TextView>(R.id.vip_center_time_txt).setTextColor(Color.parseColor("#7E8FAD"))
            } else {
                findViewById<LinearLayout>(R.id.vipTopCentreBg).setBackgroundResource(AppR.mipmap.vipcenter_svip_ui5)
                findViewById<TextView>(R.id.vip_center_nickname_txt).setTextColor(Color.parseColor("#756215"))
                findViewById<TextView>(R.id.vip_center_time_txt).setTextColor(Color.parseColor("#AC9744"))
            }
        } else {
            findViewById<FrameLayout>(R.id.vip_bg).setBackgroundColor(Color.parseColor("#1E1816"))
            findViewById<FrameLayout>(R.id.vip_center_top_bg_view).setBackgroundResource(AppR.mipmap.fview_member_top_bg_vip)
            if (pos == 0) {
                findViewById<LinearLayout>(R.id.vipTopCentreBg).setBackgroundResource(AppR.mipmap.vipcenter_vip_ui6)
                findViewById<TextView>(R.id.vip_center_nickname_txt).setTextColor(Color.parseColor("#4D5F81"))
                findViewById<TextView>(R.id.vip_center_time_txt).setTextColor(Color.parseColor("#4D5F81"))
            } else {
                findViewById<LinearLayout>(R.id.vipTopCentreBg).setBackgroundResource(AppR.mipmap.vipcenter_svip_ui6)
                findViewById<TextView>(R.id.vip_center_nickname_txt).setTextColor(Color.parseColor("#67351D"))
                findViewById<TextView>(R.id.vip_center_time_txt).setTextColor(Color.parseColor("#67351D"))
            }
        }
        // Keeps the price items' styling in step with the tab whose colours were just applied.
        mVipOpenPriceAdapter.setFlag(pos)
    }

    private fun mFragmentListAdd() {
        // Page 0 is VipTagFragment and page 1 is SVipTagFragment, matching the tab labels set by
        // the mediator.
        mFragments.add(VipTagFragment.getInstance(0, "mine"))
        mFragments.add(SVipTagFragment.getInstance(1, "mine"))
        mAdapter = MyPagerAdapter(this, mFragments)
        val pager = findViewById<ViewPager2>(R.id.vip_view_pager)
        pager.setAdapter(mAdapter)
        // Opens on the SVIP page, matching the mTagPosition = 1 reset in initData.
        pager.currentItem = 1
    }

    /**
     * Called after every price load and user-info event; setOnClickListener keeps one listener, so
     * each call replaces the previous one. When showLocationRemind() is true, an order needs
     * isAgree and otherwise the agreement dialog opens. When it is false, the order goes through
     * directly.
     */
    private fun openVipClick() {
        findViewById<TextView>(R.id.open_vip_txt).setOnClickListener { view ->
            if (InitConfig.showLocationRemind()) {
                if (!isAgree) {
                    showDialog()
                } else {
                    when (payType) {
                        1 -> saveWxOrder()
                        2 -> saveAliPayOrder()
                    }
                    vipOpenButtonClickDot()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            } else {
                when (payType) {
                    1 -> saveWxOrder()
                    2 -> saveAliPayOrder()
                }
                vipOpenButtonClickDot()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    /**
     * Loads the price list for the current tab and rebuilds the price-dependent views from it.
     * isInitView true also redraws the head, as after a tab change or a payment.
     */
    private fun requestVipRecharge(isInitView: Boolean) {
        /**
         * 充值接口请求
         * type = 4  vip 会员
         * type = 5  svip 会员
         */
        val type = if (mTagPosition == 0) 4 else 5
         // The result is cast to RechargeInfo; the trailing 0 is passed through to
         // RechargeTwoManager unchanged.
         RechargeTwoManager.getRechargeData({
            (it as RechargeInfo).let { t ->
                goodListInfo = t // 缓存原始数据

                // Clearing and refilling in place keeps the adapter bound to goodList, so
                // notifyDataSetChanged shows the new items.
                goodList.clear()
                goodList.addAll(t.goodsList)
                mVipOpenPriceAdapter.notifyDataSetChanged()

                // Runs before the grid is bound so mPosition points at the entry the response
                // marks with sortIndex 1. If no entry is marked, mPosition keeps its earlier
                // value.
                forGoodsListGetPosition(goodList)
                priceAdapterView()
                // Re-attached here so the button uses the newest goodListInfo and mPosition.
                openVipClick()
                if (isInitView) initVipMemberCenterView()
            }
        }, type,0)
    }

    // 获取用户详情
    fun requestUserInfo() {
        // Public; the two order callbacks call it after a successful payment.
        AppUtil.updateMineUserInfo()
    }

    /**
     * On every user-info event the success dialog is shown unconditionally. The screen is then
     * redrawn from the goodList already held, without a new price request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMineUserInfo(event: EventDispatchingMineUserInfo) {
        VipCenterManager().showOpenSuccessDialog(this)
        forGoodsListGetPosition(goodList)
        priceAdapterView()
        openVipClick()
        initVipMemberCenterView()
    }

    /**
     * Copies the event's info text into the tag tip under the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EventVipItem(event: EventVipItem) {
        val data = event.data
        Log.e("EventVipItem", data?.info!!)
        findViewById<TextView>(R.id.vip_center_tag_tip).text = event.data?.info
    }


    /**
     * Binds the price grid with three columns. It runs after every load and event, so the
     * itemDecorationCount check keeps the spacing decoration from being added again on each call.
     */
    private fun priceAdapterView() {
        findViewById<RecyclerView>(R.id.vip_price_rl).let {
            it.isNestedScrollingEnabled = true
            val layoutManager = GridLayoutManager(it.context, 3, RecyclerView.VERTICAL, false)
            it.layoutManager = layoutManager
            it.adapter = mVipOpenPriceAdapter
            it.setHasFixedSize(true)
            if (findViewById<RecyclerView>(R.id.vip_price_rl).itemDecorationCount == 0) {
                it.addItemDecoration(SpaceItemDecoration(AppUtil.dip2px(it.context, 5f), 0))
            }
            // A tap selects exactly one price. In a three-item list, tapping index 1 sets
            // sortIndex to 0, 1, 0 and mPosition to 1, and the whole grid is redrawn. The tap is
            // tracked only when CacheData.mSex is 1.
            mVipOpenPriceAdapter.setOnItemChildClickListener { adapter, view, position ->
                mPosition = position
                val listSize = goodList.size
                for (i in 0 until listSize) {
                    if (i == position) {
                        goodList[i].sortIndex = 1
                    } else {
                        goodList[i].sortIndex = 0
                    }
                }
                mVipOpenPriceAdapter.notifyDataSetChanged()
                if (CacheData.mSex == 1) {
                    vipPriceItemClickDot(position)
                }

            }
        }
    }

    /**
     * The last entry with sortIndex 1 wins: for sortIndex values 1, 0, 1 mPosition becomes 2. An
     * empty list or one with no marked entry leaves mPosition unchanged.
     */
    private fun forGoodsListGetPosition(goodsList: MutableList<GoodsInfo>) {
        val size = goodsList.size
        for (i in 0 until size) {
            if (goodsList[i].sortIndex == 1) {
                mPosition = i
            }
        }
    }

    /**
     * Both branches attach the same listener; every UI type ends up selecting payType 1 on tap.
     */
    private fun vipPriceRechargeWxClick() {
        val mUiType = InitConfig.UI_TYPE
        when (mUiType) {
            AppUiType.UI5,
            AppUiType.UI6,
            AppUiType.UI11 ->
                findViewById<RoundFrameLayout>(R.id.vip_price_recharge_wxParent).setOnClickListener { view ->
                    clickWxButton()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            else ->
                findViewById<RoundFrameLayout>(R.id.vip_price_recharge_wxParent).setOnClickListener {  view ->
                    clickWxButton()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
        }

    }

    /**
     * Selects payType 1 and moves the check mark from the second method's icon to the first; all
     * UI types use the same images.
     */
    private fun clickWxButton() {
        payType = 1
        val mUiType = InitConfig.UI_TYPE
        when (mUiType) {
            AppUiType.UI5,
            AppUiType.UI6,
            AppUiType.UI11 -> {
                findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(AppR.mipmap.check_bg_empty_1)
                findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(AppR.mipmap.check_icon_yellow)
            }
            else -> {
                findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(AppR.mipmap.check_bg_empty_1)
                findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(AppR.mipmap.check_icon_yellow)
            }
        }
    }

    /**
     * Mirrors vipPriceRechargeWxClick for the second payment method, with the same listener in
     * both branches.
     */
    private fun vipPriceRechargeAliClick() {
        val mUiType = InitConfig.UI_TYPE
        when (mUiType) {
            AppUiType.UI5,
            AppUiType.UI6,
            AppUiType.UI11 ->
                findViewById<RoundFrameLayout>(R.id.vip_price_recharge_aliParent).setOnClickListener { view ->
                    clickAliButton()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            else ->
                findViewById<RoundFrameLayout>(R.id.vip_price_recharge_aliParent).setOnClickListener { view ->
                    clickAliButton()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
        }
    }

    /**
     * Selects payType 2 and moves the check mark the other way; the images match clickWxButton's.
     */
    private fun clickAliButton() {
        payType = 2
        val mUiType = InitConfig.UI_TYPE
        when (mUiType) {
            AppUiType.UI5,
            AppUiType.UI6,
            AppUiType.UI11 -> {
                findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(AppR.mipmap.check_bg_empty_1)
                findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(AppR.mipmap.check_icon_yellow)
            }
            else -> {
                findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(AppR.mipmap.check_bg_empty_1)
                findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(AppR.mipmap.check_icon_yellow)
            }
        }
    }

    /**
     * Marks that an order was attempted, reports it, then requests payment for the item at
     * mPosition with channel 11. Only a callback type of 1 is acted on: it sets
     * CacheData.rechargeVipSuccess, asks for fresh user info and reloads prices with a head
     * redraw.
     */
    private fun saveWxOrder() {
        isClickRecharge = true
        ShenCeTrackHelper.recharge("Vip会员中心",true)
        val mVipCenterManager =VipCenterManager()
        PayManager.request(this,mVipCenterManager.getOrderId(mPosition,goodListInfo),11,"",) { isSuccess, type ->
            if (type == 1){
                CacheData.rechargeVipSuccess = true //充值Vip成功
                requestUserInfo()
                requestVipRecharge(true)
            }
        }
    }

    private fun saveAliPayOrder() {
        isClickRecharge = true
        ShenCeTrackHelper.recharge("Vip会员中心",true)
        val mVipCenterManager =VipCenterManager()
        // Same flow as saveWxOrder with channel 15. On success user info and the price list are
        // refreshed. The price list is also redrawn when the user-info event reaches receiveMineUserInfo.
        PayManager.request(this,mVipCenterManager.getOrderId(mPosition,goodListInfo),15,"",) { isSuccess, type ->
            if (type == 1){
                CacheData.rechargeVipSuccess = true //充值Vip成功
                requestUserInfo()
                requestVipRecharge(true)
            }
        }
    }

    /**
     * The checkbox appears, and the shorter agreement text is used, only when showLocationRemind()
     * is true. On UI11 the highlight colour depends on mPosition as it stands when this runs, and
     * this runs only once, from initTabLayout.
     */
    private fun vipAgreementClick() {
        findViewById<ImageView>(R.id.vip_price_agree_check).visibility = View.GONE
        var agreementTxt = "点击按钮即同意《“VIP会员”服务协议》"
        var boldAgreement = "《“VIP会员”服务协议》"
        // Each checkbox tap flips isAgree and swaps the checked and empty images to match.
        if (InitConfig.showLocationRemind()) {
            findViewById<ImageView>(R.id.vip_price_agree_check).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.vip_price_agree_check).setOnClickListener { view ->
                if (isAgree) {
                    isAgree = false
                    findViewById<ImageView>(R.id.vip_price_agree_check).setBackgroundResource(AppR.mipmap.check_bg_empty_1)
                } else {
                    isAgree = true
                    findViewById<ImageView>(R.id.vip_price_agree_check).setBackgroundResource(AppR.mipmap.check_bg_1)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            agreementTxt = "同意《VIP会员服务协议》"
            boldAgreement = "《VIP会员服务协议》"
        }
        findViewById<TextView>(R.id.vip_price_agree_txt).text = agreementTxt
        // setSpecialTextColor colours the bold agreement part within the full text that was just
        // set.
        when (InitConfig.UI_TYPE) {
            AppUiType.UI11-> {
                if (mPosition == 0){
                    AppUtils.setSpecialTextColor(findViewById<TextView>(R.id.vip_price_agree_txt), agreementTxt, boldAgreement, "#FF73491A")
                }else{
                    AppUtils.setSpecialTextColor(findViewById<TextView>(R.id.vip_price_agree_txt), agreementTxt, boldAgreement, "#FF670088")
                }
            }
            else -> {
                AppUtils.setSpecialTextColor(findViewById<TextView>(R.id.vip_price_agree_txt), agreementTxt, boldAgreement, "#E1BB7C")
            }
        }

        // Tapping the agreement text opens the agreement page and records a click event.
        findViewById<TextView>(R.id.vip_price_agree_txt).setOnClickListener { view ->
            MFGT.gotoWebAgentActivity(this, 8)
            AppUtil.trackEvent(this, "click_VIPServiceAgreement_InVIPBox_InVIPPage")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Picks the retention dialog texts from the companion fields of the fragment for the current
     * tab: 1 uses SVipTagFragment, any other value VipTagFragment. A non-empty title shows the
     * dialog, and a missing or empty one closes the screen at once.
     */
    private fun backLastActivity() {
        val manager = VipCenterManager()
        /**
         * 先判断是否有挽留弹框
         * 接口没有数据的话，就返回
         * 没有挽留弹框就直接结束吧
         */
        val showTitle: String?
        val showContent: String?
        val cancelBg: String?
        val sureBg: String?
        when (mTagPosition) {
            1 -> { // 是SVip 会员
                showTitle = SVipTagFragment.title
                showContent = SVipTagFragment.content
                cancelBg = SVipTagFragment.cancelbtn
                sureBg = SVipTagFragment.surebtn
            }
            else -> {
                showTitle = VipTagFragment.title
                showContent = VipTagFragment.content
                cancelBg = VipTagFragment.cancelbtn
                sureBg = VipTagFragment.surebtn
            }
        }

        if (showTitle != null && showTitle != "") {
            manager.showBackVipDialog(
                this,
                showTitle,
                showContent,
                mTagPosition
            ) {
                // super.onBackPressed() skips this class's override; calling onBackPressed() here
                // would re-enter backLastActivity and show the dialog again.
                super.onBackPressed()
                finish()
            }
        } else {
            finish()
        }
    }


    /**
     * The system back key goes through the retention check instead of closing directly.
     */
    override fun onBackPressed() {
        backLastActivity()
    }

    /**
     * Sends one click event chosen by tab and CacheData.mSex (0 or 1); any other sex or tab value
     * sends nothing.
     */
    private fun vipOpenButtonClickDot() {

        when (mTagPosition) {
            0 -> { //  vip 会员
                val sex = CacheData.mSex
                if (sex == 0) { // 女性用户
                    AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_MyPage_Female")
                } else if (sex == 1) { // 男性用户
                    AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_MyPage_Male")
                }
            }
            1 -> { // svip 会员
                val sex = CacheData.mSex
                if (sex == 0) {
                    AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_MyPage_Female")
                } else if (sex == 1) {
                    AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_MyPage_Male")
                }
            }
        }
    }

    /**
     * Sends an option-click event chosen by grid position (0, 1 or 2) and tab. Positions above 2
     * or other tab values send nothing. The callers only invoke it when mSex is 1.
     */
    private fun vipPriceItemClickDot(pos: Int) {
        when (pos) {
            0 -> {
                //  30天
                when (mTagPosition) {
                    0 -> { //  vip 会员
                        AppUtil.trackEvent(this, "click_30daysOptions_InVIPPage_MyPage_Male")
                    }
                    1 -> { // svip 会员
                        AppUtil.trackEvent(this, "click_30daysOptions_InSVIPPage_MyPage_Male")
                    }
                }
            }
            1 -> {
                //  60天
                when (mTagPosition) {
                    0 -> { //  vip 会员
                        AppUtil.trackEvent(this, "click_60daysOptions_InVIPPage_MyPage_Male")
                    }
                    1 -> { // svip 会员
                        AppUtil.trackEvent(this, "click_60daysOptions_InSVIPPage_MyPage_Male")
                    }
                }
            }
            2 -> {
                //  180天
                when (mTagPosition) {
                    0 -> { //  vip 会员
                        AppUtil.trackEvent(this, "click_180daysOptions_InVIPPage_MyPage_Male")
                    }
                    1 -> { // svip 会员
                        AppUtil.trackEvent(this, "click_180daysOptions_InSVIPPage_MyPage_Male")
                    }
                }
            }

        }
    }


    /**
     * Builds a non-cancelable, full-width agreement dialog; all setup runs inside a try, so a
     * failure while showing it is printed, not thrown.
     */
    private fun showDialog() {
        val dialog = AlertDialog.Builder(this)
            .setContentView(AppR.layout.dialog_style_8_layout)
            .setCancelable(false)
            .fullWidth()
            .create()
        try {
            dialog.show()
            val title = dialog.findViewById<TextView>(AppR.id.dialogTitle)
            val msg = dialog.findViewById<TextView>(AppR.id.dialogContent)
            val realMsg = "购买VIP会员前需要你阅读并同意《VIP会员服务协议》"
            // The title is blanked; the agreement sentence goes in the body with its bold part
            // highlighted.
            title.text = ""
            msg.text = realMsg
            AppUtils.setSpecialTextColor(msg, realMsg, "《VIP会员服务协议》", "#FF9500");
            val sureBt = dialog.findViewById<TextView>(AppR.id.dialogConfirm)
            sureBt.text = "点击同意并继续"
            // Confirm places the order for the current payType and tracks it, but leaves isAgree
            // false, so the next open-button tap shows this dialog again.
            sureBt.setOnClickListener { view ->
                isClickRecharge = true
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                when (payType) {
                    1 -> {
                        saveWxOrder()
                    }
                    2 -> {
                        saveAliPayOrder()
                    }
                }
                vipOpenButtonClickDot()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            val cancelBt = dialog.findViewById<TextView>(AppR.id.dialogCancel)
            cancelBt.text = "取消"
            // Cancel only dismisses the dialog and tracks the click; no order is placed.
            cancelBt.setOnClickListener { view ->
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
