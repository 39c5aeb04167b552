/*
 * Runs the recharge screen: it shows a coin balance, a list of goods to pick one from, a payment
 * type choice and a banner, and it starts payment. Data loads through RechargeCenterViewModel,
 * whose LiveData the activity observes to render info, show dialogs and continue pay flows. Goods
 * selection is mirrored in the adapter and the view model, so the choice confirmPayment reads
 * matches what is checked. A pay tap flows payPreCheck, then a pre-check result, then an optional
 * confirm dialog, then confirmPayment and IPayManagerService.paymentOrder. EventBus events defer a
 * success dialog until the screen is resumed and report leaving the page.
 */
package com.daltavia.module_riches.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.therouter.TheRouter
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.bean.NewcomerGiftPackGoodsRes
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.dialog.CommonWebHalfDialog
import com.callenia.baselibrary.event.EventRechargeCenterBack
import com.callenia.baselibrary.event.EventRechargeSuccessDialog
import com.callenia.baselibrary.event.NoOrderEve
import com.callenia.baselibrary.event.RechargeSuccessEvent
import com.callenia.baselibrary.eventbus.EventRechargeSuccess
import com.callenia.baselibrary.extras.getString
import com.callenia.baselibrary.extras.load
import com.callenia.baselibrary.extras.setVisible
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.ConfigValue
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ToastUtil
import com.callenia.baselibrary.view.MyDrawableIndicator
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.module_riches.R
import com.daltavia.module_riches.adapter.RechargeBannerAdapter
import com.daltavia.module_riches.adapter.RechargeCategoryAdapter
import com.daltavia.module_riches.bean.RechargeInfoBean
import com.daltavia.module_riches.bean.RechargePreCheckBean
import com.daltavia.module_riches.bean.RechargeUnPaidOrderBean
import com.daltavia.module_riches.databinding.RichesActivityRechargeCenterBinding
import com.daltavia.module_riches.dialog.RechargeArriveDialog
import com.daltavia.module_riches.dialog.RechargeOrderRetentionDialog
import com.daltavia.module_riches.dialog.RechargeQuestionDialog
import com.daltavia.module_riches.viewmodel.RechargeCenterViewModel
import com.daltavia.pins_account.helper.AppAccountHelper
import com.daltavia.pins_appconfig.helper.GlobalBannerHelper
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_common.helper.CommonPageStatusViewHelper
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.router.service.IPayManagerService
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen-level controller; IPayManagerService is notified on create, resume, back and destroy so
 * it can follow this page's lifecycle.
 */
class RechargeCenterActivity : BaseActivity() {

    /**
     * Tracking source passed to ShenCeTrackHelper.recharge, both when payment is confirmed and, if
     * it never was, on destroy.
     */
    @JvmField
    var mSource: String = ""

    private val mViewModel: RechargeCenterViewModel by viewModels()

    private val mGoodsAdapter: RechargeCategoryAdapter by lazy { RechargeCategoryAdapter() }

    private val mBannerAdapter: RechargeBannerAdapter by lazy { RechargeBannerAdapter() }

    private val appModuleRouter: IAppService? by lazy { TheRouter.get(IAppService::class.java) }

    private val payManagerService: IPayManagerService? by lazy { TheRouter.get(IPayManagerService::class.java) }

    private lateinit var mBinding: RichesActivityRechargeCenterBinding

    /**
     * Becomes true in confirmPayment; onDestroy sends the false tracking report only while it
     * stays false.
     */
    private var isClickRecharge: Boolean = false

    /**
     * Holds a success event that arrived while the screen was not resumed; onResume shows it once
     * and clears it, and onDestroy drops it.
     */
    private var pendingRechargeEvent: EventRechargeSuccessDialog? = null

    /**
     * Set in onResume and cleared in onPause; onRechargeSuccessEvent uses it to show the dialog
     * now or defer it.
     */
    private var isOnResume: Boolean = false

