/*
 * Shows a bottom-sheet first-recharge dialog and starts a payment for the goods chosen in it.
 * showRechargeFirstDialog fetches recharge data, copies its goods into goodList, picks the initial
 * selection and pay type, and only then builds the dialog, because the view setup reads
 * goodListInfo, mPosition and payType. The price grid, pay rows and pay button all share
 * mPosition, the sortIndex flags in goodList and payType. The instance stays registered on
 * EventBus while the dialog is open and unregisters when it is dismissed. Closing the dialog opens
 * a second tip dialog offering a daily reward page.
 */
package zyxd.fish.live.ui.view

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.GoodsInfo
import com.callenia.baselibrary.bean.RechargeInfo
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.EventGiftInfo
import com.callenia.baselibrary.event.RechargeSuccessEvent
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.imnewlib.chatpage.IMNChatActivity
import zyxd.fish.live.adapter.RechargeDialogAdapter
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.PayManager
import zyxd.fish.live.manager.RechargeDialogManager
import zyxd.fish.live.manager.RechargeTwoManager
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil

class RechargeDialogFirst {
    private val TAG = "首充快捷充值弹框"
    /**
     * The dialog that is showing now; resetDialog sets it to null and showRechargeView replaces
     * it, and most view setup does nothing while it is null.
     */
    private var dialog: AlertDialog? = null
    /**
     * Activity kept from the last showRechargeFirstDialog call and used later for tracking, the
     * pay request and choosing the tip text.
     */
    private var mContext: Activity? = null
    private var goodListInfo: RechargeInfo? = null
    /**
     * Index into goodList of the selected goods; it keeps its old value when
     * RechargeDialogManager.getPos finds no entry.
     */
    private var mPosition = 0
    private val goodList: MutableList<GoodsInfo> = ArrayList()
    /**
     * 11 selects WeChat and 15 selects Alipay, as checkWXPay and checkAliPay set them; the server
     * value replaces it on each fetch.
     */
    private var payType = 11
    private var source = ""
    /**
     * Set by the pay and close buttons so the dismiss listener does not report a second,
     * unconfirmed recharge.
     */
    private var isClickRecharge = false

    /**
     * Goes through DialogManger, and the dismiss listener set in showRechargeView then unregisters
     * from EventBus.
     */
    fun dismiss() {
        DialogManger.dismiss(dialog)
    }

    /**
     * Created once per instance and bound to the goodList object itself, so clearing and refilling
     * that list followed by notifyDataSetChanged is enough to refresh the grid; UI11 looks its
     * item layout up by name.
     */
    private val rechargeDialogAdapter: RechargeDialogAdapter by lazy {
        RechargeDialogAdapter(
            goodList,
            1,
            if (InitConfig.UI_TYPE == AppUiType.UI11) {
                AppUtils.getLayoutId("eleven_recharge_view_two_item_tag2")
            } else {
                R.layout.recharge_view_two_item_tag2
            })
    }

