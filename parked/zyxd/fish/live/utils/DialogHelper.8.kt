package zyxd.fish.live.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.executeFamilySignData
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.event.EventGiftInfo
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.widget.round.RoundTextView
import com.zysj.tcyda.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.callback.MsgCallback

/**
 * Holds at most one dialog at a time: every show method calls resetDialog() before building, so a
 * new dialog replaces the previous one held here.
 */
class DialogHelper {
    private var dialog: AlertDialog? = null

    /**
     * 家族签到弹窗
     */
    fun showFamilySign(context: Activity, data: executeFamilySignData, callback: MsgCallback) {
        // Returns without building a dialog when the activity is not running, so the builder never
        // gets a context that is going away.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_family_sign)
            .setText(R.id.sign_dialog_text1, data.a).setText(R.id.sign_dialog_text3, data.b)
            .setOnClickListener(R.id.sign_dialog_close) {
                // The click lambdas read the dialog field when they run, not when they are built,
                // so they dismiss whatever dialog this helper holds at that moment.
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.sign_dialog_btn) {
                // The confirm button and text2 both report 1, so the caller cannot tell which of
                // the two was tapped.
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.sign_dialog_text2) {
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }.location2().fullWidth2(AppUtils.dip2px(284f)).setHeight(325).show()
        // Registered after show(), so the dialog is tied to this activity's page only once it is
        // on screen.
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 家族通知弹窗
     */
    fun showFamilyNotice(context: Activity, str: String) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog =
            AlertDialog.Builder(context).setContentView(R.layout.dialog_family_notice)
                .setText(R.id.notice_content, str).setOnClickListener(R.id.notice_close) {
                    DialogManger.dismiss(dialog)
                }.location2().setCancelable(true).fullWidth2(AppUtils.dip2px(270f)).show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 会话列表底部弹窗：type 为当前选中的排序项（1~5），sviptype 决定勿扰模式一栏的显示
     */
    fun showConversationDialog(
        context: Activity,
        type: Int,
        sviptype: Int,
        callbackInt: CallbackInt
    ) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // Sort options report codes 1 to 5, matching the type values used to highlight them, and
        // the five more rows report codes 6 to 10. Every click dismisses the dialog after its
        // callback runs.
        dialog = AlertDialog.Builder(context).setContentView(R.layout.conversation_bottom_adapter)
            .setOnClickListener(R.id.conversation_sort1) {
                callbackInt.onCallback(1)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.conversation_sort2) {
                callbackInt.onCallback(2)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.conversation_sort3) {
                callbackInt.onCallback(3)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.conversation_sort4) {
                callbackInt.onCallback(4)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.conversation_sort5) {
                callbackInt.onCallback(5)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.con_more_lin1) {
                callbackInt.onCallback(6)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.con_more_lin2) {
                callbackInt.onCallback(7)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.con_more_lin3) {
                callbackInt.onCallback(8)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.con_more_lin4) {
                callbackInt.onCallback(9)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.con_more_lin5) {
                callbackInt.onCallback(10)
                DialogManger.dismiss(dialog)
            }.location().fromBottom(true).setCancelable(true).show()
        BusinessHelper.addPageDialog(dialog, context)

        // These lookups run after show(), so the views exist; each cast is nullable, so a layout
        // without one of these ids leaves that variable null and its styling below is skipped.
        val tv1 = dialog?.getView(R.id.conversation_sort1) as RoundTextView?
        val tv2 = dialog?.getView(R.id.conversation_sort2) as RoundTextView?
        val tv3 = dialog?.getView(R.id.conversation_sort3) as RoundTextView?
        val tv4 = dialog?.getView(R.id.conversation_sort4) as RoundTextView?
        val tv5 = dialog?.getView(R.id.conversation_sort5) as RoundTextView?
        val wurao = dialog?.getView(R.id.con_more_wurao) as TextView?
        when (sviptype) {
            2 -> {
                (dialog?.getView(R.id.kong_lin) as LinearLayout?)?.visibility = View.VISIBLE
                (dialog?.getView(R.id.con_more_lin3) as LinearLayout?)?.visibility = View.VISIBLE
                wurao?.text = "勿扰模式 (已开启)"
            }
            1 -> {
                (dialog?.getView(R.id.kong_lin) as LinearLayout?)?.visibility = View.VISIBLE
                (dialog?.getView(R.id.con_more_lin3) as LinearLayout?)?.visibility = View.VISIBLE
                wurao?.text = "勿扰模式"
            }
            else -> {
                (dialog?.getView(R.id.kong_lin) as LinearLayout?)?.visibility = View.GONE
                (dialog?.getView(R.id.con_more_lin3) as LinearLayout?)?.visibility = View.GONE
            }
        }
        // Exactly one sort option is highlighted with the gradient and white text, and the other
        // four are reset to the flat gray and black text. A type outside 1 to 5 matches no branch,
        // so every option keeps the layout's own styling.
        when (type) {
            1 -> {
                // The selected option gets a two-color gradient from #FF8AB9 to #FF005A, while
                // setBackgroundColor gives the unselected ones a single flat color.
                tv1?.delegate?.setBackgroundColors(
                    intArrayOf(
                        Color.parseColor("#FF8AB9"),
                        Color.parseColor("#FF005A")
                    )
                )
                tv2?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv3?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv4?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv5?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv1?.setTextColor(Color.WHITE)
                tv2?.setTextColor(Color.BLACK)
                tv3?.setTextColor(Color.BLACK)
                tv4?.setTextColor(Color.BLACK)
                tv5?.setTextColor(Color.BLACK)
            }
            2 -> {
                tv2?.delegate?.setBackgroundColors(
                    intArrayOf(
                        Color.parseColor("#FF8AB9"),
                        Color.parseColor("#FF005A")
                    )
                )
                tv1?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv3?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv4?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv5?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv2?.setTextColor(Color.WHITE)
                tv1?.setTextColor(Color.BLACK)
                tv3?.setTextColor(Color.BLACK)
                tv4?.setTextColor(Color.BLACK)
                tv5?.setTextColor(Color.BLACK)
            }
            3 -> {
                tv3?.delegate?.setBackgroundColors(
                    intArrayOf(
                        Color.parseColor("#FF8AB9"),
                        Color.parseColor("#FF005A")
                    )
                )
                tv1?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv2?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv4?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv5?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv3?.setTextColor(Color.WHITE)
                tv1?.setTextColor(Color.BLACK)
                tv2?.setTextColor(Color.BLACK)
                tv4?.setTextColor(Color.BLACK)
                tv5?.setTextColor(Color.BLACK)
            }
            4 -> {
                tv4?.delegate?.setBackgroundColors(
                    intArrayOf(
                        Color.parseColor("#FF8AB9"),
                        Color.parseColor("#FF005A")
                    )
                )
                tv1?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv2?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv3?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv5?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv4?.setTextColor(Color.WHITE)
                tv1?.setTextColor(Color.BLACK)
                tv2?.setTextColor(Color.BLACK)
                tv3?.setTextColor(Color.BLACK)
                tv5?.setTextColor(Color.BLACK)
            }
            5 -> {
                tv5?.delegate?.setBackgroundColors(
                    intArrayOf(
                        Color.parseColor("#FF8AB9"),
                        Color.parseColor("#FF005A")
                    )
                )
                tv1?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv2?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv3?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv4?.delegate?.setBackgroundColor(Color.parseColor("#F2F2F7"))
                tv5?.setTextColor(Color.WHITE)
                tv1?.setTextColor(Color.BLACK)
                tv2?.setTextColor(Color.BLACK)
                tv3?.setTextColor(Color.BLACK)
                tv4?.setTextColor(Color.BLACK)
            }
        }
    }

    /**
     * 接收礼物充值回调，关闭正在显示的弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRechargeCallback(event: EventGiftInfo) {
        // The isShowing check means a dismiss is only issued while the dialog is on screen; when
        // no dialog has been built yet, the null check makes this a no-op.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