    /**
     * Latest newcomer gift pack from recharge info, possibly null; backEvent posts it with a flag
     * saying whether it exists.
     */
    private var mNewcomerGiftPackGoodsRes: NewcomerGiftPackGoodsRes? = null

    override fun onCreateContentView(): Any {
        RichesActivityRechargeCenterBinding.inflate(layoutInflater).also { binding ->
            mBinding = binding
        }
        return mBinding.root
    }

    /**
     * Page-status observers are registered here, before initData triggers the first request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        payManagerService?.onRechargePageCreate()
        initTitleBar()
        initPageState()
        registerViewClick()
        initPayType()
        initRecycler()
    }

    private fun initPayType() {

        mBinding.rbWeChat.text = SpanUtils().append(" ")
            .appendImage(R.mipmap.riches_pay_wechat_ic, 2)
            .append(" 微信支付 ").create()

        mBinding.rbAlipay.text = SpanUtils().append(" ")
            .appendImage(R.mipmap.riches_pay_alipay_ic, 2)
            .append(" 支付宝支付 ").create()
    }

    /**
     * Item animations are off, so re-checking items does not animate on each selection change.
     */
    private fun initRecycler() {
        mBinding.rvRechargeCategory.let { recyclerView ->
            recyclerView.itemAnimator = null
            recyclerView.adapter = mGoodsAdapter
            // Taps on an already checked item are ignored, so the same goods are never
            // re-selected.
            mGoodsAdapter.setOnGoodsItemClickLister { _, position ->
                if (!mGoodsAdapter.getItem(position).checkState) {
                    onItemClick(position)
                }
            }
        }
    }

    /**
     * Updates both the adapter's check state and the view model's selection; confirmPayment later
     * reads the goods from the view model.
     */
    private fun onItemClick(position: Int) {
        mGoodsAdapter.onItemSingleChoice(position)
        mViewModel.onItemSingleChoice(position)
    }

    private fun initTitleBar() {
        mBinding.titleBar.also {
            StatusBarUtils.setTitleBarTranslucent(it)
        }
    }

    override fun initData() {
        observeLiveDataChange()
        mViewModel.requestRechargeInfo(true)
    }

    override fun useEventBus(): Boolean = true

