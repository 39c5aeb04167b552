/*
 * Shows a bottom-sheet quick-recharge dialog. It first fetches goods through RechargeTwoManager,
 * copies them into goodList and picks a default item and pay type. It then builds the dialog and
 * wires it in three steps: priceAdapterView, initPayView and rechargeView. State such as goodList,
 * mPosition, payType, dialog, mContext and isClickRecharge is shared between the callbacks.
 * Pressing the pay button runs a server pre-check, may show a confirmation tip, then calls
 * PayManager.request. A success result dismisses the dialog and posts RechargeSuccessEvent, while
 * closing the dialog opens a second tip dialog.
 */
package zyxd.fish.live.ui.view

import zyxd.fish.live.api.createApiService
import android.app.Activity
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.bean.GoodsInfo
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.RechargeInfo
import com.callenia.baselibrary.bean.payPreCheckData
import com.callenia.baselibrary.bean.payPreCheckReq
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.dialog.CommonTipsDialog
import com.callenia.baselibrary.dialog.CommonTipsDialogConfig
import com.callenia.baselibrary.em.AppUiType
import com.callenia.baselibrary.event.RechargeSuccessEvent
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.callenia.baselibrary.utils.decorate.SpaceItemDecoration
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.adapter.RechargeDialogAdapter
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.InitConfig
import zyxd.fish.live.manager.PayManager
import zyxd.fish.live.manager.RechargeDialogManager
import zyxd.fish.live.manager.RechargeTwoManager
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.utils.ToastUtil

/**
 * 余额不足快捷充值弹框
 */
class RechargeDialogNew {
    private val TAG = "余额不足快捷充值弹框"

    // 支付类型  11 微信，15 支付宝 默认微信充值
    private var payType: Int = 11
    /**
     * Set on each showRechargeDialog call, and passed to MFGT.gotoEtcActivity and
     * ShenCeTrackHelper.recharge.
     */
    private var source: String? = null
    /**
     * This same list instance is handed to the adapter. It is never reassigned, only cleared and
     * refilled in place, so notifyDataSetChanged is enough to refresh the grid.
     */
    private val goodList = ArrayList<GoodsInfo>()
    /**
     * Index into goodList of the selected item, used by getOrderId when paying. It survives
     * between shows and is only replaced when RechargeDialogManager.getPos returns something other
     * than -1.
     */
    private var mPosition: Int = 0//默认选中第一个
    /**
     * Latest recharge data from the server. It is read again at pay time to resolve the order id
     * for mPosition.
     */
    private var goodListInfo: RechargeInfo? = null
    /**
     * Null until showRechargeView builds it; resetDialog dismisses and clears any earlier one.
     */
    private var dialog: AlertDialog? = null
    private var mContext: Activity?= null
    /**
     * Cleared on every show and set when the pay button is pressed. The dismiss listener reports
     * an abandoned recharge only while it is still false.
     */
    private var isClickRecharge: Boolean = false // 是否点击立即充值

    /**
     * Created once per instance on first access. The layout is chosen from UI_TYPE at that moment,
     * so a later change of UI_TYPE does not affect this adapter.
     */
    private val rechargeDialogAdapter by lazy {
        RechargeDialogAdapter(goodList, 0,
                if (InitConfig.UI_TYPE == AppUiType.UI11)
                    AppUtils.getLayoutId("eleven_recharge_view_two_item_tag2")
                else
                    R.layout.recharge_view_two_item_tag2
        )
    }

    private val apiService: ApiService by lazy {
        createApiService()
    }

    /**
     * 消失
     */
    fun dismiss() {
        // Used both by the close button and after a successful payment.
        DialogManger.dismiss(dialog)
    }

