package zyxd.fish.live.utils

import android.app.Activity
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.FamilyRedPackageInfoData
import com.callenia.baselibrary.bean.callDisplayBean
import com.callenia.baselibrary.bean.queryUnPaidOrderData
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.callenia.baselibrary.widget.round.RoundTextView
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView
import com.zysj.tcyda.R
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.dialog.UserUpRemindDialog
import zyxd.fish.live.event.RedpackgeHistoryEve
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.ui.family.FamilyChatPresenter

class DialogHelper {
    internal var dialog: AlertDialog? = null
    private var dialog2: AlertDialog? = null

    fun OrderRetention(context: Activity, querydata: queryUnPaidOrderData, callback: MsgCallback){
        // Each entry point returns early when the activity is not running, so no dialog is built
        // on a finishing or destroyed activity.
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        // Any previously held dialog is cleared first so this helper tracks one dialog at a time.
        resetDialog()
        dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.order_adapter)
                .setText(R.id.order_text1, querydata.itemNum)//订单标题
                .setText(R.id.order_text2, querydata.giveItemDesc)//赠送内容
                .setText(R.id.order_text3, querydata.priceType + querydata.originalPrice)//优惠前金额
                .setText(R.id.order_text4, "-" + querydata.worth)//优惠金额 //没有的时候应该需要隐藏
                .setText(R.id.order_text5, querydata.worth)//最后需要支付金额
                .setText(R.id.order_text6, "订单号：" + querydata.no)//订单号
                .setOnClickListener(R.id.rechargeGotoPay) {  // 没有优惠券操作前往支付
                    callback.onUpdate(1)
                    dialog?.dismiss()
                }
                .setOnClickListener(R.id.order_close) { // 放弃
                    // The abandon prompt quotes the discount only when a coupon exists; otherwise
                    // a generic prompt is used.
                    showCloseDialog(context, if (querydata.ticketId > 0) "该笔订单已优惠了" + querydata.worth + "元,确认放弃吗?" else "充值后将更容易获得小姐姐的青睐,确认放弃吗",
                            "狠心放弃",
                            "继续付款",
                            OrderRetentionCallback(callback, this)
                    )
                }.location()
                .fromBottom(true)
                .fullWidth()
                .setCancelable(false)
                .setHeight(350)
                .show()
        // Registers the dialog with the page so it is handled together with the page's other
        // dialogs.
        BusinessHelper.addPageDialog(dialog, context)
        val orderLinearLayout2: LinearLayout?
        val orderTextView5: TextView?
        dialog?.findViewById<TextView>(R.id.order_text2)?.movementMethod =
            ScrollingMovementMethod.getInstance()
        // A positive ticketId means a coupon applies; only then are the coupon name, the coupon
        // row and the discount line shown, and the cancel hint mentions returning the coupon.
        if (querydata.ticketId > 0) { //有优惠券
            dialog?.findViewById<TextView>(R.id.order_name)?.visibility = View.VISIBLE
            dialog?.findViewById<TextView>(R.id.order_name2)?.text = "后自动取消订单并返还"
            dialog?.findViewById<TextView>(R.id.order_name)?.text = querydata.ticketName
            // 没有的时候需要隐藏 ---查看优惠券
            orderLinearLayout2 = dialog?.findViewById(R.id.order_lin2)
            orderTextView5 = dialog?.findViewById(R.id.order_text4)
            orderLinearLayout2?.visibility = View.VISIBLE
            orderTextView5?.visibility = View.VISIBLE
        }else{
            dialog?.findViewById<TextView>(R.id.order_name2)?.text = "后自动取消订单"
            dialog?.findViewById<TextView>(R.id.order_name)?.visibility = View.GONE
            // 没有的时候需要隐藏 ---查看优惠券
            orderLinearLayout2 = dialog?.findViewById(R.id.order_lin2)
            orderTextView5 = dialog?.findViewById(R.id.order_text4)
            orderLinearLayout2?.visibility = View.GONE
            orderTextView5?.visibility = View.GONE
        }
        // The displayed countdown is decremented on each tick rather than derived from
        // millisUntilFinished, so it starts from expireSeconds and drops by one per tick.
        val order = Ref.IntRef()
        order.element = querydata.expireSeconds
        val countDownTimer: Ref.ObjectRef<CountDownTimer> = Ref.ObjectRef()
        // Total duration is expireSeconds converted to milliseconds with a one-second interval;
        // for example 900 seconds gives 900000 ms and about 900 ticks. A zero or negative value
        // finishes at once and dismisses the dialog.
        countDownTimer.element = object : CountDownTimer(
            (querydata.expireSeconds * 1000L),1000
        ){
            override fun onTick(millisUntilFinished: Long) {
                order.element = order.element - 1
                dialog?.findViewById<TextView>(R.id.order_text7)?.text = AppUtils.secToTime(order.element)
            }

            // When the timer runs out the dialog is dismissed, which also fires the dismiss
            // listener below.
            override fun onFinish() {
                if (dialog != null) {
                    //结束取消订单
                    dialog?.dismiss()
                }
            }
        }
        (countDownTimer.element as CountDownTimer).start()
        // The timer is cancelled on any dismissal, so closing early by paying stops further ticks
        // from writing into a dismissed dialog.
        if (dialog != null) {
            dialog?.setOnDismissListener {
                (countDownTimer.element as CountDownTimer).cancel()
            }
        }
    }


    fun goodgirl_Retain(context: Activity, str: String) {
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_girl_retain)
                .setText(R.id.goodgirl_text, str)
                .setOnClickListener(R.id.goodgirl_btn) { // 前往
                    MFGT.gotoGoddessSubsidyCenter(context)
                    DialogManger.dismiss(dialog)
                }
                .setOnClickListener(R.id.goodgirl_close) { //关闭
                    DialogManger.dismiss(dialog)
                }
                .show()
        BusinessHelper.addPageDialog(dialog, context)
    }


    fun showAnswerVideoDialg(context: Activity, callBean: callDisplayBean, callbackInt: CallbackInt) {
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        resetDialog()
        // A pending upgrade reminder dialog is dismissed so it does not sit over the incoming call
        // prompt.
        if (UserUpRemindDialog().getDialog() != null) {
            val dialog = UserUpRemindDialog().getDialog()
            if (dialog != null) {
                dialog.dismiss()
            }
        }
        // The call prompt is stored in dialog2, separate from dialog, so the timer and listeners
        // below refer to this prompt only.
        dialog2 = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_answer_video)
                .setText(R.id.dialog_video_name, callBean.b)
                .setText(R.id.dialog_video_sex, callBean.f.toString() + "")
                .setText(R.id.dialog_video_text, callBean.j)
                .setOnClickListener(R.id.btn_accept) {
                    // Accept dismisses before calling back with 1, while reject (2) and no-face
                    // (3) call back first and then dismiss.
                    dialog2?.dismiss()
                    callbackInt.onCallback(1)
                }
                .setOnClickListener(R.id.btn_reject) {
                    callbackInt.onCallback(2)
                    dialog2?.dismiss()
                }
                .setOnClickListener(R.id.btn_noface) {
                    callbackInt.onCallback(3)
                    dialog2?.dismiss()
                }
                .setHeight(196)
                .fullWidth2(AppUtils.dip2px(315.0f))
                .location3()
                .show()
        // This registers dialog, not dialog2, with the page.
        BusinessHelper.addPageDialog(dialog, context)
        val countDownTimer: Ref.ObjectRef<CountDownTimer?> = Ref.ObjectRef()
        // The incoming call prompt lives for at most 30 seconds and checks once per second whether
        // the call is still pending.
        countDownTimer.element = object : CountDownTimer(30 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // When CallAgent reports the video call is no longer showing, the prompt is
                // dismissed and the timer stops itself so no further ticks run.
                if (!CallAgent.isVideoDialog) { //判断已经挂断了
                    if (dialog2 != null) {
                        if (dialog2 != null) {
                            dialog2!!.dismiss()
                        }
                    }
                    cancel()
                }
            }

            // On timeout the prompt is dismissed without invoking callbackInt, so no accept,
            // reject or no-face choice is reported.
            override fun onFinish() {
                if (dialog2 != null) {
                    if (dialog2 != null) {
                        dialog2!!.dismiss()
                    }
                }
            }
        }
        countDownTimer.element!!.start()
        if (dialog2 != null) {
            // The cancel listener stops the ringtone and the timer; it runs on cancel, not on a
            // plain dismiss from the buttons.
            dialog2!!.setOnCancelListener {
                Log.e("callagent_log", "OnCancelListener")
                RingToneHelper.getInstance().stop("24")
                if (countDownTimer.element != null) {
                    countDownTimer.element!!.cancel()
                }
            }
        }
        if (callBean.d) {
            (dialog2?.getView(R.id.dialog_video_youzhi) as ImageView?)?.visibility = View.VISIBLE
        } else {
            (dialog2?.getView(R.id.dialog_video_youzhi) as ImageView?)?.visibility = View.GONE
        }
        // Empty or null string fields hide their view instead of showing a blank badge.
        if (callBean.i != null && callBean.i != "") { //i : 是否同城(普通用户)
            (dialog2?.getView(R.id.dialog_video_near) as ImageView?)?.visibility = View.VISIBLE
            GlideUtilNew.load(
                    dialog2?.getView(R.id.dialog_video_near) as ImageView?,
                    callBean.i ?: ""
            )
        } else {
            (dialog2?.getView(R.id.dialog_video_near) as ImageView?)?.visibility = View.GONE
        }
        if (callBean.h != null && callBean.h != "") { //h : 真人视频
            (dialog2?.getView(R.id.dialog_video_location) as RoundTextView?)?.visibility = View.VISIBLE
            (dialog2?.getView(R.id.dialog_video_location) as RoundTextView?)?.text =
                    callBean.h ?: ""
        } else {
            (dialog2?.getView(R.id.dialog_video_location) as RoundTextView?)?.visibility = View.GONE
        }
        if (callBean.g != null && callBean.g != "") { //g : 优质女神
            (dialog2?.getView(R.id.dialog_video_location2) as RoundTextView?)?.visibility = View.VISIBLE
            (dialog2?.getView(R.id.dialog_video_location2) as RoundTextView?)?.text =
                    callBean.g ?: ""
        } else {
            (dialog2?.getView(R.id.dialog_video_location2) as RoundTextView?)?.visibility = View.GONE
        }
        (dialog2?.getView(R.id.dialog_video_text) as TextView?)?.text =
                callBean.j ?: ""
        GlideUtilNew.loadRound(
                dialog2?.getView(R.id.dialog_video_img) as ImageView?,
            callBean.c ?: "",
            GlideEnum.ALL,
            3
        )
    }

    fun showFamilyRed2(
        context: Activity,
        logid: String,
        v2Msg: V2TIMMessage,
        madapter: MessageRecyclerView,
        bean: FamilyRedPackageInfoData,
        pre: FamilyChatPresenter?,
        obj: CallbackInt,
    ) {
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.family_red_adapter2)
            .setText(R.id.open_red_name, bean.b)
            .setText(R.id.open_red_text, bean.c)
            .setOnClickListener(R.id.open_red_next) {
                MFGT.gotoFamilyRedPackInfoActivity(context, logid, "2")
            }
            .setOnClickListener(R.id.open_red_btn) {
                // 领取红包
                if (TextUtils.isEmpty(logid)) {
                    // Without a log id there is no packet to claim, so the tap does nothing.
                    return@setOnClickListener
                }
                pre?.getFamilyRedReceive(
                    logid, object : ApiCallback<Boolean?>() {
                        override fun onSuccess(aBoolean: Boolean?) {
                            // This returns early when isDestroy is false, so the rest runs only
                            // when it reports true.
                            if (!BaseFun.isDestroy(context)) return
                            ToastUtil.showToast("领取成功")
                            val conversationMessage = ConversationMessage()
                            conversationMessage.message = v2Msg
                            // The claimed packet's message is pushed to the list so its bubble
                            // refreshes.
                            madapter.setUpdateMessages(conversationMessage)
                            dialog?.dismiss()
                            // The caller supplies the latest packet state; a null result or e
                            // equal to 0 still posts the history event for this message.
                            val rs: FamilyRedPackageInfoData? = obj.onCallback(0)
                            if (rs == null || rs.e == 0) {
                                // 领取成功，对应的消息更新为消失
                                EventBus.getDefault().post(RedpackgeHistoryEve(v2Msg.msgID))
                            }
                        }

                        override fun onError(e: Throwable) {
                            // The same isDestroy check guards the error path before the error text
                            // is shown.
                            if (!BaseFun.isDestroy(context)) return
                            ToastUtil.showToast(e.message)
                            dialog?.dismiss()
                        }
                    })
            }
            .setOnClickListener(R.id.open_red_close) {
                dialog?.dismiss()
            }
            .setHeight(415)
            .fullWidth2(AppUtils.dip2px(260.0f))
            .location2()
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // e equal to 0 means not yet claimed, so the open button is shown; any other value hides
        // it and posts the history event for this message right away.
        if (bean.e == 0) {
            //没领取
            (dialog?.getView(R.id.open_red_btn) as ImageView?)?.visibility =
                View.VISIBLE
        } else {
            //已领取
            EventBus.getDefault().post(RedpackgeHistoryEve(v2Msg.msgID))
            (dialog?.getView(R.id.open_red_btn) as ImageView?)?.visibility =
                View.GONE
        }
        var img = dialog?.getView(R.id.open_red_img) as ImageView?
        GlideUtilNew.loadRound(img, bean.d, GlideEnum.ALL, 4)
    }



}