    /**
     * A deferred success dialog is shown here, tagged "RechargeActivity" rather than the tag used
     * for one shown at once.
     */
    override fun onResume() {
        super.onResume()
        isOnResume = true
        payManagerService?.onRechargePageResume()
        pendingRechargeEvent?.let {
            val dialog = RechargeArriveDialog.newInstance(it.data, "RechargeActivity")
            dialog.show(supportFragmentManager, "RechargeActivity")
            pendingRechargeEvent = null
        }
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    private fun registerViewClick() {

        // The title-bar back arrow does not go through onBackPressed, so backEvent is called
        // explicitly before finishing.
        mBinding.titleBar.setOnBackClickListener {
            backEvent()
            finish()
        }
        mBinding.titleBar.setOnMenuTitleClickListener {
            val payRecordUrl = GlobalHtmlHelper.getPayRecordUrl(AppAccountHelper.getUserId())
            if (!payRecordUrl.isNullOrBlank()) {
                appModuleRouter?.startMyWebPageActivity(this, payRecordUrl, "收支明细")
            }
        }

        mBinding.rechargeQuestions.setOnClickListener {
            showRechargeQuestionDialog()
        }

        mBinding.ivNonPaymentOrder.setOnClickListener {
            mViewModel.requestUnPaidOrderData()
        }

        mBinding.userRechargeAgreement.setOnClickListener {
            appModuleRouter?.startWebAgentActivity(this, 7)
        }

        mBinding.rechargeCustomer.setOnClickListener {
            appModuleRouter?.startCustomerWebActivity()
        }

        mBinding.btnGotoPay.setOnClickListener {
            // payPreCheck runs only when AppUtils.updateViewTime(2000) returns true.
            if (AppUtils.updateViewTime(2000)) {
                payPreCheck()
            }
        }
    }

    private fun handleNonPayOrder(hasNonPayOrder: Boolean) {
        mBinding.ivNonPaymentOrder.isVisible = hasNonPayOrder
    }

    /**
     * Configures the banner only for a non-empty list: auto-loop is on just when there are two or
     * more items, for example 1 banner stays still and 3 rotate every 6000 ms.
     */
    fun updateBannerInfo(rechargeBanner: List<banner>?) {
        if (!rechargeBanner.isNullOrEmpty()) {
            val bannerSize = rechargeBanner.size
            MyDrawableIndicator(
                this,
                R.drawable.theme_shape_dot_banner_normal,
                R.drawable.theme_shape_dot_banner_selected
            ).let { myDrawableIndicator ->
                mBinding.topBanner.isAutoLoop(bannerSize > 1)
                    .setLoopTime(6000)
                    .setIndicator(myDrawableIndicator)
                    .setBannerRound(AppUtils.dip2px(5f).toFloat())
                    .setIndicatorGravity(2)
                    .addBannerLifecycleObserver(this)
                mBannerAdapter.setBannerClickListener { data, _ ->
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_package_inRechargePage_uv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_package_inRechargePage_pv.eventID)
                    appModuleRouter?.handleBannerJumpPage(data.page, data.url ?: "", data.jumpType)
                }
                // The adapter is attached once, on the first non-empty list; later calls only
                // replace its data.
                if (mBinding.topBanner.adapter == null) {
                    mBinding.topBanner.setAdapter(mBannerAdapter)
                }

            }
            mBinding.topBanner.visibility = View.VISIBLE
        } else {
            mBinding.topBanner.visibility = View.GONE
        }
        // Runs on both branches, so a null or empty list also replaces the adapter's data.
        mBannerAdapter.setDatas(rechargeBanner)
    }

    private fun initPageState() {
        // Error pairs carry a code and an optional message; a null message becomes an empty string
        // before reaching the error view.
        mViewModel.mLiveData4PageStatus.observe(this) { pageStatusEnum ->
            mBinding.pageStatusView.showViewByStatus(pageStatusEnum)
        }
        mViewModel.mLiveData4DataErrorOrEmpty.observe(this) { pair: Pair<Int, String?> ->
            handleErrorView(pair.first, pair.second.orEmpty())
        }
    }

    private fun observeLiveDataChange() {
        // Collects banner lists for as long as lifecycleScope lives; each emission re-runs
        // updateBannerInfo with the list's rechargeBanner.
        lifecycleScope.launch {
            GlobalBannerHelper.bannerListFlow.collect { bannerList ->
                updateBannerInfo(bannerList?.rechargeBanner)
            }
        }

        mViewModel.mLiveData4RechargeInfo.observe(this) { rechargeBean ->
            rechargeBean?.let {
                handleRechargeInfo(it)
            }
        }

        // A null result or a blank title pays at once; otherwise the user must confirm in a dialog
        // first.
        mViewModel.mLiveData4PreCheckResult.observe(this) {
            if (it == null || it.title.isNullOrBlank()) {
                confirmPayment()
            } else {
                showPreCheckResultDialog(it)
            }
        }
        // Pair values from the view model are handed straight to continueToPay as its two
        // arguments.
        mViewModel.mLiveData4PayOrderResult.observe(this) {
            payManagerService?.continueToPay(this, it.first, it.second)
        }

        mViewModel.mLiveData4UnPaidOrder.observe(this) {
            if (it != null) {
                showRechargeOrderRetentionDialog(it)
            }
        }
    }


