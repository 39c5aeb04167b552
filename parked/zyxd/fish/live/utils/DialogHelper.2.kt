package zyxd.fish.live.utils

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.BusinessHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.AppUtils
import com.zysj.tcyda.R
import zyxd.fish.live.callback.CallbackInt
import zyxd.fish.live.callback.MsgCallback

class DialogHelper {

    /**
     * Each helper holds one dialog at a time. Click listeners read this field when tapped, not
     * when they were built.
     */
    private var dialog: AlertDialog? = null

    /**
     * 发送图片警告弹框
     */
    fun showSendPictureWarring(
        context: Activity,
        playUrl: String,
        tag: String,
        liveRoomListener: CallbackInt
    ) {
        // If the activity is not running, this returns before any dialog is built, and no callback
        // fires.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        // This runs before the field is overwritten with the new dialog.
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.input_zpts_xml)
            .setOnClickListener(R.id.btn_close_dialog) { v ->
                DialogManger.dismiss(dialog)
            }
            .setText(R.id.tv_title, playUrl)
            .setOnClickListener(R.id.btn_surec) { v ->
                liveRoomListener.onCallback(0)
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        // The shown dialog is registered with the page that owns it.
        BusinessHelper.addPageDialog(dialog, context)
        // Only the exact string "1" shows the lin_ts row; any other tag, including an empty one,
        // hides it.
        if (tag == "1") {
            val view = dialog?.getView(R.id.lin_ts) as LinearLayout?
            view?.visibility = View.VISIBLE
        } else {
            val view = dialog?.getView(R.id.lin_ts) as LinearLayout?
            view?.visibility = View.GONE
        }

        // Tapping the row swaps the icon and reports 2 when tag is "1", otherwise 1. Those codes
        // are distinct from the 0 sent by the sure button.
        val view = dialog?.getView(R.id.lin_ts) as LinearLayout?
        view?.setOnClickListener { v ->
            if (tag == "1") {
                (dialog?.getView(R.id.img_ts) as ImageView?)?.setImageResource(R.mipmap.chat_tsic2)
                liveRoomListener.onCallback(2)
            } else {
                (dialog?.getView(R.id.img_ts) as ImageView?)?.setImageResource(R.mipmap.chat_tsic)
                liveRoomListener.onCallback(1)
            }
        }


    }