    /**
     * Drops any previous dialog before a new show and reports whether the activity can still host
     * a dialog. Exceptions from dismissing are only printed, so a failed dismiss does not stop the
     * new show.
     */
    private fun resetDialog(activity: Activity?): Boolean {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dismiss()
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!AppUtil.isActivityRunning(activity)) {
            return false
        }
        return true
    }

    /**
     * 拉取商品
     */
    fun showRechargeDialog(mContext: Activity?, source: String) {
        // Returns without fetching anything if the activity is no longer running.
        if (!resetDialog(mContext)) {
            return
        }
      
        this.source = source
        this.mContext = mContext
        // The result arrives asynchronously. A null result only shows a toast, and a non-null
        // result is applied only if the activity is still running when it arrives.
        RechargeTwoManager.getRechargeData(
                { rechargeInfo ->
                    if (rechargeInfo == null) {
                        ToastUtil.showToast("网络异常，请重试！")
                    } else if (AppUtil.isActivityRunning(mContext)) {
                        goodListInfo = rechargeInfo
                        // The list is refilled before notifying the adapter so the grid shows
                        // exactly the new goods.
                        goodList.clear()
                        goodList.addAll(goodListInfo!!.goodsList)
                        rechargeDialogAdapter.notifyDataSetChanged()
                        // When getPos yields -1 the previous selection is kept; for example, if
                        // item 2 was chosen in an earlier show, item 2 stays selected.
                        val index = RechargeDialogManager.getPos(goodList)
                        if (index != -1) {
                            mPosition = index
                        }
                        updateCheck(mPosition)
                        val payType = goodListInfo!!.payType
                        // A non-positive server value falls back to 11. For example, 0 gives 11
                        // and 15 stays 15. This must happen before showRechargeView, because
                        // initPayView reads payType.
                        this.payType = if (payType!! > 0) payType else 11
                        showRechargeView(mContext)
                    }
                }, 13, 2
        )
    }

    private fun showRechargeView(activity: Activity?) {
        // UI5 and UI11 have their own layouts; every other UI type uses dialog_recharge.
        val layoutId = when (InitConfig.UI_TYPE) {
            AppUiType.UI5 -> R.layout.eview_dialog_recharge
            AppUiType.UI11 -> AppUtils.getLayoutId("eleven_dialog_recharge")
            else -> R.layout.dialog_recharge
        }
        isClickRecharge = false
        dialog = AlertDialog.Builder(activity)
                .setContentView(layoutId)
                .setOnClickListener(R.id.rechargeClose
                ) { view ->
                    dismiss()
                    // Closing dismisses this dialog first and then opens the second tip dialog,
                    // with no callback.
                    showSecondDialog(activity,null)
                    AppUtils.trackEvent(activity, "click_close_yebztk_pay")
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                .setOnClickListener(R.id.rechargeMore
                ) { view ->
                    activity?.let {
                        MFGT.gotoEtcActivity(source)
                        AppUtils.trackEvent(it, "click_jt_yebztk_pay")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                .setCancelable(false)
                .fromBottom(true)
                .fullWidth()
                .location()
                .show()
        // Registers the dialog with the page through BusinessHelper.addPageDialog.
        BusinessHelper.addPageDialog(dialog, activity)
        val rechargePayBgLlBg = dialog?.findViewById<LinearLayout>(AppUtils.getViewId("rechargePayBgLlBg"))
        rechargePayBgLlBg?.setBackgroundColor(Color.WHITE)
        AppUtils.trackEvent(activity, "pop_yebztk_pay")
        // These three steps look up views inside dialog, so they can only run after show() has
        // built it.
        priceAdapterView()
        initPayView()
        rechargeView()
        // Registered after the pay button is wired. A dismiss without a pay click reports
        // recharge(source, false).
        dialog?.setOnDismissListener { if (!isClickRecharge){
            ShenCeTrackHelper.recharge(source, false)
        } }
    }

    /**
     * 二弹
     */
    private fun showSecondDialog(activity: Activity?, callback: MsgCallback?) {
        // The second dialog is skipped entirely when the activity is gone.
        if (!AppUtil.isActivityRunning(activity)) {
            return
        }
        val tipDialog = AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_charge_tip)
                .fullWidth()
                .setCancelable(false)
                .show()
        BusinessHelper.addPageDialog(tipDialog, activity)
        AppUtils.trackEvent(activity, "pop_yebzwltk_pay")
        val sure = tipDialog?.getView(R.id.dialogSure) as TextView?
        val cancel = tipDialog?.getView(R.id.dialogCancel) as TextView?

        //去充值
        sure?.setOnClickListener { v ->
            DialogManger.dismiss(tipDialog)
            // "Sure" opens the recharge page with the same source, while "cancel" opens
            // DailyRewardActivity. Both dismiss the tip dialog first.
            activity?.let { MFGT.gotoEtcActivity(source) }
            AppUtils.trackEvent(activity, "click_ljcz_yebzwltk_pay")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        //领取
        cancel?.setOnClickListener { v ->
            DialogManger.dismiss(tipDialog)
            AppUtils.startActivity(activity, DailyRewardActivity::class.java, false)
            AppUtils.trackEvent(activity, "click_mfzb_yebzwltk_pay")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /* 价格 */
    private fun priceAdapterView() {
        val mTagRecycleView = dialog?.getView(R.id.rechargeDialogRl) as RecyclerView?
        if (mTagRecycleView != null) {
            mTagRecycleView.isNestedScrollingEnabled = true
            // Three columns, vertical, not reversed.
            val manager = GridLayoutManager(mTagRecycleView.context, 3, GridLayoutManager.VERTICAL, false)
            mTagRecycleView.layoutManager = manager
            mTagRecycleView.adapter = rechargeDialogAdapter
            mTagRecycleView.setHasFixedSize(true)
            // The guard keeps spacing from stacking if this setup runs again on a RecyclerView
            // that already has a decoration.
            if (mTagRecycleView.itemDecorationCount == 0) {
                val spaceItemDecoration = SpaceItemDecoration(AppUtil.dip2px(mTagRecycleView.context, 5f), 0)
                mTagRecycleView.addItemDecoration(spaceItemDecoration)
            }
        }
        // A tap stores the position, rewrites every item's sortIndex and then refreshes the whole
        // list so the old selection is cleared as well.
        rechargeDialogAdapter.setOnItemClickListener { adapter, view, position ->
            mPosition = position
            updateCheck(position)
            rechargeDialogAdapter.notifyDataSetChanged()
            ItemDot(position)
            AppUtils.trackEvent(mContext, "click_item_yebztk_pay")
        }
    }

    /**
     * 选中商品后的回调，目前为空实现
     */
    fun ItemDot(position: Int) {
    }

    /*是否选择该商品:0->不选择；1->选择*/
    private fun updateCheck(i: Int) {
        // sortIndex is used here as a selected flag. For example, with size 3 and i = 1 the flags
        // become 0, 1, 0. An index outside the list leaves every flag at 0.
        val size = goodList.size
        for (m in 0 until size) {
            if (m == i) {
                goodList[m].sortIndex = 1
            } else {
                goodList[m].sortIndex = 0
            }
        }
    }

    /**
     * 支付样式
     * */
    private fun initPayView() {


        // The WeChat button starts with the chosen background. The when(payType) at the end then
        // corrects both buttons to match the actual pay type.
        val wx = dialog?.getView(R.id.rechargeWX) as LinearLayout?
        val wxBgView = wx?.findViewById<LinearLayout>(R.id.rechargePayBtnBg)
        wxBgView?.setBackgroundResource(R.drawable.bg_pay_chose)

        val ali = dialog?.getView(R.id.rechargeAli) as LinearLayout?
        val aliBgView = ali?.findViewById<LinearLayout>(R.id.rechargePayBtnBg)
        val wxCheckIcon = wx?.findViewById<ImageView>(AppUtils.getViewId("rechargeCheckIcon"))// wx选中icon
        val aliCheckIcon = ali?.findViewById<ImageView>(AppUtils.getViewId("rechargeCheckIcon")) // 支付宝选中icon
        aliBgView?.setBackgroundResource(R.drawable.bg_pay_unchose)
        val aliIcon = ali?.findViewById<ImageView>(R.id.rechargePayIcon)
        aliIcon?.setBackgroundResource(R.mipmap.alipay_icon)
        val aliName = ali?.findViewById<TextView>(R.id.rechargePayName)
        aliName?.text = "支付宝支付"
        // 区分两套UI
        var balanceCheckIcon = 0
        // Both icons stay 0 unless the UI type is UI11. The click handlers below swap check icons
        // only when both are non-zero, so other UIs show the selection through backgrounds alone.
        var balanceUnCheckIcon = 0
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            balanceCheckIcon = AppUtils.getImageId("eleven_balance_check_icon")
            balanceUnCheckIcon = AppUtils.getImageId("eleven_balance_uncheck_icon")
            aliName?.text = "支付宝"
            wxCheckIcon?.setBackgroundResource(balanceCheckIcon)
            aliCheckIcon?.setBackgroundResource(balanceUnCheckIcon)
        }
        wx?.setOnClickListener {
            checkWXPay(wxBgView, aliBgView)
            if (balanceCheckIcon != 0 && balanceUnCheckIcon != 0) {
                wxCheckIcon?.setBackgroundResource(balanceCheckIcon)
                aliCheckIcon?.setBackgroundResource(balanceUnCheckIcon)
            }
            AppUtils.trackEvent(mContext, "click_wxpay_yebztk_pay")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ali?.setOnClickListener {
            checkAliPay(wxBgView, aliBgView)
            if (balanceCheckIcon != 0 && balanceUnCheckIcon != 0) {
                wxCheckIcon?.setBackgroundResource(balanceUnCheckIcon)
                aliCheckIcon?.setBackgroundResource(balanceCheckIcon)
            }
            AppUtils.trackEvent(mContext, "click_alipay_yebztk_pay")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Applies the server or default pay type to the views. Any value other than 11 or 15
        // leaves the initial look and payType unchanged.
        when (payType) {
            11 -> checkWXPay(wxBgView, aliBgView)
            15 -> checkAliPay(wxBgView, aliBgView)
        }
    }

    // 微信
    private fun checkWXPay(wxBgView: LinearLayout?, aliBgView: LinearLayout?) {
        // Stores the choice later sent to payPreCheck and PayManager. Backgrounds are switched
        // only outside UI11, where the check icons show the selection instead.
        payType = 11
        if (InitConfig.UI_TYPE != AppUiType.UI11) {
            wxBgView?.setBackgroundResource(R.drawable.bg_pay_chose)
            aliBgView?.setBackgroundResource(R.drawable.bg_pay_unchose)
        }
    }

    // 阿里
    private fun checkAliPay(wxBgView: LinearLayout?, aliBgView: LinearLayout?) {
        payType = 15
        if (InitConfig.UI_TYPE != AppUiType.UI11) {
            wxBgView?.setBackgroundResource(R.drawable.bg_pay_unchose)
            aliBgView?.setBackgroundResource(R.drawable.bg_pay_chose)
        }
    }

    /**
     *充值
     */
    private fun rechargeView() {
        val rechargeView = dialog?.getView(R.id.rechargeGotoPay) as TextView?
        rechargeView?.setOnClickListener {
            // Set first, so that a dismiss after payment is not reported as an abandoned recharge.
            isClickRecharge = true
            // 神策事件：余额不足充值
            ShenCeTrackHelper.recharge(source, true)
            // -1 means no order could be resolved for the selected position. In that case the user
            // is asked to choose again and no request is made.
            val orderId = RechargeDialogManager.getOrderId(goodListInfo, mPosition)
            if (orderId == -1) {
                ToastUtil.showToast("充值异常，请重新选择")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            // The request carries the current user, the resolved order id and the selected pay
            // type.
            val payPreCheckReq = payPreCheckReq(CacheData.mUserId, orderId, payType, 2)

            // The pre-check runs on the io scheduler, delivers on the main thread and is retried
            // by RetryWithDelay before the error branch runs.
            apiService.payPreCheck(payPreCheckReq)
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ result: HttpResult<payPreCheckData> ->
                        // 处理后端支付预判断的结果
                        if (result.code == 0) {
                            // 判断后端是否返回了拦截弹窗的标题(title)
                            val dataPayPreCheck = result.data
                            // A non-empty title means the server wants a confirmation first. Its
                            // a, b and c fields become the tip's title, content and jump map, and
                            // payment then waits on the user's choice in showCommonTipsDialog.
                            if (dataPayPreCheck.a != null && dataPayPreCheck.a != "") {
                                // 后端返回拦截提示，执行提示弹窗的处理逻辑
                                showCommonTipsDialog(dataPayPreCheck.a, dataPayPreCheck.b, dataPayPreCheck.c, orderId)
                            } else {

                                mContext?.run {
                                    // The flag is set right before every PayManager.request call
                                    // in this class.
                                    Constants.isClickRechargeDialog = true
                                    PayManager.request(this, orderId, payType, "") { msg, aliRst ->
                                        if (aliRst == 1) { // 支付成功
                                            // Only aliRst == 1 closes the dialog and posts the
                                            // event. Any other result leaves the dialog open so
                                            // the user can try again.
                                            dismiss()
                                            EventBus.getDefault().post(RechargeSuccessEvent(0))
                                        }
                                    }
                                }
                            }
                        } else {
                            // 处理接口或者其他错误
                            mContext?.run {
                                // A non-zero result code does not block payment: the same request
                                // is made as when no tip is returned.
                                Constants.isClickRechargeDialog = true
                                PayManager.request(this, orderId, payType, "") { msg, aliRst ->
                                    if (aliRst == 1) { // 支付成功
                                        dismiss()
                                        EventBus.getDefault().post(RechargeSuccessEvent(0))
                                    }
                                }
                            }
                        }
                    }, { //接口调用异常
                        mContext?.run {
                            // A failure after the retries have run out also proceeds straight to
                            // payment.
                            Constants.isClickRechargeDialog = true
                            PayManager.request(this, orderId, payType, "") { msg, aliRst ->
                                if (aliRst == 1) { // 支付成功
                                    dismiss()
                                    EventBus.getDefault().post(RechargeSuccessEvent(0))
                                }
                            }
                        }
                    })
            // Tracking runs right after subscribing, before the pre-check result arrives.
            AppUtils.trackEvent(mContext, "click_ljczpay_yebztk_pay")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // 该方法用于展示一个通用的提示弹窗，并根据用户的选择执行相应的操作
    private fun showCommonTipsDialog(title: String, content: String?, jsonObject: Map<String, JumpInfo>?, orderId: Int) {
        // The tip is hosted by the activity from ZyBaseAgent.getActivity rather than mContext. If
        // that is null, neither the tip nor a payment follows.
        val fragmentActivity: FragmentActivity? = ZyBaseAgent.getActivity()

        fragmentActivity?.run {
            val tag = ""
            val commonTipsDialog = CommonTipsDialog.newInstance(
                    CommonTipsDialogConfig(
                            title,
                            content,
                            "取消",
                            "继续充值",
                            false,
                            0,
                            false,
                            false,
                            jsonObject
                    ),
                    tag,
                    function = { isOk ->
                        mContext?.run {
                            // Only the confirm choice pays. Choosing cancel does nothing further
                            // and leaves the recharge dialog open.
                            if (isOk) {
                                Constants.isClickRechargeDialog = true
                                PayManager.request(this, orderId, payType, "") { msg, aliRst ->
                                    if (aliRst == 1) { // 支付成功
                                        dismiss()
                                        EventBus.getDefault().post(RechargeSuccessEvent(0))
                                    }
                                }
                            }
                        }
                    }
            )
            commonTipsDialog.show(supportFragmentManager, tag)
        }

    }

}
