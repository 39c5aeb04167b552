package zyxd.fish.live.utils

import zyxd.fish.live.api.RetrofitManager
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.PersonaRespond
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.event.Beauty
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.utils.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.callback.CallBackObj
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.callback.MsgCallback

class DialogHelper {

    var dialog: AlertDialog? = null
        private set

    var dialog2: AlertDialog? = null
        private set

    private val apiService: ApiService? by lazy { RetrofitManager.getInstance().create(ApiService::class.java) }

    fun showintimacySoundVideoDialog(context: Activity, msg: String) {
        // Each show method returns silently when the activity is not running, so no dialog is
        // built against a finishing activity and the previous dialog stays untouched.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_intimacy_view1)
            .setText(R.id.intimacy_txt, msg)
            .setOnClickListener(R.id.know_btn) {
                // Click lambdas read the dialog field when clicked, not when built; if a later
                // show call has replaced it, this dismisses the newer dialog.
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        // Registers the dialog with the page so it can be handled with the activity's lifecycle;
        // it is called after show(), so a null dialog is passed through as is.
        BusinessHelper.addPageDialog(dialog, context)
    }

    fun showCloseDialog(
        context: Activity,
        title: String,
        lifebtn: String,
        rightbtn: String,
        liveRoomListener: LiveRoomListener,
    ) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setOnClickListener(R.id.btn_close_dialog) {
                DialogManger.dismiss(dialog)
            }
            .setText(R.id.tv_title, title)
            .setOnClickListener(R.id.btn_cancel) {
                liveRoomListener.openLiveRed()
                DialogManger.dismiss(dialog)
            }
            .setText(R.id.btn_cancel, lifebtn)
            .setOnClickListener(R.id.btn_sure) {
                liveRoomListener.exitLiveRoom()
                DialogManger.dismiss(dialog)
            }
            .setText(R.id.btn_sure, rightbtn)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    fun showBeauty_CZ(context: Activity) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setOnClickListener(R.id.btn_close_dialog) { DialogManger.dismiss(dialog) }
            .setText(R.id.tv_title, "重置后，所有的美颜选项将\n恢复默认认值")
            .setOnClickListener(R.id.btn_cancel) {
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(R.id.btn_sure) {
                // Confirming posts a Beauty event on the default EventBus; the reset itself is
                // done by whichever subscriber handles it.
                EventBus.getDefault().post(Beauty())
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // The builder shows btn_sure with no label, so it is set here after show(), once the view
        // exists; the shared close-live layout supplies the default text otherwise.
        val view = dialog?.getView(R.id.btn_sure) as TextView?
        view?.text = "重置"
    }

    fun showReportDialog(
        context: Activity,
        anchorId: Long,
        listener: CallBackObj,
        blackStatus: Int,
        userid: Long,
        remarkname: String,
        personaRespond: PersonaRespond,
    ) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        // blackStatus 0 means not blacklisted and offers "add"; any other value shows the remove
        // text, though the click handler below only treats 1 as unblock.
        val blackTxt = if (blackStatus == 0) {
            AppUtils.getString(R.string.tv_add_blacklist)  //添加黑名单
        } else {
            AppUtils.getString(R.string.tv_remove_blacklist)  //移出了黑名单
        }
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_report)
            .setCancelable(true)
            .fullWidth()
            .location()
            .setText(R.id.tv_black_status, blackTxt)
            .setOnClickListener(R.id.btn_remark) {
                DialogManger.dismiss(dialog)
                AppUtil.trackEvent(context,"click_RemarkNickname_InHP")
                MFGT.gotoRemarkActivity(context, userid.toString(), personaRespond.a, remarkname, "1")
            }
            .setOnClickListener(R.id.btn_report) {
                // An empty or null reportH5 keeps the dialog open and shows a toast instead, so
                // the non-null assertion below only runs when the string is non-empty.
                if (!TextUtils.isEmpty(personaRespond.reportH5)) {
                    DialogManger.dismiss(dialog)
                    AppUtil.jumpToMyWebPage(context, personaRespond.reportH5!!, "举报", false)
                    ShenCeTrackHelper.report("个人主页")
                    AppUtil.trackEvent(context,"click_Report_InHP")

                } else {
                    showToast(context, context, "举报异常，退出页面重新进入试试")
                }
            }
            .setOnClickListener(R.id.btn_blacklist) {
                DialogManger.dismiss(dialog)
                if (blackStatus == 1) {
                    listener.back(anchorId)
                } else {
                    // Blacklisting needs a second confirmation, but unblocking (blackStatus 1)
                    // calls back at once. This reuses resetDialog, so the report dialog field is
                    // replaced by the confirm dialog.
                    showCloseDialog(context, "拉黑后ta将无法给你发消息 确认把ta拉黑吗？", "取消", "确定", object : LiveRoomListener {
                        override fun exitLiveRoom() {
                            // Only the confirm button ("确定") triggers the callback; the cancel
                            // side's openLiveRed is left empty so cancelling does nothing.
                            listener.back(anchorId)
                        }

                        override fun openLiveRed() {
                        }
                    })
                }
            }
            .setOnClickListener(R.id.btn_cancel) {
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)

        (dialog?.getView(R.id.btn_personal) as RelativeLayout?)?.visibility = View.GONE //分享个人
        (dialog?.getView(R.id.btn_like) as RelativeLayout?)?.visibility = View.GONE //喜欢ta
        (dialog?.getView(R.id.btn_hide) as RelativeLayout?)?.visibility = View.GONE //隐藏对方

    }

