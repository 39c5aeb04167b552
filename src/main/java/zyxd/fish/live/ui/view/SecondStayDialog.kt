/*
 * Builds and shows the retention dialogs that appear when a user tries to leave a registration
 * step or the home screen, plus a hint about an incomplete profile. Every show method first calls
 * resetDialog, which closes the previous dialog and checks that the activity is still running. The
 * one shared dialog field then holds the new dialog, and dismiss closes it. Texts come from cached
 * server values, either JSON parsed by fromJsonKeepData or a plain string, and fall back to string
 * resources when empty. Button handlers report click events and pass 1 through
 * MsgCallback.onUpdate when the user leaves; some variants pass 0 when the user stays.
 */
package zyxd.fish.live.ui.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.bean.KeepPopupData
import com.callenia.baselibrary.bean.UserDataRes
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.track.ShenCeTrackHelper
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.GlideUtilNew
import com.google.gson.Gson
import com.tencent.imsdk.conversation.IMConversation
import com.daltavia.frame.utils.ActivityUtils
import com.zysj.tcyda.R
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack
import zyxd.fish.live.request.RequestManager
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT

class SecondStayDialog {
    private val TAG = "二次挽留弹框"
    /**
     * The one dialog this instance shows. Each show method replaces it, and dismiss closes it
     * without clearing it; only resetDialog sets it to null.
     */
    var dialog: AlertDialog? = null
    /**
     * 根据是否存在相应的activity决定是否弹窗
     * 先把上一个弹窗取消了并置空
     */
    private fun resetDialog(activity: Activity): Boolean {
        try {
            if (dialog != null) { //不为空
                // Only a dialog still on screen is dismissed, but the reference is cleared in
                // either case.
                if (dialog!!.isShowing) {
                    DialogManger.dismiss(dialog)
                }
                dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return AppUtil.isActivityRunning(activity)
    }

    /**
     * 发现提示用户信息资料不完整弹框
     */
    fun showNoCompleteInfoDialog(tips: String?) {
        // With no top activity, nothing is shown and no previous dialog is closed.
        val activity = ActivityUtils.getTopActivity()?:return
        if(!resetDialog(activity)) return
        // Uses the given tips when isNoEmpty holds, otherwise the built-in hint about profile
        // completeness.
        val tipInfo = tips.isNoEmpty().yes { tips }.otherWise { "使用此功能前资料完整度至少要＞60%哦" }
        dialog =AlertDialog.Builder(activity)
            .setContentView(R.layout.app_dialog_no_complete_info)
            .setText(R.id.tv_title, tipInfo)
            .setOnClickListener(R.id.btn_sure) {
                dismiss()
                // The dialog is closed before navigating so it does not stay attached to this
                // activity.
                MFGT.gotoEditActivity(activity, false)
            }.setOnClickListener(R.id.btn_close_dialog) {
                dismiss()
            }.show()
    }

    fun dismiss() {
        DialogManger.dismiss(dialog)
    }
    /**
     * 女生注册流程 挽留弹框
     */
    fun showRegisterInfoStayDialog(
        context: Activity,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // Returns null when the cached JSON is empty or cannot be parsed, and then both texts
        // below use resources.
        val entity = fromJsonKeepData(CacheData.secondStayInfo)
        var title = entity?.b ?: ""
        // Title and description fall back one at a time: JSON with an empty b and a filled c shows
        // the resource title with c as the description.
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.register_stay_gift)
        }
        var des = entity?.c ?: ""
        if (TextUtils.isEmpty(des)) {
            des = context.getString(R.string.register_stay_des)
        }
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_register_stay)
            .setText(R.id.register_stay_gift, title)
            .setText(R.id.register_stay_des, des)
            .setOnClickListener(R.id.btn_sure) {
                dismiss()
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_GetBT_DetentionBox_InNicknamePage.eventID)
            }.setOnClickListener(R.id.btn_cancel) {
                // The callback runs before the dialog closes. The sure button in this variant only
                // reports an event and calls no callback.
                callback?.onUpdate(1)
                dismiss()
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_QuitBT_DetentionBox_InNicknamePage.eventID)
            }.setCancelable(true)
            .show()
    }

    /**
     * 女生注册流程 挽留弹框
     */
    fun showRegisterInfoStayDialog2(
        context: Activity,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // Same text setup as showRegisterInfoStayDialog, but the buttons report no events and the
        // sure button passes 0 to the callback.
        val entity = fromJsonKeepData(CacheData.secondStayInfo)
        var title = entity?.b ?: ""
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.register_stay_gift)
        }
        var des = entity?.c ?: ""
        if (TextUtils.isEmpty(des)) {
            des = context.getString(R.string.register_stay_des)
        }
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_register_stay)
            .setText(R.id.register_stay_gift, title)
            .setText(R.id.register_stay_des, des)
            .setOnClickListener(R.id.btn_sure) {
                dismiss()
                callback?.onUpdate(0)
            }.setOnClickListener(R.id.btn_cancel) {
                callback?.onUpdate(1)
                dismiss()
            }.setCancelable(true)
            .show()
    }


    /**
     * 男生注册流程
     */
    fun showRegisterInfoStayManDialog(
        context: Activity,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // Reads the male variant of the cached JSON, secondStayInfoMan, with its own resource
        // fallbacks.
        val entity = fromJsonKeepData(CacheData.secondStayInfoMan)
        var title = entity?.b ?: ""
        var des = entity?.c ?: ""
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.register_stay_man_gift)
        }
        if (TextUtils.isEmpty(des)) {
            des = context.getString(R.string.register_stay_man_des)
        }
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_register_stay_man)
            .setText(R.id.register_stay_man_gift, title)
            .setText(R.id.register_stay_man_des, des)
            .setOnClickListener(
                R.id.btn_sure
            ) {
                dismiss()
                callback?.onUpdate(0)
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_GetBT_DetentionBox_InNicknamePage.eventID)
            }.setOnClickListener(
                R.id.btn_cancel
            ) {
                callback?.onUpdate(1)
                dismiss()
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_QuitBT_DetentionBox_InNicknamePage.eventID)
            }.setCancelable(true)
            .show()
        // Looked up only after show so the inflated view exists; if the dialog is null or lacks
        // the view, nothing happens. Only this variant makes the view visible.
        dialog?.findViewById<LinearLayout>(R.id.register_stay_red_parent)?.visibility = View.VISIBLE
    }

    fun showRegisterInfoStayManDialog2(
        context: Activity,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // Same as showRegisterInfoStayManDialog, but without event reports and without revealing
        // register_stay_red_parent.
        val entity = fromJsonKeepData(CacheData.secondStayInfoMan)
        var title = entity?.b ?: ""
        var des = entity?.c ?: ""
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.register_stay_man_gift)
        }
        if (TextUtils.isEmpty(des)) {
            des = context.getString(R.string.register_stay_man_des)
        }
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_register_stay_man)
            .setText(R.id.register_stay_man_gift, title)
            .setText(R.id.register_stay_man_des, des)
            .setOnClickListener(
                R.id.btn_sure
            ) {
                dismiss()
                callback?.onUpdate(0)
            }.setOnClickListener(
                R.id.btn_cancel
            ) {
                callback?.onUpdate(1)
                dismiss()
            }.setCancelable(true)
            .show()
    }

    /**
     * 注册流程 选择性别二次挽留
     */
    fun showRegisterSexStayDialog(
        context: Activity,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // This cached tip is plain text, not JSON, so it is used directly when not empty.
        var msg = CacheData.secondStaySexTip
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.register_stay_sex_title)
        }
        // Reuses the dialog_close_live layout and relabels both buttons; the sure button only
        // closes the dialog and reports that the user stays.
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setText(R.id.tv_title, msg)
            .setText(R.id.btn_cancel, context.getString(R.string.register_leave))
            .setText(R.id.btn_sure, context.getString(R.string.set_login_out_stay))
            .setOnClickListener(R.id.btn_sure) {
                dismiss()
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_WaitBT_DetentionBox_InGenderPage.eventID)
            }.setOnClickListener(R.id.btn_cancel) {
                callback?.onUpdate(1)
                dismiss()
                ServerReportUtil.instance.setReportEvent(EventReportEm.click_QuitBT_DetentionBox_InGenderPage.eventID)
            }.setCancelable(true)
            .show()
    }

    /**
     * 首页
     */
    fun showHomeMsgStayDialog(
        context: Activity,
        conversation: IMConversation?,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // With a null conversation nothing new is shown, although resetDialog has already closed
        // any earlier dialog.
        if(conversation != null){
            // A conversation without a c2c user ID ends the call silently. The ID is converted to
            // Long for the profile request.
            val userId = conversation.c2cUserID ?: return
            RequestManager.getUserData(userId.toLong(), object : RequestBack() {
                override fun onSuccess(response: Any?, msg: String?, code: Int, index: Int) {
                    super.onSuccess(response, msg, code, index)
                    // Any response that is not a UserDataRes ends the callback without showing a
                    // dialog.
                    val userData = response as? UserDataRes ?: return
                    if (!AppUtil.isActivityRunning(context)) return
                    // Sex 0 selects home_stay_tip and any other value selects home_stay_man_tip.
                    // This local shadows the callback's msg parameter.
                    val msg = if (CacheData.mSex == 0) context.getString(R.string.home_stay_tip) else context.getString(R.string.home_stay_man_tip)
                    // The dialog is built in the request callback, so the activity is checked
                    // again above: it may have stopped since resetDialog checked it.
                    dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_home_stay)
                        .setText(R.id.home_stay_tip, msg)
                        .setText(R.id.home_stay_name, conversation.c2cNickname)
                        .setText(R.id.home_stay_unread, "" + conversation.unreadMessageCount)
                        .setText(R.id.home_stay_hometown, userData.e)
                        .setText(R.id.home_stay_age, "年龄：" + userData.d)
                        .setOnClickListener(R.id.btn_sure) {
                            // Opens the chat with the same conversation's ID, nickname and avatar,
                            // tagged with a source label, then closes the dialog.
                            IMNAgent.startChatActivity(
                                context,
                                conversation.c2cUserID,
                                conversation.c2cNickname,
                                conversation.c2cFaceUrl, "二次离开挽留弹窗"
                            )
                            dismiss()
                        }.setOnClickListener(R.id.btn_cancel) {
                            // The exit is tracked before the callback receives 1 and the dialog
                            // closes.
                            ShenCeTrackHelper.AP_exit("挽留弹框：狠心离去")
                            callback?.onUpdate(1)
                            dismiss()
                        }.setCancelable(true)
                        .show()
                    // The avatar, the hometown visibility and the unread visibility are set after
                    // show, through the built dialog's views.
                    GlideUtilNew.loadCircleIcon(dialog?.getView<ImageView>(R.id.home_stay_head), conversation.c2cFaceUrl)
                    // The hometown line is hidden when userData.e is empty, so no blank row
                    // appears.
                    dialog?.getView<TextView>(R.id.home_stay_hometown)?.visibility = if (TextUtils.isEmpty(userData.e)) View.GONE else View.VISIBLE
                    // A null unread count counts as 0: a count of 3 shows "3", and 0 hides the
                    // view.
                    dialog?.getView<TextView>(R.id.home_stay_unread)?.visibility = if ((conversation.unreadMessageCount?:0) > 0) View.VISIBLE else View.GONE
                }
            })
        }
    }

    /**
     * 首页
     */
    fun showHomeStayDialog(
        context: Activity,
        callback: MsgCallback?
    ) {
        if (!resetDialog(context)) return
        // Sex 0 selects home_stay_des and any other value the male text; the dialog reuses the
        // close-live layout like the gender-step dialog.
        val msg = if (CacheData.mSex == 0) context.getString(R.string.home_stay_des) else context.getString(R.string.home_stay_man_des)
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setText(R.id.tv_title, msg)
            .setText(R.id.btn_cancel, context.getString(R.string.register_leave))
            .setText(R.id.btn_sure, context.getString(R.string.set_login_out_stay))
            .setOnClickListener(R.id.btn_sure) {
                dismiss()
            }.setOnClickListener(R.id.btn_cancel) {
                // Only the leave button tracks the exit and notifies the callback with 1; staying
                // just closes the dialog.
                ShenCeTrackHelper.AP_exit("首页")
                callback?.onUpdate(1)
                dismiss()
            }.setCancelable(true)
            .show()
    }

    /**
     * Turns cached JSON into KeepPopupData. An empty input or a Gson parse error gives null, which
     * callers treat as no data and use resource texts.
     */
    fun fromJsonKeepData(myData: String): KeepPopupData? {
        if (TextUtils.isEmpty(myData)) return null
        var baseData: KeepPopupData? = null
        try {
            baseData = Gson().fromJson(myData, KeepPopupData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return baseData
    }

    /**
     * The reverse of fromJsonKeepData: a null input or a serialization error gives an empty
     * string, which fromJsonKeepData in turn reads back as null.
     */
    fun keepDataToJson(data: KeepPopupData?): String {
        return data?.let {
            try{
                Gson().toJson(it)
            } catch (e: Exception) {
                ""
            }
        }?:""

    }
}