    /**
     * Renders one recharge info response: the coin texts, the goods list and its restored
     * selection, the payment type, the unpaid-order icon and the group section.
     */
    private fun handleRechargeInfo(rechargeInfo: RechargeInfoBean) {
        mBinding.tvMyCoins.text = rechargeInfo.myCoins
        mBinding.tvPresentCoins.text = rechargeInfo.presentCoins
        mBinding.tvVideoExperience.text = rechargeInfo.videoExperience
        // Each item gets a third of the list's current height, for example 900 px gives 300 px per
        // item; before the first layout the height is 0, which gives 0.
        val itemHeight: Int = mBinding.rvRechargeCategory.height / 3
        mGoodsAdapter.updateItemHeight(itemHeight)
        mGoodsAdapter.setNewInstance(rechargeInfo.goodsList)

        // Goes through onItemClick so the adapter and the view model agree on the restored
        // position.
        initGoodsSelectPose(mViewModel.getGoodsSelectedPosition(rechargeInfo.goodsList))
        handlePaymentType(rechargeInfo.lastPayType)
        logD("packObject= ${rechargeInfo.newcomerGiftPackGoods}")
        mNewcomerGiftPackGoodsRes = rechargeInfo.newcomerGiftPackGoods
        handleNonPayOrder(rechargeInfo.hasNonPayOrder)

        // 组团数据
        rechargeInfo.groupPay?.let {
            // Reached only when groupPay is non-null; otherwise the group views are left as they
            // were.
            mBinding.groupInclude.apply {
                // 是否显示组团入口
                setVisible(root, it.a)
                // 去看看文案
                groupDetailTv.text = it.d.getString("去看看")
                // 图片
                iconIv.load(it.b)
                // 说明文案
                contentTv.text = it.c.getString("组团享低价，超多奖励，速来拼单")
                // The URL is read once at bind time, and the click handler below uses that value.
                val url = it.e.getString()
                // The click lambda names its view parameter _, so it inside still refers to the
                // groupPay object.
                groupDetailTv.setOnClickListener { _ ->
                    // 半屏网页弹窗或全屏网页
                    if (it.f) {
                        CommonWebHalfDialog.newInstance(url, "充值页").apply {
                            show(supportFragmentManager, "HalfWebDialog")
                        }
                    } else {
                        appModuleRouter?.startMyWebPageActivity(this@RechargeCenterActivity, url, "")
                    }
                }
            }
        }
    }

    private fun initGoodsSelectPose(selectedPosition: Int) {
        onItemClick(selectedPosition)
    }

    /**
     * 处理支付方式
     */
    private fun handlePaymentType(lastPayType: Int) {
        // A positive last pay type is kept; zero or negative falls back to 11. Only 11 checks
        // rbWeChat, so 0 gives rbWeChat, while 15 or any other positive value gives rbAlipay.
        val checkedId =
            if (lastPayType > 0) {
                lastPayType
            } else {
                11
            }
        if (11 == checkedId) {
            mBinding.rbWeChat.isChecked = true
        } else {
            mBinding.rbAlipay.isChecked = true
        }
    }

    /**
     * Does nothing when the status view has no error view; the retry button reloads through
     * onRetryButtonClick.
     */
    private fun handleErrorView(errorCode: Int, errorMsg: String) {
        mBinding.pageStatusView.errorView?.also {
            CommonPageStatusViewHelper.setCommonErrorViewDetails(
                errorView = it, errorCode = errorCode, errorMsg = errorMsg
            ) {
                onRetryButtonClick(it)
            }
        }
    }

    /**
     * The error code is received but not used; every retry re-requests the recharge info.
     */
    private fun onRetryButtonClick(errorCode: Int) {
        mViewModel.requestRechargeInfo()
    }

    private fun showRechargeQuestionDialog() {
        RechargeQuestionDialog.newInstance(
            location = "充值中心"
        ).apply {
            show(supportFragmentManager, "RechargeQuestionDialog")
        }
    }

