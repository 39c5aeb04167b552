/*
 * Runs the VIP/SVIP membership purchase screen: a two-page tab pager, a three-column price grid,
 * WeChat/Alipay toggles, an agreement checkbox, and an open button that starts a payment for the
 * selected price item. requestVipRecharge loads the goods for the current tab (mTagPosition) into
 * goodList, which is shared with the price adapter, and then rebinds the grid and the open button.
 * Switching pages updates mTagPosition and reloads. A purchase reads mPosition, payType and
 * goodListInfo. A successful payment sets a cache flag and requests fresh user info. The resulting
 * EventBus event shows the success dialog and rebinds the screen.
 */
package zyxd.fish.live.ui.activity

import android.os.Bundle
import android.view.View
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
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.R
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

class VipMemberCenterPersonActivity : BaseActivity() {

    private val TAG = "个人主页会员中心："
    /**
     * Toggled by the agreement checkbox, and read only when InitConfig.showLocationRemind() is
     * true; otherwise purchases go through without it.
     */
    private var isAgree = false
    /**
     * 1 sends the purchase through saveWxOrder (PayManager channel 11) and 2 through
     * saveAliPayOrder (channel 15). It starts at 1, so WeChat is used until the Alipay image is
     * tapped.
     */
    private var payType = 1
    /**
     * Index into goodList of the selected price, passed to getOrderId. It is set by a grid tap or
     * by forGoodsListGetPosition after each load, and keeps its old value if neither finds a
     * marked item.
     */
    private var mPosition = 2
    /**
     * Latest recharge response, handed to getOrderId together with mPosition; it is only set
     * inside the load callback.
     */
    private var goodListInfo: RechargeInfo? = null
    private var mAdapter: MyPagerAdapter? = null
    /**
     * This is the same list instance the lazy adapter was built with, so loads clear and refill it
     * in place; assigning a new list would leave the adapter showing stale items.
     */
    private var goodList = mutableListOf<GoodsInfo>()
    private var mFragments = mutableListOf<Fragment>()
    /**
     * 0 is the VIP page and 1 the SVIP page. It starts at 1 to match the pager's initial
     * currentItem, and it selects the request flag, the texts and the tracking events.
     */
    private var mTagPosition: Int = 1
    /**
     * Set once any order is started; onDestroy reports an abandoned recharge only while this is
     * still false.
     */
    private var isClickRecharge = false
    /**
     * Built on first use, with the item layout chosen by the UI type, and bound permanently to
     * goodList.
     */
    private val mVipOpenPriceAdapter: VipOpenPriceAdapter by lazy {
        if (AppUiType.UI5 == InitConfig.UI_TYPE) {
            VipOpenPriceAdapter(goodList, com.zysj.tcyda.R.layout.eview_item_vip_member_price_view)
        } else {
            VipOpenPriceAdapter(goodList, com.zysj.tcyda.R.layout.item_vip_member_price_view)
        }
    }

    override fun attachLayoutRes(): Int {
        return com.zysj.tcyda.R.layout.activity_vip_member_center_person_layout
    }

    override fun initData() {
        requestVipRecharge(false)
    }

    override fun initView() {
        initTabLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for events such as EventDispatchingMineUserInfo; PayManager gets matching
        // onCreate, onResume and onDestroy calls from this activity's lifecycle.
        useEventBus()
        PayManager.onCreate()
        initBackView()
    }

    override fun onResume() {
        super.onResume()
        PayManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (goodListInfo != null) {
            goodListInfo = null
        }
        if (!isClickRecharge){
            ShenCeTrackHelper.recharge("个人主页会员中心",false)
        }
        PayManager.onDestroy()
    }

    private fun initBackView() {
        AppUtils.setTransBg(this)
        // The spacer is sized to the status bar height so content starts below it. The cast
        // requires the spacer's parent to be a LinearLayout, or it throws ClassCastException.
        val view: View = findViewById<LinearLayout>(com.zysj.tcyda.R.id.vip_center_top_statues_bar)
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.height = AppUtils.getStatusBarHeight(this)
        view.layoutParams = params
        AppUtil.initBackView(
            this, "VIP会员中心", 0,
            false,
            false,
            "#FFFFFF",
            "#2A2C2C"
        ) {
            backLastActivity()
        }
    }

    private fun initVipMemberCenterView() {
        initOtherView()
    }