    /**
     * 重置弹框
     */
    private fun resetDialog(activity: Activity?): Boolean {
        // The old dialog is closed and cleared before the activity check, so it is gone even when
        // false is returned.
        try {
            dialog?.let {
                if (it.isShowing) {
                    DialogManger.dismiss(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returns true only while the activity is running, so callers never build a dialog on a
        // finishing activity.
        if (!AppUtil.isActivityRunning(activity)) {
            return false
        }
        return true
    }

    /**
     * While registered, any EventGiftInfo posted closes the open dialog on the main thread, and
     * the dismiss listener then unregisters this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRechargeCallback(event: EventGiftInfo) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 显示首充充值弹框
     */
    fun showRechargeFirstDialog(context: Activity?, source: String) {
        if (!resetDialog(context)) {
            return
        }
        this.mContext = context
        this.source = source
        // The fetch is asynchronous; by the time it returns the activity may be gone, so nothing
        // is shown then, and the null-data case is handled here with a toast.
        RechargeTwoManager.getRechargeData({ data ->
            data?.let {
                if (!AppUtil.isActivityRunning(context)) return@let
                goodListInfo = it
                goodList.clear()
                goodList.addAll(it.goodsList)
                rechargeDialogAdapter.notifyDataSetChanged()
                // getPos returns -1 when it finds no preferred entry; for example, a result of 2
                // selects the third goods item.
                RechargeDialogManager.getPos(goodList).let { position ->
                    if (position != -1) mPosition = position
                }
                updateCheck(mPosition)
                // A server value of zero or less falls back to 11, so "15" gives 15 and "0" gives
                // 11.
                payType = it.payType!!.toInt().let {
                    if (it > 0) {
                        it
                    } else {
                        11
                    }
                }
                // The dialog has to exist before loadTopContent runs, because that method reads
                // dialog with a non-null assertion.
                showRechargeView(context)
                loadTopContent(it)
            } ?: ToastUtil.showToast("网络异常，请重试！")
        }, 12, 2)
    }


    /**
     * 首充顶部奖励内容
     */
    private fun loadTopContent(rechargeInfo: RechargeInfo) {
        // With no firstRecharge data or an empty topItems list, no reward strip is added.
        val firstRecharge = rechargeInfo.firstRecharge ?: return
        val topItems = firstRecharge.topItems

        if (topItems.isNullOrEmpty()) return
        // Three items use layout type_2, four use type_3, and every other count, such as one, two
        // or five, uses type_1.
        val rootView: View = when (topItems.size) {
            3 -> LayoutInflater.from(KBaseAgent.application)
                .inflate(R.layout.recharge_first_top_content_type_2, null, false)

            4 -> LayoutInflater.from(KBaseAgent.application)
                .inflate(R.layout.recharge_first_top_content_type_3, null, false)

            else -> LayoutInflater.from(KBaseAgent.application)
                .inflate(R.layout.recharge_first_top_content_type_1, null, false)
        }
        val container = dialog!!.findViewById<LinearLayout>(R.id.rechargeFirstTopContainer)
        container.addView(rootView)

        // The lookup runs inside the container, so it finds the parent view of the layout that was
        // just added.
        val parentView = container.findViewById<LinearLayout>(R.id.chargeFirstParentView)
        // Items are filled only when the number of children matches the number of items; on a
        // mismatch the inflated layout keeps its defaults.
        if (parentView.childCount == topItems.size) {
            for (i in topItems.indices) {
                val imgBtn = parentView.getChildAt(i)
                    .findViewById<ImageView>(R.id.rechargeFirstTopItemIcon)
                val textView = parentView.getChildAt(i)
                    .findViewById<TextView>(R.id.rechargeFirstTopItemDesc)
                val rechargeFirstTopItem = topItems[i]
                textView.text = rechargeFirstTopItem.desc
                GlideUtilNew.load(imgBtn, rechargeFirstTopItem.icon)
            }
        }
    }

    /**
     * 显示充值弹框
     */
    private fun showRechargeView(activity: Activity?) {
        // UI5 and UI11 have their own layouts, and UI11 resolves its layout by name at runtime.
        val layoutId = when (InitConfig.UI_TYPE) {
            AppUiType.UI5 -> R.layout.eview_dialog_recharge_first
            AppUiType.UI11 -> AppUtils.getLayoutId("eleven_dialog_recharge_first")
            else -> R.layout.dialog_recharge_first
        }
        // Cleared for every new dialog so that a flag left over from an earlier show cannot stop
        // the unconfirmed report.
        isClickRecharge = false
        dialog = AlertDialog.Builder(activity)
            .setContentView(layoutId)
            .setOnClickListener(R.id.rechargeClose) {
                // Setting the flag first keeps the dismiss listener from reporting again, because
                // this handler reports the close itself before opening the tip dialog.
                isClickRecharge = true
                dismiss()
                ShenCeTrackHelper.recharge(source, false)
                showSecondDialog(activity, null)
                AppUtils.trackEvent(activity, "click_close_sctk_pay")
            }.setOnClickListener(R.id.rechargeMore) {
                // Opens another page with the same source and leaves this dialog open.
                activity?.let {
                    MFGT.gotoEtcActivity(source)
                    AppUtils.trackEvent(activity, "click_jt_sctk_pay")
                }
            }
            .setCancelable(false)
            .fromBottom(true)
            .fullWidth()
            .location()
            .show()
        BusinessHelper.addPageDialog(dialog, activity)
        // Registers so receiveRechargeCallback can close the dialog on a gift or recharge event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        AppUtils.trackEvent(activity, "pop_sctk_pay")
        // These run after show(), so getView can find the views, and they depend on the
        // goodListInfo and payType values already set by the fetch callback.
        initGiftItem()
        priceAdapterView()
        initPayView()
        rechargeView()
        initRechargeFirstTip()
        // Closing without pressing the pay button reports an unconfirmed recharge; isClickRecharge
        // is set by the pay button and by the close button, which reports on its own.
        dialog?.setOnDismissListener {
            // This pairs with the guarded register above, so a new show can register again after
            // every dismiss.
            EventBus.getDefault().unregister(this)
            if (!isClickRecharge) {
                ShenCeTrackHelper.recharge(source, false)
            }
        }
    }

    /**
     * 首充提示弹框
     */
    fun showSecondDialog(activity: Activity?, callback: MsgCallback?) {
        // Does nothing on a finished activity; the callback parameter is not read in this method.
        if (!AppUtil.isActivityRunning(activity)) return
        val layoutId = if (InitConfig.UI_TYPE == AppUiType.UI5) {
            R.layout.eview_dialog_charge_first_tip
        } else {
            R.layout.dialog_charge_first_tip
        }
        val tipDialog = AlertDialog.Builder(activity)
            .setContentView(layoutId)
            .fullWidth()
            .setCancelable(false)
            .show()
        // Registers tipDialog with the page.
        BusinessHelper.addPageDialog(tipDialog, activity)
        AppUtils.trackEvent(activity, "pop_scwltk_pay")
        // Confirming closes the tip, opens DailyRewardActivity and records the click with both
        // tracking helpers.
        tipDialog?.let {
            val sureTv = it.getView<TextView>(R.id.dialogSure)
            sureTv?.setOnClickListener { v ->
                DialogManger.dismiss(it)
                AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)
                AppUtils.trackEvent(activity, "click_ljb_scwltk_pay")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        tipDialog?.let {
            val cancelTv = it.getView<TextView>(R.id.dialogCancel)
            cancelTv?.setOnClickListener { v ->
                DialogManger.dismiss(it)
                AppUtils.trackEvent(activity, "click_abandon_scwltk_pay")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
        // Only the UI5 tip layout has an extra close button, found by id name, which behaves the
        // same as cancel.
        if (InitConfig.UI_TYPE == AppUiType.UI5) {
            tipDialog?.getView<View>(AppUtils.getViewId("rechargeDialogTipsClose"))?.setOnClickListener { v ->
                DialogManger.dismiss(tipDialog)
                AppUtils.trackEvent(activity, "click_abandon_scwltk_pay")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    /**
     * 充值弹框礼包内容
     */
    private fun initGiftItem() {
        // The views are looked up before the firstRecharge check, so when there is no data they
        // keep their layout defaults.
        val tvGiftItem1 = dialog?.getView<TextView>(R.id.chargeFirstBag1)
        val tvGiftItem2 = dialog?.getView<TextView>(R.id.chargeFirstBag2)

        val ivGiftIcon1 = dialog?.getView<ImageView>(R.id.chargeFirstBagIcon1)
        val ivGiftIcon2 = dialog?.getView<ImageView>(R.id.chargeFirstBagIcon2)

        val firstRecharge = goodListInfo?.let { it.firstRecharge } ?: return
        val bagUnits = firstRecharge.bagUnits
        // bagUnits holds entries separated by "#", each a pair separated by ":". For example,
        // "a:1#b:2" passes ("a","1") to the first label and ("b","2") to the second. A single
        // entry leaves both labels unchanged, and entries after the second are ignored.
        val units = AppUtils.split(bagUnits, "#")
        if (units!!.size > 1) {
            val unit1 = AppUtils.split(units[0], ":")
            val unit2 = AppUtils.split(units[1], ":")

            if (unit1!!.size > 1) {
                tvGiftItem1?.text = RechargeDialogManager.getRechargeUnitWithAmount(unit1[0], unit1[1])
            }
            if (unit2!!.size > 1) {
                tvGiftItem2?.text = RechargeDialogManager.getRechargeUnitWithAmount(unit2[0], unit2[1])
            }
        }

        val icon1 = firstRecharge.icon1
        // An empty icon URL leaves the image view unchanged and skips the load.
        if (!TextUtils.isEmpty(icon1)) {
            GlideUtilNew.loadNoBg(ivGiftIcon1, icon1)
        }

        val icon2 = firstRecharge.icon2
        if (!TextUtils.isEmpty(icon2)) {
            GlideUtilNew.loadNoBg(ivGiftIcon2, icon2)
        }
    }

    /**
     * 充值价格项视图
     */
    private fun priceAdapterView() {
        // Three columns, vertical scrolling; the spacing decoration is added only when none
        // exists, so a reused view does not add spacing twice.
        val rvPriceAdapter = dialog?.getView<RecyclerView>(R.id.rechargeDialogRl)
        rvPriceAdapter?.apply {
            isNestedScrollingEnabled = true
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            adapter = rechargeDialogAdapter
            setHasFixedSize(true)
            if (itemDecorationCount == 0) {
                addItemDecoration(SpaceItemDecoration(AppUtil.dip2px(context, 6f), 0))
            }
        }
        // A tap stores the index, moves the checked flag and redraws every item, so only one item
        // appears selected.
        rechargeDialogAdapter.setOnItemClickListener { _, _, position ->
            mPosition = position
            updateCheck(position)
            rechargeDialogAdapter.notifyDataSetChanged()
            ItemDot(position)
            AppUtils.trackEvent(mContext, "click_item_sctk_pay")
        }
    }

    /**
     * 更新选中项
     */
    private fun updateCheck(checkedIndex: Int) {
        // sortIndex serves as the checked flag here: with three items and checkedIndex 1 the flags
        // become 0, 1, 0, and an index outside the list clears all of them.
        goodList.forEachIndexed { index, price ->
            if (index == checkedIndex) {
                price.sortIndex = 1
            } else {
                price.sortIndex = 0
            }
        }
    }

    /**
     * 支付方式视图
     */
    private fun initPayView() {
        // Both ids stay 0 outside UI11, so the click handlers below skip the check-icon swap; the
        // lambdas capture these local values.
        var checkId = 0
        var uncheckId = 0

        // Both pay rows use the same inner view ids, so the Alipay row is given its own icon and
        // label here, starting from the same template.
        val wxPayView = dialog?.getView<LinearLayout>(R.id.rechargeWX)
        val wxPayViewLayout = wxPayView?.findViewById<LinearLayout>(R.id.rechargePayBtnBg)
        wxPayViewLayout?.setBackgroundResource(R.drawable.bg_pay_chose)
        val aliPayView = dialog?.getView<LinearLayout>(R.id.rechargeAli)
        val aliPayViewLayout = aliPayView?.findViewById<LinearLayout>(R.id.rechargePayBtnBg)
        aliPayViewLayout?.setBackgroundResource(R.drawable.bg_pay_unchose)
        aliPayView?.findViewById<ImageView>(R.id.rechargePayIcon)?.run {
            setBackgroundResource(R.mipmap.alipay_icon)
        }
        aliPayView?.findViewById<TextView>(R.id.rechargePayName)?.text = "支付宝支付"

        val wxIvCheckId = wxPayView?.findViewById<ImageView>(AppUtils.getViewId("rechargeCheckIcon"))
        val aliCheckId = aliPayView?.findViewById<ImageView>(AppUtils.getViewId("rechargeCheckIcon"))


        // UI11 shows selection with check icons instead of backgrounds and uses a shorter Alipay
        // label.
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            checkId = AppUtils.getImageId("eleven_balance_check_icon")
            uncheckId = AppUtils.getImageId("eleven_balance_uncheck_icon")
            aliPayView?.findViewById<TextView>(R.id.rechargePayName)?.text = "支付宝"
            wxIvCheckId?.setBackgroundResource(checkId)
            aliCheckId?.setBackgroundResource(uncheckId)

        }

        wxPayView?.setOnClickListener {
            checkWXPay(wxPayViewLayout, aliPayViewLayout)
            AppUtils.trackEvent(mContext, "click_wxpay_sctk_pay")
            if (checkId != 0 && uncheckId != 0) {
                wxIvCheckId?.setBackgroundResource(checkId)
                aliCheckId?.setBackgroundResource(uncheckId)
            }
        }
        aliPayView?.setOnClickListener {
            checkAliPay(wxPayViewLayout, aliPayViewLayout)
            AppUtils.trackEvent(mContext, "click_alipay_sctk_pay")
            if (checkId != 0 && uncheckId != 0) {
                aliCheckId?.setBackgroundResource(checkId)
                wxIvCheckId?.setBackgroundResource(uncheckId)
            }
        }
        // Applies the server pay type as the first selection; any other value keeps the
        // backgrounds set above and leaves payType as it is.
        when (payType) {
            11 -> {
                checkWXPay(wxPayViewLayout, aliPayViewLayout)
            }

            15 -> {
                checkAliPay(wxPayViewLayout, aliPayViewLayout)
            }
        }
    }


    /**
     * 选择微信支付
     */
    private fun checkWXPay(wxPayViewLayout: LinearLayout?, aliPayViewLayout: LinearLayout?) {
        // In UI11 the backgrounds stay unchanged, because the click handlers in initPayView swap
        // check icons there instead.
        payType = 11
        if(InitConfig.UI_TYPE!= AppUiType.UI11){
            wxPayViewLayout?.setBackgroundResource(R.drawable.bg_pay_chose)
            aliPayViewLayout?.setBackgroundResource(R.drawable.bg_pay_unchose)
        }

    }

    /**
     * 选择支付宝支付
     */
    private fun checkAliPay(wxPayViewLayout: LinearLayout?, aliPayViewLayout: LinearLayout?) {
        payType = 15
        if(InitConfig.UI_TYPE!= AppUiType.UI11) {
            wxPayViewLayout?.setBackgroundResource(R.drawable.bg_pay_unchose)
            aliPayViewLayout?.setBackgroundResource(R.drawable.bg_pay_chose)
        }

    }

    /**
     * 充值按钮视图
     */
    private fun rechargeView() {
        // The confirmed report and the flag are set before validation, so an invalid selection
        // still keeps the dismiss listener from sending an unconfirmed report.
        dialog?.getView<TextView>(R.id.rechargeGotoPay)?.setOnClickListener {
            ShenCeTrackHelper.recharge(source, true)
            isClickRecharge = true
            val goodsId = RechargeDialogManager.getOrderId(goodListInfo, mPosition)
            // A goods id of -1 means no valid goods at mPosition; the toast shows, the dialog
            // stays open and the click event below is not tracked.
            if (goodsId == -1) {
                ToastUtil.showToast("充值异常，请重新选择")
                return@setOnClickListener
            } else {
                mContext?.let { context ->
                    Constants.isClickRechargeDialog = true
                    // Only a result of 1 closes the dialog and posts RechargeSuccessEvent(1); any
                    // other result leaves the dialog open for another try.
                    PayManager.request(context, goodsId, payType, "") { payType, success ->
                        if (success == 1) {
                            dismiss()
                            EventBus.getDefault().post(RechargeSuccessEvent(1))
                        }
                    }
                }
            }
            AppUtils.trackEvent(mContext, "click_ljczpay_sctk_pay")
        }
    }

    /**
     * 充值提示
     */
    private fun initRechargeFirstTip() {
        // Chat pages get tip1 and every other activity gets tip2.
        if (mContext == null) return
        val rechargeFirstTip = dialog?.getView<TextView>(R.id.rechargeFirstTip)
        (mContext as? IMNChatActivity)?.let {
            rechargeFirstTip?.text = it.getString(R.string.charge_first_tip1)
        } ?: rechargeFirstTip?.setText(mContext?.getString(R.string.charge_first_tip2))
    }

    fun ItemDot(position: Int) {

    }
}
