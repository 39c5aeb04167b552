/*
 * Shows a bottom dialog for buying one recharge item. newInstance puts the item and the source
 * string into arguments. initView reads them back and wires the clicks, and lazyLoad fills in the
 * WeChat and Alipay options and the coin, price and gift text. A pay tap sends the goods id and
 * the chosen pay type to the payment service. Every result goes to the caller's callback, and a
 * result of 1 also posts the recharge events and closes the dialog; tracking calls record the
 * dialog being shown, pay taps and dismissals without a tap.
 */
package com.daltavia.module_riches.dialog

import com.therouter.TheRouter
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.event.RechargeSuccessEvent
import com.callenia.baselibrary.eventbus.EventRechargeSuccess
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ToastUtil
import com.daltavia.module_riches.R
import com.daltavia.module_riches.bean.RechargeCategoryBean
import com.daltavia.module_riches.databinding.RichesDialogRechargeQuickPaymentBinding
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle
import com.daltavia.pins_common.router.service.IAppService
import com.daltavia.pins_common.router.service.IPayManagerService
import org.greenrobot.eventbus.EventBus

/**
 *@类描述：新的充值弹窗
 */
class RechargeQuickPaymentDialog : BaseDialogFragment() {
    private lateinit var mBinding: RichesDialogRechargeQuickPaymentBinding
    private var mSource = ""
    /**
     * Set to true on any pay tap, even one that never reaches payment; onDismiss then skips the
     * "disappear" tracking event.
     */
    private var isClickRecharge: Boolean = false

    override val dialogWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**模块间跳转路由*/
    private val appModuleRouter: IAppService? by lazy {
        createAppModuleRouter()
    }

    /**支付管理模块路由*/
    private val payManagerService: IPayManagerService? by lazy {
        createPayManagerService()
    }

    /**商品实体*/
    private var mRechargeGoods: RechargeCategoryBean? = null
    /**
     * Set only by newInstance and not stored in arguments, so it is null for an instance built
     * another way, and results then reach no caller.
     */
    private var mCallBackInt: CallbackInt? = null

    override fun initData() {

    }

    companion object {
        fun newInstance(
            rechargeBean: RechargeCategoryBean,
            source: String,
            ci: CallbackInt?
        ): RechargeQuickPaymentDialog {
            val fragment = RechargeQuickPaymentDialog()
            val args = Bundle()
            args.putSerializable("intent_page_data", rechargeBean)
            args.putString("intent_open_source", source)
            fragment.arguments = args
            fragment.mCallBackInt = ci
            val config = ConfigStyle.BOTTOM.apply {
                cancelable = true
                canceledOnTouchOutside = true
            }
            fragment.setConfig(config)
            return fragment
        }
    }

    override fun onCreateContentView(): Any {
        mBinding = RichesDialogRechargeQuickPaymentBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initArgs()
        registerViewClick()
    }

    /**
     * Uses mSource and mRechargeGoods, so it relies on initArgs having already run in initView.
     */
    override fun lazyLoad() {
        initPayType()
        initGoodsInfo()
    }

    private fun initArgs() {
        arguments?.let { bundle ->
            mRechargeGoods =
                bundle.getSerializable("intent_page_data") as RechargeCategoryBean?
            mSource = bundle.getString("intent_open_source", mSource)
        }
    }

    private fun initPayType() {
        ShenCeTrackHelper.recharge("${mSource}_新充值弹窗展示", false)
        mBinding.rbWeChat.text = SpanUtils()
            .append(" ")
            .appendImage(R.mipmap.riches_pay_wechat_ic, 2)
            .append(" 微信支付 ")
            .create()
        mBinding.rbAlipay.text = SpanUtils()
            .append(" ")
            .appendImage(R.mipmap.riches_pay_alipay_ic, 2)
            .append(" 支付宝支付 ")
            .create()
        // WeChat is preselected, so confirmPayment uses 11 unless the user picks Alipay.
        mBinding.rbWeChat.isChecked = true
    }

    private fun initGoodsInfo() {
        mRechargeGoods?.let { goods ->
            mBinding.tvCoins.text = "金币${goods.coins}个"
            mBinding.tvAmount.text = "￥${goods.amountRmb}"
            val desc = getDesc(goods)
            // getDesc returns "" when there is no gift, which hides the gift line instead of
            // showing an empty one.
            if (desc.isNotEmpty()) {
                mBinding.tvGift.text = desc
                mBinding.tvGift.visibility = View.VISIBLE
            } else {
                mBinding.tvGift.visibility = View.GONE
            }
        }

    }