    /**
     * The VIP page (0) passes true and the SVIP page (1) passes false; any other value leaves both
     * texts unchanged.
     */
    private fun initOtherView() {
        VipCenterManager().also { subM ->
            when (mTagPosition) {
                0 -> {
                    findViewById<TextView>(R.id.open_vip_txt).text = subM.getOpenVipDes(true)
                    findViewById<TextView>(R.id.vip_center_tag_tip).text = subM.getVipNumDes(true)
                }
                1 -> {
                    findViewById<TextView>(R.id.open_vip_txt).text = subM.getOpenVipDes(false)
                    findViewById<TextView>(R.id.vip_center_tag_tip).text = subM.getVipNumDes(false)
                }
            }
        }
    }


    /**
     * The fragments and adapter must be in place before TabLayoutMediator.attach, which throws if
     * the ViewPager2 has no adapter.
     */
    private fun initTabLayout() {
        mFragmentListAdd()
        initVipMemberCenterView()
        TabLayoutMediator(findViewById(R.id.vip_tab_layout),
            findViewById(R.id.vip_view_pager)) { tab, p ->
            tab.text = if (p == 0) "VIP" else "SVIP"

        }.attach()

        findViewById<ViewPager2>(R.id.vip_view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Selecting a page stores its index and reloads the goods with isInitView true, so the
            // open-button text and tag tip are refreshed after the new prices arrive.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        VipTagFragment.getInstance(0, "person").vipTagGetDate(position)
                    }
                    1 -> {
                        SVipTagFragment.getInstance(0, "person").sVipTagGetDate(position)
                    }
                }
                mTagPosition = position
                requestVipRecharge(true)
            }
        })

        // These three listeners are wired once here, whereas the open button's listener is
        // reassigned after every load.
        vipAgreementClick()
        vipPriceRechargeWxClick()
        vipPriceRechargeAliClick()
    }

    private fun mFragmentListAdd() {
        mFragments.add(VipTagFragment.getInstance(0, "person"))
        mFragments.add(SVipTagFragment.getInstance(1, "person"))

        mAdapter = MyPagerAdapter(this, mFragments)
        findViewById<ViewPager2>(R.id.vip_view_pager).adapter = mAdapter
        // Opens on index 1 (SVIP), which is why mTagPosition defaults to 1.
        findViewById<ViewPager2>(R.id.vip_view_pager).currentItem = 1

    }

    /**
     * Assigned after each load, so the open button does nothing until the first goods list arrives
     * and goodListInfo is set. When agreement is required and not given, it shows the confirmation
     * dialog instead of ordering; otherwise it orders by payType, then logs the click.
     */
    private fun openVipClick() {
        findViewById<TextView>(R.id.open_vip_txt).setOnClickListener {
            if (InitConfig.showLocationRemind()) {
                if (!isAgree) {
                    showDialog()
                } else {
                    when (payType) {
                        1 -> {
                            saveWxOrder()
                        }
                        2 -> {
                            saveAliPayOrder()
                        }
                    }
                    vipOpenButtonClickDot()
                }
            } else {
                when (payType) {
                    1 -> {
                        saveWxOrder()
                    }
                    2 -> {
                        saveAliPayOrder()
                    }
                }
                vipOpenButtonClickDot()
            }
        }
    }

    /**
     * Confirming orders this one time but leaves isAgree false, so the next tap asks again unless
     * the checkbox itself is ticked. Exceptions from showing the dialog or finding its views are
     * caught and printed.
     */
    private fun showDialog() {
        val dialog =
            AlertDialog.Builder(this@VipMemberCenterPersonActivity)
                .setContentView(com.zysj.tcyda.R.layout.dialog_style_8_layout)
                .setCancelable(false).fullWidth().create()
        try {
            dialog?.show()
            val dialogTitle: TextView = dialog.findViewById(com.zysj.tcyda.R.id.dialogTitle)
            dialogTitle.text = ""
            val dialogContent: TextView = dialog.findViewById(com.zysj.tcyda.R.id.dialogContent)
            dialogContent.text = "购买VIP会员前需要你阅读并同意《VIP会员服务协议》"
            val dialogCancel: TextView = dialog.findViewById(com.zysj.tcyda.R.id.dialogCancel)
            val dialogConfirm: TextView = dialog.findViewById(com.zysj.tcyda.R.id.dialogConfirm)
            dialogConfirm.text = "确定"
            dialogConfirm.setOnClickListener { v: View? ->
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
            }
            dialogCancel.text = "取消"
            dialogCancel.setOnClickListener { v: View? ->
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestVipRecharge(isInitView: Boolean) {
        // Flag 4 requests VIP goods and 5 requests SVIP goods; the last argument is always 0.
        val flag = if (mTagPosition == 0) {
            4
        } else {
            5
        }
        RechargeTwoManager.getRechargeData({ list ->
            goodListInfo = list as RechargeInfo
            goodList.clear()
            goodList.addAll(goodListInfo!!.goodsList)

            mVipOpenPriceAdapter.notifyDataSetChanged()
            // Re-derives the default selection from the server-marked item before the grid is
            // rebound.
            forGoodsListGetPosition(goodList)
            priceAdapterView()
            openVipClick()
            // The first load passes false because initTabLayout has already filled these texts;
            // page switches pass true.
            if (isInitView) {
                initVipMemberCenterView()
            }
        }, flag, 0)
    }

    fun requestUserInfo() {
        AppUtil.updateMineUserInfo()
    }

    /**
     * Runs on the main thread for every EventDispatchingMineUserInfo delivered while registered,
     * shows the open-success dialog each time, and then rebinds the selection, grid, button and
     * texts.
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
     * Called after each load and user-info event; it re-sets the layout manager and adapter every
     * time.
     */
    private fun priceAdapterView() {
        var recyclerView = findViewById<RecyclerView>(R.id.vip_price_rl)
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = mVipOpenPriceAdapter
        recyclerView.setHasFixedSize(true)
        // The count check adds the spacing decoration only once; without it, every reload would
        // stack another 5dp gap.
        if (findViewById<RecyclerView>(R.id.vip_price_rl).itemDecorationCount == 0)
            recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.dip2px(recyclerView.context, 5f), 0))
        // Marks only the tapped item with sortIndex 1. For example, tapping index 0 in a
        // three-item list gives sortIndex values [1,0,0] and mPosition 0, keeping the selection
        // consistent with forGoodsListGetPosition. The price tap is tracked only when
        // CacheData.mSex is 1.
        mVipOpenPriceAdapter.setOnItemChildClickListener { _, _, position: Int ->
            mPosition = position
            for (i in 0 until goodList.size) {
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

    /**
     * Picks the item whose sortIndex is 1; for example, [0,1,0] gives mPosition 1. If several are
     * marked the last one wins, and if none are marked mPosition is left unchanged.
     */
    private fun forGoodsListGetPosition(goodsList: List<GoodsInfo>) {
        goodsList.forEachIndexed { index,it ->
            if (it.sortIndex == 1){
                mPosition = index
            }
        }
    }

    /**
     * Switches to payment type 1 and swaps both images so only the WeChat one shows as checked.
     */
    private fun vipPriceRechargeWxClick() {
        findViewById<ImageView>(R.id.vip_price_recharge_wx).setOnClickListener {
            payType = 1
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.zysj.tcyda.R.mipmap.ali_uncheck_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.zysj.tcyda.R.mipmap.wx_check_bg)
        }
    }

    /**
     * Alipay counterpart of the WeChat toggle: sets payType 2 and marks only the Alipay image as
     * checked.
     */
    private fun vipPriceRechargeAliClick() {
        findViewById<ImageView>(R.id.vip_price_recharge_ali).setOnClickListener {
            payType = 2
            findViewById<ImageView>(R.id.vip_price_recharge_ali).setBackgroundResource(com.zysj.tcyda.R.mipmap.ali_check_bg)
            findViewById<ImageView>(R.id.vip_price_recharge_wx).setBackgroundResource(com.zysj.tcyda.R.mipmap.wx_uncheck_bg)
        }
    }

    /**
     * Marks that a recharge was attempted, then requests payment on channel 11. A payResult of 1
     * is treated as success: it sets the cache flag and requests updated user info, whose event
     * later drives the success dialog.
     */
    private fun saveWxOrder() {
        isClickRecharge = true
        ShenCeTrackHelper.recharge("个人主页会员中心", true)
        val orderId = VipCenterManager().getOrderId(mPosition, goodListInfo)
        PayManager.request(this, orderId, 11, "") { _, payResult ->
            if (payResult == 1) {

                CacheData.rechargeVipSuccess = true
                requestUserInfo()
            }
        }
    }

    /**
     * Same flow as saveWxOrder, but on payment channel 15.
     */
    private fun saveAliPayOrder() {
        isClickRecharge = true
        ShenCeTrackHelper.recharge("个人主页会员中心", true)
        val orderId = VipCenterManager().getOrderId(mPosition, goodListInfo)
        PayManager.request(this, orderId, 15, "") { _, payResult ->
            if (payResult == 1) {

                CacheData.rechargeVipSuccess = true
                requestUserInfo()
            }
        }
    }

    /**
     * With showLocationRemind on, the checkbox is shown and toggles isAgree and its image.
     * Otherwise the text states that tapping the button implies agreement, and the checkbox is
     * hidden. In both modes the agreement name is coloured, and tapping the text opens web page 8
     * and logs an event.
     */
    private fun vipAgreementClick() {
        var agreement = ""
        var agreementName = ""
        if (InitConfig.showLocationRemind()) {
            agreement = "同意《VIP会员服务协议》"
            agreementName = "《VIP会员服务协议》"
            findViewById<ImageView>(R.id.vip_price_agree_check).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.vip_price_agree_check).setOnClickListener {
                if (isAgree) {
                    isAgree = false
                    findViewById<ImageView>(R.id.vip_price_agree_check).setBackgroundResource(com.zysj.tcyda.R.mipmap.check_bg_empty_1)
                } else {
                    isAgree = true
                    findViewById<ImageView>(R.id.vip_price_agree_check).setBackgroundResource(com.zysj.tcyda.R.mipmap.check_bg_1)
                }
            }
        } else {
            agreement = "点击按钮即同意《“VIP会员”服务协议》"
            agreementName = "《“VIP会员”服务协议》"
        }
        findViewById<TextView>(R.id.vip_price_agree_txt).text = agreement
        if (!InitConfig.showLocationRemind()) findViewById<ImageView>(R.id.vip_price_agree_check).visibility = View.GONE
        AppUtils.setSpecialTextColor(findViewById<TextView>(R.id.vip_price_agree_txt), agreement, agreementName, "#E1BB7C")
        findViewById<TextView>(R.id.vip_price_agree_txt).setOnClickListener(View.OnClickListener { view: View? ->
            MFGT.gotoWebAgentActivity(this@VipMemberCenterPersonActivity, 8)
            AppUtil.trackEvent(this, "click_VIPServiceAgreement_InVIPBox_InHP")
        })
    }

    private fun backLastActivity() {
        finish()
    }

    /**
     * Finishes directly without calling super.
     */
    override fun onBackPressed() {
        backLastActivity()
    }

    override fun start() {

    }

    /**
     * dotType 0 logs the WeChat event and 1 the Alipay event; other values log nothing.
     */
    private fun vipAliClickOrWxClickDot(dotType: Int) {
        when (dotType) {
            0 -> AppUtil.trackEvent(this, "click_Wechat_InVIPBox_InHP")
            1 -> AppUtil.trackEvent(this, "click_AliPay_InVIPBox_InHP")
        }
    }


    /**
     * The event is chosen by tab (VIP or SVIP) and by CacheData.mSex (0 female, 1 male event
     * names); other combinations log nothing.
     */
    private fun vipOpenButtonClickDot() {
        when (mTagPosition) {
            0 -> {
                when (CacheData.mSex) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_HP_Female")
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_BecameVIPBT_InVIPPage_HP_Male")
                    }
                }
            }
            1 -> {
                when (CacheData.mSex) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_HP_Female")
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_BecameSVIPBT_InSVIPPage_HP_Male")
                    }
                }
            }
        }
    }

    /**
     * Grid positions 0, 1 and 2 map to the 30-, 60- and 180-day events for the current tab; higher
     * positions log nothing.
     */
    private fun vipPriceItemClickDot(pos: Int) {
        when (pos) {
            0 -> {
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_30daysOptions_InVIPPage_HP_Male")
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_30daysOptions_InSVIPBox_InHP")
                    }
                }
            }
            1 -> {
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_60daysOptions_InVIPPage_HP_Male")
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_60daysOptions_InSVIPBox_InHP")
                    }
                }
            }
            2 -> {
                when (mTagPosition) {
                    0 -> {
                        AppUtil.trackEvent(this, "click_180daysOptions_InVIPPage_HP_Male")
                    }
                    1 -> {
                        AppUtil.trackEvent(this, "click_180daysOptions_InSVIPBox_InHP")
                    }
                }
            }
        }
    }
}