    /**
     * Only the confirming button goes on to confirmPayment; cancelling leaves the pay flow
     * stopped.
     */
    private fun showPreCheckResultDialog(
        checkResult: RechargePreCheckBean
    ) {
        val title = checkResult.title
        val content = checkResult.content

        CommonTipsDialog.newInstance(
            config = CommonTipsDialogConfig(
                title, content, "取消", "继续充值", false, 0, false, false, checkResult.params
            ), source = "充值中心"
        ) { confirm ->
            if (confirm) {
                confirmPayment()
            }
        }.apply {
            show(supportFragmentManager, "PreCheckResultDialog")
        }
    }

    private fun showRechargeOrderRetentionDialog(unPaidOrderBean: RechargeUnPaidOrderBean) {
        RechargeOrderRetentionDialog.newInstance(
            unPaidOrderBean, location = "充值中心"
        ).apply {
            show(supportFragmentManager, "RechargeQuestionDialog")
        }
    }

    /**
     * Its result comes back through mLiveData4PreCheckResult, which decides between paying
     * directly and showing the confirm dialog.
     */
    private fun payPreCheck() {
        // 11: 微信支付, 15: 支付宝支付
        val payType = if (mBinding.rbWeChat.isChecked) 11 else 15
        mViewModel.payPreCheck(payType)
    }

    /**
     * Starts the payment for the goods the view model has selected, using the checked radio button
     * for the pay type.
     */
    private fun confirmPayment() {
        // Set before the goods check, so onDestroy skips its false report even when the toast path
        // returns early.
        this.isClickRecharge = true
        ShenCeTrackHelper.recharge(mSource, true)
        val payType = if (mBinding.rbWeChat.isChecked) 11 else 15
        val payGoodsInfo = mViewModel.getPayGoodsInfo()
        if (payGoodsInfo == null) {
            ToastUtil.showToast("充值异常，请重新选择")
            return
        }
        payManagerService?.run {
            paymentOrder(
                activity = this@RechargeCenterActivity,
                goodsId = payGoodsInfo.goodsId,
                payType = payType,
                mCostNumber = "",
                entrancePage = "充值页面"
            ) {
                // Only result 1 is handled: the info is refreshed, RechargeSuccessEvent(2) is
                // posted, and EventRechargeSuccess is posted too when Constants.isFirstToRecharge
                // is true; other codes do nothing.
                when (it) {
                    // 支付成功
                    1 -> {
                        mViewModel.requestRechargeInfo()
                        EventBus.getDefault().post(RechargeSuccessEvent(2))
                        if (Constants.isFirstToRecharge) {
                            EventBus.getDefault().post(EventRechargeSuccess())
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * System back finishes through super, then posts the same back event as the title-bar arrow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        backEvent()
    }

    private fun backEvent() {
        payManagerService?.onRechargePageBack(this)
        mNewcomerGiftPackGoodsRes.also {
            // The flag is true exactly when a gift pack was in the last recharge info, and the
            // object itself is sent along, null or not.
            EventBus.getDefault().post(EventRechargeCenterBack(it != null, it))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isClickRecharge) {
            ShenCeTrackHelper.recharge(mSource, false)
        }
        pendingRechargeEvent = null
        payManagerService?.onRechargePageDestroy()
    }

    /**
     * Another component reports an order change, so the unpaid-order data is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoOrderEveEvent(noOrderEve: NoOrderEve) {
        mViewModel.requestUnPaidOrderData()
    }

    /**
     * When the screen is not resumed, only the latest event is kept, since each new one overwrites
     * pendingRechargeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeSuccessEvent(rechargeEvent: EventRechargeSuccessDialog) {
        if (isOnResume) {
            val dialog = RechargeArriveDialog.newInstance(rechargeEvent.data)
            dialog.show(supportFragmentManager, "RechargeArriveDialog")
        } else {
            pendingRechargeEvent = rechargeEvent
        }
    }

    /**
     * Writes a debug log only when ConfigValue.isOpenLog is true.
     */
    fun logD(msg: String) {
        if (ConfigValue.isOpenLog) LogUtil.d("充值商城", msg)
    }
}