    //直播分享
    fun showLiveShareDialog(
        context: Activity,
        showFamilyItem: Boolean,
        callback: CallbackInt,
    ) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_live_share)
            .setOnClickListener(R.id.dialog_share_friend) {
                shareFriendClick(callback, it)
            }
            .setOnClickListener(R.id.dialog_share_wechat) {
                shareWechatClick(callback, it)
            }
            .setOnClickListener(R.id.dialog_share_famliy) {
                shareFamilyClick(this, callback, context, it)
            }
            .setCancelable(true)
            .location()
            .fullWidth()
            .create()

        // create() rather than show() is used so the family item's visibility is set before the
        // dialog first appears, avoiding a visible flicker of that row.
        dialog?.let {
            val familyItem = it.getView(R.id.dialog_share_famliy) as LinearLayout?
            familyItem?.visibility = if (showFamilyItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.show()
            BusinessHelper.addPageDialog(dialog, context)
        }
    }

    fun showRechargeQuestion(context: Activity) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.recharge_remind_dialog_view)
            .setOnClickListener(R.id.rechargeIKnow) { DialogManger.dismiss(dialog) }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * Every show method calls this first, so only one dialog per helper is tracked in the dialog
     * field; a still-showing previous dialog is dismissed before the reference is dropped.
     */
    private fun resetDialog() {
        if (null != dialog) {
            if (dialog!!.isShowing) {
                DialogManger.dismiss(dialog)
            }
            dialog = null
        }
    }

    fun showForbidView(context: Activity, msg: String) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_forbid_view)
            .setText(R.id.forbidMsgTv, msg)
            .setOnClickListener(R.id.forbidBt) {
                DialogManger.dismiss(dialog)
                // Confirming the forbid notice also closes the page; the isFinishing check avoids
                // calling finish twice.
                if (!context.isFinishing) context.finish()
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    private var isClickRecharge = false
    fun deleteDynamic(
        context: Activity,
        callback: MsgCallback,
    ) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setOnClickListener(R.id.btn_close_dialog) { DialogManger.dismiss(dialog) }
            .setText(R.id.tv_title, "确认删除这条动态吗？")
            .setOnClickListener(R.id.btn_cancel) {
                DialogManger.dismiss(dialog)
                // Cancel reports 0 and confirm reports 1 through onUpdate, letting the caller tell
                // the two apart; closing with the top button reports nothing.
                callback.onUpdate(0)
            }
            .setOnClickListener(R.id.btn_sure) {
                DialogManger.dismiss(dialog)
                callback.onUpdate(1)
            }
            .fromBottom(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    fun showVisualLevelTip(context: Activity, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_visual_setting_view)
            .setText(R.id.visual_set_tip, "您的魅力等级不够，无法设置这个价格，已设置为可设定的最高价格")
            .setText(R.id.tvVisualSetting,"我知道了")
            .setOnClickListener(R.id.tvVisualSetting){
                // The callback fires before dismissing, so the caller receives 1 while the dialog
                // is still on screen.
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    fun showVideoLevelTip(context: Activity, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_visual_setting_view)
            .setText(R.id.visual_set_tip, "您的优质等级不够，无法设置这个价格，已设置为可设定的最高价格")
            .setText(R.id.tvVisualSetting,"去成为优质女神")
            .setOnClickListener(R.id.tvVisualSetting){
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

}