    private fun registerViewClick() {
        isClickRecharge = false
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.userRechargeAgreement.setOnClickListener {
            appModuleRouter?.startWebAgentActivity(requireActivity(), 7)
        }
        mBinding.rechargeCustomer.setOnClickListener {
            appModuleRouter?.startCustomerWebActivity()
        }
        mBinding.btnGotoPay.setOnClickListener {
            isClickRecharge = true
            ShenCeTrackHelper.recharge("${mSource}_新充值弹窗", true)
            // The tracking call and the flag are set before this check, so taps that
            // AppUtils.updateViewTime(2000) rejects are still counted.
            if (AppUtils.updateViewTime(2000)) {
                confirmPayment()
            }
        }
    }

    private fun confirmPayment() {
        // The pay type is 11 when the WeChat option is checked; any other state, Alipay included,
        // gives 15.
        val payType = if (mBinding.rbWeChat.isChecked) 11 else 15
        val rechargeBean = mRechargeGoods
        if (rechargeBean == null) {
            ToastUtil.showToast("充值异常，请重新选择")
            return
        }
        //调用充值函数
        payManagerService?.paymentOrder(
            requireActivity(),
            rechargeBean.goodsId,
            payType,
            "",
            mSource
        ) {
            // Only result 1 posts the events and dismisses; the callback below receives every
            // result, after the dismiss in the success case.
            if (it == 1) {
                EventBus.getDefault().post(RechargeSuccessEvent(2))
                if (Constants.isFirstToRecharge) {
                    EventBus.getDefault().post(EventRechargeSuccess())
                }
                dismiss()
            }
            mCallBackInt?.onBack(it)
        }
    }

    /**
     * First-buy gifts win: hasFirstBuy with firstBuyGiftNum 100 and giftType 2 gives "送100钻石".
     * Otherwise giftNumStr is read as type and count joined by ":", and a "#" joins a second such
     * pair. For example, "2:50#6:3" becomes "送50钻石\n送3天VIP". Text after a second "#" is ignored,
     * and the count is copied as text without parsing.
     */
    private fun getDesc(goodsInfo: RechargeCategoryBean): String {
        return when {
            goodsInfo.hasFirstBuy && goodsInfo.firstBuyGiftNum > 0 -> "送" + goodsInfo.firstBuyGiftNum + getRechargeUnit(
                goodsInfo.giftType
            )
            !TextUtils.isEmpty(goodsInfo.giftNumStr) -> {
                if (goodsInfo.giftNumStr.contains("#")) {
                    val firstInfo = AppUtils.split(goodsInfo.giftNumStr, "#")
                    val firstGiftInfo = AppUtils.split(firstInfo[0], ":")
                    val secondGiftInfo = AppUtils.split(firstInfo[1], ":")
                    "送" + firstGiftInfo[1] + getRechargeUnit(AppUtils.stringToInt(firstGiftInfo[0])) + "\n" + "送" + secondGiftInfo[1] + getRechargeUnit(
                        AppUtils.stringToInt(secondGiftInfo[0])
                    )
                } else {
                    val info = AppUtils.split(goodsInfo.giftNumStr, ":")
                    "送" + info[1] + getRechargeUnit(AppUtils.stringToInt(info[0]))
                }
            }
            else -> ""
        }
    }

    /**
     * Runs on every dismissal, whether from the close button, an outside touch or a successful
     * payment, but it logs only when no pay tap happened.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isClickRecharge) {
            ShenCeTrackHelper.recharge("${mSource}_新充值弹窗消失", false)
        }
    }

    /**
     * Types not listed, such as 1 or 3, fall back to coins ("金币").
     */
    private fun getRechargeUnit(giftType: Int): String {
        return when (giftType) {
            2, 4, 7, 10 -> "钻石"
            5 -> "视频金币"
            6 -> "天VIP"
            9 -> "天SVIP"
            8 -> "次抽奖"
            11 -> "分提现津贴"
            else -> "金币"
        }
    }

    /**
     * Resolved lazily on first use; a null service turns the agreement and customer-service clicks
     * into no-ops through the ?. calls.
     */
    private fun createAppModuleRouter(): IAppService? = TheRouter.get(IAppService::class.java)

    /**
     * If this returns null, confirmPayment does nothing after the null-goods check, and no
     * callback is made.
     */
    private fun createPayManagerService(): IPayManagerService? = TheRouter.get(IPayManagerService::class.java)
}