    /**
     * 发送图片亲密度提示弹框
     */
    fun showSendPictureIntimacyTips(
        context: Activity, title: String,
        lifebtn: String, rightbtn: String,
        callbackInt: CallbackInt
    ) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_intimacy_view)
            .setText(R.id.intimacy_txt, title)
            .setText(R.id.cancel_btn, lifebtn)
            .setText(R.id.sure_btn, rightbtn)
            .setOnClickListener(R.id.cancel_btn) { v ->
                DialogManger.dismiss(dialog)
                // Only the cancel button reports 2; the sure button just dismisses.
                callbackInt.onCallback(2)
            }
            .setOnClickListener(R.id.sure_btn) { v ->
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // This is set after show(), so back and outside taps can also close the dialog, and those
        // paths send no callback.
        dialog?.setCancelable(true)
    }

    /**
     * 取消按钮回调 1 的弹框
     */
    fun showPersonalNoGetDialog(context: Activity, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // Only the cancel button reports 1; the sure button dismisses without a callback.
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live4)
            .setOnClickListener(R.id.btn_cancel) { v ->
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(R.id.btn_sure) { v ->
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 更换手机号的提示框
     */
    fun changePhoneSameDialog(context: Activity, msg: String) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live3)
            .setText(R.id.tv_title, msg)
            .setText(R.id.btn_cancel, AppUtils.getString(R.string.change_phone_dialog_sure))
            .setOnClickListener(R.id.btn_cancel) { v ->
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 提示框，确认后退出直播间
     */
    fun showTipsDialog(context: Activity, msg: String, liveRoomListener: LiveRoomListener) {
        // The single button calls exitLiveRoom before the dialog is dismissed.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live3)
            .setText(R.id.tv_title, msg)
            .setText(R.id.btn_cancel, AppUtils.getString(R.string.change_phone_dialog_sure))
            .setOnClickListener(R.id.btn_cancel) { v ->
                liveRoomListener.exitLiveRoom();
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }


    /**
     * 带标题的提示框，确认后退出直播间
     */
    fun showTipsDialog2(
        context: Activity, title: String,
        msg: String, liveRoomListener: LiveRoomListener
    ) {
        // The content is always set, and the title row is shown or hidden afterwards by checking
        // the title text.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live7)
            .setText(R.id.tv_title, title)
            .setText(R.id.tv_content, msg)
            .setText(R.id.btn_cancel, AppUtils.getString(R.string.change_phone_dialog_sure))
            .setOnClickListener(R.id.btn_cancel) { v ->
                liveRoomListener.exitLiveRoom();
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // An empty title hides the title view, so only the content line shows.
        if (TextUtils.isEmpty(title)) {
            val view = dialog?.getView(R.id.tv_title) as TextView?
            view?.visibility = View.GONE
        } else {
            val view = dialog?.getView(R.id.tv_title) as TextView?
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * 进入直播间校验真人状态的弹框
     */
    fun showLiveRealPersonDialog(
        context: Activity,
        msg: String,
        liveRoomListener: LiveRoomListener
    ) {
        // The close icon only dismisses, while btn_cancel also exits the live room.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_live_realverify)
            .setOnClickListener(R.id.dialog_close) { v ->
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(R.id.btn_cancel) { v ->
                liveRoomListener.exitLiveRoom()
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context);
    }

    /**
     * 退出登录挽留的弹窗dialog
     */
    fun loginOutRetentionDialog(context: Activity, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // The cancel button is labelled as leaving and reports 1. The sure button is labelled as
        // staying and only dismisses.
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setText(R.id.tv_title, AppUtils.getString(R.string.set_login_out_tip))
            .setText(R.id.btn_cancel, AppUtils.getString(R.string.set_login_out_leave))
            .setText(R.id.btn_sure, AppUtils.getString(R.string.set_login_out_stay))
            .setOnClickListener(R.id.btn_sure) { v ->
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(R.id.btn_cancel) { v ->
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }
            .setCancelable(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 发送评论的类型选择弹框
     */
    fun showSendCommentDialog(context: Activity, comment_type: Int, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // Click lambdas capture this local, so the sure button reports whichever option was tapped
        // last (0 or 1). It starts at 0 whatever comment_type is.
        var type = 0

        // Cancelable is false here, so the dialog closes only through the cancel or sure buttons.
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_send_comment)
            .setOnClickListener(R.id.comment_select1) { v ->
                type = 0
                val view = dialog?.getView(R.id.comment_select_img1) as ImageView?
                view?.visibility = View.VISIBLE

                val view1 = dialog?.getView(R.id.comment_select_img2) as ImageView?
                view1?.visibility = View.GONE
            }
            .setOnClickListener(R.id.comment_select2) { v ->
                type = 1
                val view = dialog?.getView(R.id.comment_select_img1) as ImageView?
                view?.visibility = View.GONE

                val view1 = dialog?.getView(R.id.comment_select_img2) as ImageView?
                view1?.visibility = View.VISIBLE
            }
            .setOnClickListener(R.id.comment_cancel) { v ->
                DialogManger.dismiss(dialog)
            }
            .setOnClickListener(R.id.comment_sure) { v ->
                callback.onUpdate(type)
                DialogManger.dismiss(dialog)
            }
            .setCancelable(false)
            .location()
            .fullWidth()
            .show()
        BusinessHelper.addPageDialog(dialog, context);

        // The initial check marks follow comment_type. 0 marks the first option and any other
        // value marks the second. This runs after show(), when getView can return the inflated
        // views.
        if (comment_type == 0) {
            val view = dialog?.getView(R.id.comment_select_img1) as ImageView?
            view?.visibility = View.VISIBLE
            val view1 = dialog?.getView(R.id.comment_select_img2) as ImageView?
            view1?.visibility = View.GONE
        } else {
            val view = dialog?.getView(R.id.comment_select_img1) as ImageView?
            view?.visibility = View.GONE
            val view1 = dialog?.getView(R.id.comment_select_img2) as ImageView?
            view1?.visibility = View.VISIBLE
        }
    }

}
