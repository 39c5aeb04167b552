/*
 * Builds and shows the app's modal dialogs: live-room prompts, report and share sheets, topic and
 * comment pickers, order and first-recharge offers, call prompts, family red packets and invite
 * lists. Most show methods check that the activity is running, close the previous dialog through
 * resetDialog, build an AlertDialog with chained setText and setOnClickListener calls, show it,
 * register it with BusinessHelper.addPageDialog, then adjust views from their arguments. The
 * shared dialog field holds the current dialog, so opening one closes the last, and click handlers
 * read that field when tapped. Choices return to callers as integer codes, and server actions go
 * through the lazily built apiService with RxJava.
 */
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
import android.widget.ImageView
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.TopicListdata
import com.callenia.baselibrary.bean.getLiveRoomAdminListBean
import com.callenia.baselibrary.bean.getLiveRoomAdminListData
import com.callenia.baselibrary.bean.muteLiveRoomUserReq
import com.callenia.baselibrary.bean.setLiveRoomAdminReq
import com.callenia.baselibrary.utils.http.function.RetryWithDelay
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.adapter.LiveManageAdapter
import zyxd.fish.live.adapter.send_topicAdapter
import zyxd.fish.live.callback.MsgCallback2
import zyxd.fish.live.data.CacheData
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.bean.getLiveRoomUserInfoData
import com.callenia.baselibrary.bean.kickLiveRoomUserReq
import com.callenia.baselibrary.bean.superUserRecommendBean
import com.callenia.baselibrary.bean.superUserRecommendData
import com.callenia.baselibrary.bean.superUserRecommendReq
import com.callenia.baselibrary.utils.ZyBaseAgent
import zyxd.fish.live.adapter.GoodGirlAdapter
import zyxd.fish.live.callback.CallBackAny
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import com.callenia.baselibrary.bean.FamilyRedPackageInfoData
import com.callenia.baselibrary.bean.callDisplayBean
import com.callenia.baselibrary.bean.queryUnPaidOrderData
import com.callenia.baselibrary.utils.GlideEnum
import com.callenia.baselibrary.utils.GlideUtilNew
import com.callenia.baselibrary.utils.trtc.RingToneHelper
import com.callenia.baselibrary.widget.round.RoundTextView
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView
import com.tencent.qcloud.tuikit.tuichat.bean.ConversationMessage
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import zyxd.fish.live.dialog.UserUpRemindDialog
import zyxd.fish.live.event.RedpackgeHistoryEve
import zyxd.fish.live.imlib.call.CallAgent
import zyxd.fish.live.ui.family.FamilyChatPresenter
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.View.GONE
import android.view.View.VISIBLE
import com.callenia.baselibrary.bean.invitePanelListBean
import com.callenia.baselibrary.bean.invitePanelListData
import com.callenia.baselibrary.bean.invitePanelListReq
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import zyxd.fish.live.adapter.FamilyInviteAdapter
import zyxd.fish.live.ui.family.FamilyHomePresenter
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.lifecycle.LifecycleCoroutineScope
import com.callenia.baselibrary.extras.isTrue
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.success
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.scwang.smart.refresh.footer.ClassicsFooter
import zyxd.fish.live.ui.activity.WebViewActivity
import com.callenia.baselibrary.bean.executeFamilySignData
import com.callenia.baselibrary.event.EventGiftInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.bean.FirstPayGiftCheckData
import com.callenia.baselibrary.bean.RechargeCategoryBean2
import com.daltavia.module_riches.bean.RechargeCategoryBean
import com.daltavia.module_riches.dialog.RechargeQuickPaymentDialog
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.ui.view.RechargeDialogFirst

/**
 * Each instance tracks one general dialog in dialog and one call prompt in callPromptDialog.
 * Opening a general dialog through the same instance closes the previous general one but leaves
 * the call prompt alone.
 */
class DialogHelper {

    /**
     * The general dialog this helper opened last, or null after resetDialog. Click lambdas are
     * written before the builder returns and read this field only when tapped, so a handler
     * dismisses whatever the helper holds at that moment.
     */
    var dialog: AlertDialog? = null
        private set

    /**
     * Set only by showAnswerVideoDialg. resetDialog never reads it, so opening another dialog
     * leaves an incoming-call prompt on screen.
     */
    var callPromptDialog: AlertDialog? = null
        private set

    /**
     * Built on first use from RetrofitManager and reused by every request here, including those
     * sent from KickLiveUserListener and shareStartLiveFamilyClick through a helper reference.
     */
    private val apiService: ApiService by lazy { RetrofitManager.getInstance().create(ApiService::class.java) }

    /**
     * Bottom sheet with msg in intimacy_txt; its one button only closes it.
     */
    fun showintimacySoundVideoDialog(context: Activity, msg: String) {
        // When the activity is not running the method returns before resetDialog, so the current
        // dialog is left exactly as it was; the other show methods keep the same order of check,
        // reset, build.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_intimacy_view1)
            .setText(R.id.intimacy_txt, msg)
            .setOnClickListener(R.id.know_btn) {
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        // Hands the shown dialog and its activity to BusinessHelper.addPageDialog, a step the
        // other AlertDialog-based methods repeat right after show.
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * Adapts a closeDialogCallback to the LiveRoomListener overload below: the sure button
     * (exitLiveRoom) becomes cancel(0) and the cancel button (openLiveRed) becomes cancel(1).
     * Example: tapping btn_cancel reports 1 to the callback.
     */
    fun showCloseDialog(context: Activity, title: String, lifebtn: String, rightbtn: String, callback: zyxd.fish.live.callback.closeDialogCallback) =
        showCloseDialog(context, title, lifebtn, rightbtn, object : LiveRoomListener {
            override fun exitLiveRoom() = callback.cancel(0)
            override fun openLiveRed() = callback.cancel(1)
        })

    /**
     * Two-button confirm with caller-supplied title and labels. Each button runs its listener
     * first and dismisses second, while the close icon only dismisses. Because that dismiss reads
     * the dialog field, a listener that opens another dialog through this helper has the new one
     * closed right after.
     */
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

    /**
     * Confirms a reset of the beauty settings. The sure button posts a Beauty event on the default
     * EventBus and then closes; cancel and the close icon only close.
     */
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
                EventBus.getDefault().post(Beauty())
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // btn_sure gets its label after show because the builder chain sets no text for it; if no
        // dialog was built, getView yields null and nothing changes.
        val view = dialog?.getView(R.id.btn_sure) as TextView?
        view?.text = "重置"
    }

    /**
     * Profile action sheet offering remark, report, a blacklist toggle and cancel. The blacklist
     * label is chosen from blackStatus before building, and three further rows are hidden after
     * show.
     */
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
        // Only status 0 gets the add label; 1 or any other value gets the remove label.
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
                // Closes first, sends a tracking event, then opens the remark page with userid as
                // a string, the current remark name and the fixed argument "1".
                MFGT.gotoRemarkActivity(context, userid.toString(), personaRespond.a, remarkname, "1")
            }
            .setOnClickListener(R.id.btn_report) {
                // Reporting needs reportH5. When it is present the sheet closes, the page at
                // reportH5 opens through AppUtil.jumpToMyWebPage and two tracking calls fire; when
                // it is null or empty the sheet stays open and only a toast appears.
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
                // Status 1 calls back with anchorId at once. Any other status first opens a
                // confirm, where only the sure button (exitLiveRoom) calls back and cancel does
                // nothing. The sheet is dismissed before the confirm is built, so the confirm's
                // resetDialog finds nothing showing.
                if (blackStatus == 1) {
                    listener.back(anchorId)
                } else {
                    showCloseDialog(context, "拉黑后ta将无法给你发消息 确认把ta拉黑吗？", "取消", "确定", object : LiveRoomListener {
                        override fun exitLiveRoom() {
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
        // After registration, the share, like and hide rows of dialog_report are set to GONE, so
        // this sheet never shows them.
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
        // Share sheet: the friend and chat rows report 1 and 2 and leave the sheet open, while the
        // family row sends a server request and closes the sheet once it answers. showFamilyItem
        // decides whether the family row is visible.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_live_share)
            .setOnClickListener(R.id.dialog_share_friend) {
                onShareOptionOne(callback, it)
            }
            .setOnClickListener(R.id.dialog_share_wechat) {
                onShareOptionTwo(callback, it)
            }
            .setOnClickListener(R.id.dialog_share_famliy) {
                shareStartLiveFamilyClick(this, callback, context, it)
            }
            .setCancelable(true)
            .location()
            .fullWidth()
            .create()

        // The dialog is built with create() instead of show(), so the family row's visibility is
        // set before the sheet first appears; show and registration run only when create returned
        // a dialog.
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

    /**
     * A one-button explanation; the button only closes it.
     */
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
     * Closes the held dialog if it is showing and forgets it; a dialog that is already closed is
     * simply dropped. Every AlertDialog-based show method calls this after its activity check,
     * which keeps at most one general dialog per helper. It does not touch callPromptDialog or the
     * plain Dialog built by the second showFamilyInvite.
     */
    private fun resetDialog() {
        if (null != dialog) {
            if (dialog!!.isShowing) {
                DialogManger.dismiss(dialog)
            }
            dialog = null
        }
    }

    /**
     * Blocking notice whose button closes it and then leaves the page.
     */
    fun showForbidView(context: Activity, msg: String) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_forbid_view)
            .setText(R.id.forbidMsgTv, msg)
            .setOnClickListener(R.id.forbidBt) {
                DialogManger.dismiss(dialog)
                // If the activity is already finishing it is not finished a second time.
                if (!context.isFinishing) context.finish()
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * Set to true when the first-recharge offer's pay button is tapped and reset each time
     * showPayNew opens. The offer's dismiss listener reads it to decide whether to report a
     * display without recharge.
     */
    private var isClickRecharge = false
    /**
     * Delete confirmation: cancel reports 0 and sure reports 1, each after the dialog closes; the
     * close icon reports nothing.
     */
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

    /**
     * Tells the user that the chosen price exceeded what their level allows and was lowered to the
     * highest allowed one; the single button reports 1 and closes.
     */
    fun showVisualLevelTip(context: Activity, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_visual_setting_view)
            .setText(R.id.visual_set_tip, "您的魅力等级不够，无法设置这个价格，已设置为可设定的最高价格")
            .setText(R.id.tvVisualSetting,"我知道了")
            .setOnClickListener(R.id.tvVisualSetting){
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * Same layout and flow as showVisualLevelTip with other wording. Its button also reports 1, so
     * only the caller decides what follows.
     */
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

    /**
     * 发送图片警告弹框
     */
    fun showSendPictureWarring(
        context: Activity,
        playUrl: String,
        tag: String,
        liveRoomListener: CallbackInt
    ) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // Picture-send warning with playUrl shown as its title text. The sure button reports 0 and
        // closes; the close icon only closes.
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
        BusinessHelper.addPageDialog(dialog, context)
        // Only the exact string "1" shows the lin_ts row; "0", "" or any other tag hides it.
        if (tag == "1") {
            val view = dialog?.getView(R.id.lin_ts) as LinearLayout?
            view?.visibility = View.VISIBLE
        } else {
            val view = dialog?.getView(R.id.lin_ts) as LinearLayout?
            view?.visibility = View.GONE
        }

        // Taps on lin_ts read tag, not the current icon: tag "1" sets chat_tsic2 and reports 2,
        // any other tag sets chat_tsic and reports 1. Repeated taps therefore send the same code
        // each time, and the dialog stays open.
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
        // Cancel closes and reports 2, while sure only closes. Both labels come from the caller,
        // and title fills intimacy_txt.
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_intimacy_view)
            .setText(R.id.intimacy_txt, title)
            .setText(R.id.cancel_btn, lifebtn)
            .setText(R.id.sure_btn, rightbtn)
            .setOnClickListener(R.id.cancel_btn) { v ->
                DialogManger.dismiss(dialog)
                callbackInt.onCallback(2)
            }
            .setOnClickListener(R.id.sure_btn) { v ->
                DialogManger.dismiss(dialog)
            }
            .fromBottom(true)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // Made cancelable after show, so the back key can also close it, without any callback.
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
        // Cancel reports 1 before closing; sure only closes.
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
        // One-button notice: msg as its text, the button labelled from change_phone_dialog_sure,
        // and a tap only closes it.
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
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // Same layout as changePhoneSameDialog, but the button calls exitLiveRoom before closing;
        // openLiveRed is never called.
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
    fun showTitledTipsDialog(
        context: Activity, title: String,
        msg: String, liveRoomListener: LiveRoomListener
    ) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // Like showTipsDialog but with a separate title on dialog_close_live7; the button calls
        // exitLiveRoom and then closes.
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
        // TextUtils.isEmpty treats null and "" alike, so both hide the title row and leave only
        // the content text.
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
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        // The close icon only dismisses; btn_cancel calls exitLiveRoom before dismissing.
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
        // Logout retention: btn_sure, labelled from set_login_out_stay, only closes; btn_cancel,
        // labelled from set_login_out_leave, reports 1 and closes. The dialog is cancelable, so
        // back also closes it without a callback.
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
        // last (0 or 1). It starts from comment_type, matching the option marked at open.
        var type = if (comment_type == 0) 0 else 1

        // Choosing a row only moves the check mark and updates type, and the sheet stays open.
        // Sure reports the chosen type and closes, cancel only closes, and setCancelable(false)
        // leaves these two buttons as the only ways out.
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_send_comment)
            .setOnClickListener(R.id.comment_select1) { v ->
                type = 0
                val firstMark = dialog?.getView(R.id.comment_select_img1) as ImageView?
                firstMark?.visibility = View.VISIBLE

                val secondMark = dialog?.getView(R.id.comment_select_img2) as ImageView?
                secondMark?.visibility = View.GONE
            }
            .setOnClickListener(R.id.comment_select2) { v ->
                type = 1
                val firstMark = dialog?.getView(R.id.comment_select_img1) as ImageView?
                firstMark?.visibility = View.GONE

                val secondMark = dialog?.getView(R.id.comment_select_img2) as ImageView?
                secondMark?.visibility = View.VISIBLE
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

        // Marks the option given by comment_type: 0 marks the first, any other value the second,
        // matching the starting value of type.
        if (comment_type == 0) {
            val firstMark = dialog?.getView(R.id.comment_select_img1) as ImageView?
            firstMark?.visibility = View.VISIBLE
            val secondMark = dialog?.getView(R.id.comment_select_img2) as ImageView?
            secondMark?.visibility = View.GONE
        } else {
            val firstMark = dialog?.getView(R.id.comment_select_img1) as ImageView?
            firstMark?.visibility = View.GONE
            val secondMark = dialog?.getView(R.id.comment_select_img2) as ImageView?
            secondMark?.visibility = View.VISIBLE
        }
    }

    /**
     * Topic picker that allows up to two picks. Taps toggle d on the caller's own TopicListdata
     * objects, so those flags change even when the user cancels. The sure button hands selectlist,
     * the a values of the flagged topics, to callback.
     */
    fun showSendTopicDialog(context: Activity, data: List<TopicListdata>, callback: MsgCallback2) {
        val selectlist = mutableListOf<Long>()
        for (topic in data) {
            // selectlist starts from topics already flagged in data, so a caller can preselect
            // topics by setting d.
            if (topic.d) {
                selectlist.add(topic.a)
            }
        }
        var mdata = data
        if (AppUtil.isActivityRunning(context)) {
            resetDialog()
            dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_send_topic).setOnClickListener(
                R.id.topic_cancel
            ) {
                DialogManger.dismiss(dialog)
            }.setOnClickListener(
                R.id.topic_sure
            ) {
                callback.onUpdate(selectlist)
                DialogManger.dismiss(dialog)
            }.setCancelable(true).location().fullWidth().show()
            BusinessHelper.addPageDialog(dialog, context)
            // The adapter gets the caller's list cast to MutableList, so toggling d on mdata rows
            // changes what it draws.
            var madapter = send_topicAdapter(mdata as MutableList<TopicListdata>)
            dialog?.getView<RecyclerView>(R.id.send_topic_list)?.apply {
                adapter = madapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            madapter.setOnItemClickListener { adapter, view, position ->
                if (AppUtils.updateViewTime(500)) {
                    // The list is cleared and refilled from every row, so ids follow list order,
                    // not tap order. Example: rows with a = 4, 9, 2 where 9 was picked before 4
                    // give [4, 9].
                    selectlist.clear()
                    if (mdata[position].d) {
                        mdata[position].d = false
                    } else {
                        mdata[position].d = true
                    }
                    for (topic in mdata) {
                        if (topic.d) {
                            selectlist.add(topic.a)
                        }
                    }
                    // A third pick is undone: the row just tapped is cleared again and its own id
                    // is dropped from selectlist. The limit of two holds, and the adapter is not
                    // refreshed, so the row keeps its unselected look.
                    if (selectlist.size > 2) {
                        mdata[position].d = false
                        selectlist.remove(mdata[position].a)
                        showToast(context, context, "最多只能选择两个话题哦~")
                        return@setOnItemClickListener
                    }
                    // The list is redrawn only when the pick count stays at two or fewer.
                    madapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Confirm that reports 1 for cancel and 0 for sure, the reverse of deleteDynamic. Both buttons
     * close first, and a null msgBack means taps only close.
     */
    fun showCloseDialog2(context: Activity, title: String, cancel: String, sure: String, msgBack: MsgCallback?) {
        if (AppUtil.isActivityRunning(context)) {
            resetDialog()
            dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_close_live).setText(
                R.id.tv_title, title
            ).setOnClickListener(
                R.id.btn_cancel
            ) {
                DialogManger.dismiss(dialog)
                msgBack?.onUpdate(1)
            }.setText(R.id.btn_cancel, cancel).setOnClickListener(R.id.btn_sure) {
                DialogManger.dismiss(dialog)
                msgBack?.onUpdate(0)
            }.setText(R.id.btn_sure, sure).show()
            BusinessHelper.addPageDialog(dialog, context)
        }
    }

    /**
     * Live-room manage list with two tabs sharing one list and one adapter. type 1 shows both tabs
     * and starts on the first with rows from data.a; any other type hides the first tab and starts
     * with data.b. flag tracks the open tab, and CacheData.liveMangerTitle is set with it on each
     * switch.
     */
    fun showLiveManageDialog(context: Activity, data: getLiveRoomAdminListData, type: Int, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()

        // flag is a captured local var, so a row tap reads the tab that is open at that moment: 1
        // for the first tab, 2 for the second.
        var flag = 0
        // 创建列表数据
        var listData = mutableListOf<getLiveRoomAdminListBean>()
        // The adapter wraps listData itself. Tab switches clear and refill that list instead of
        // swapping adapters, so a row position always indexes the open tab's source list.
        var manageAdapter = LiveManageAdapter(listData)
        dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_live_manage).setOnClickListener(
            R.id.item_lin1
        ) {
            // Tab taps only switch tabs for type 1; with other types they do nothing.
            if (type == 1) {
                CacheData.liveMangerTitle = "撤销房管"
                flag = 1
                dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
                listData.clear()
                // Rows are copied from data.a in order, which keeps each position equal to its
                // index in data.a for onLiveManageItemClick.
                listData.addAll(data.a)
                manageAdapter.notifyDataSetChanged()
                dialog?.getView<TextView>(R.id.item_text1)?.setTextColor(
                    android.graphics.Color.parseColor("#000000")
                )
                dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                    android.graphics.Color.parseColor("#AEAEB2")
                )
                dialog?.getView<TextView>(R.id.item_line1)?.visibility = View.VISIBLE
                dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.GONE
                // The first tab's count shows data.c over data.d as passed in; after a removal
                // onLiveManageItemClick rewrites it with data.a.size.
                dialog?.getView<TextView>(R.id.item_text1)?.text =
                    "房管 (${data.c}/${data.d})"
            }
        }.setOnClickListener(R.id.item_lin2) {
            if (type == 1) {
                CacheData.liveMangerTitle = "取消禁言"
                flag = 2
                dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
                listData.clear()
                listData.addAll(data.b)
                manageAdapter.notifyDataSetChanged()
                dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                    android.graphics.Color.parseColor("#000000")
                )
                dialog?.getView<TextView>(R.id.item_text1)?.setTextColor(
                    android.graphics.Color.parseColor("#AEAEB2")
                )
                dialog?.getView<TextView>(R.id.item_line1)?.visibility = View.GONE
                dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.VISIBLE
            }
        }.setCancelable(true).location().fullWidth().show()
        BusinessHelper.addPageDialog(dialog, context)
        // 设置列表
        dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.apply {
            adapter = manageAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Row child taps go to onLiveManageItemClick with the flag current at tap time and the
        // tapped position.
        manageAdapter.setOnItemChildClickListener { _, _, position -> onLiveManageItemClick(flag, data, listData, manageAdapter, position) }
        // The initial state set after show mirrors a tap on the starting tab: flag, title, rows,
        // colours and underlines are set the same way.
        if (type == 1) {
            CacheData.liveMangerTitle = "撤销房管"
            flag = 1
            listData.addAll(data.a)
            dialog?.getView<TextView>(R.id.item_text1)?.text =
                "房管 (${data.c}/${data.d})"
            dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
            dialog?.getView<LinearLayout>(R.id.item_lin1)?.visibility = View.VISIBLE
            dialog?.getView<LinearLayout>(R.id.item_lin2)?.visibility = View.VISIBLE
            dialog?.getView<TextView>(R.id.item_text1)?.setTextColor(
                android.graphics.Color.parseColor("#000000")
            )
            dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                android.graphics.Color.parseColor("#AEAEB2")
            )
            dialog?.getView<TextView>(R.id.item_line1)?.visibility = View.VISIBLE
            dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.GONE
        } else {
            // For other types only the second tab is visible, and the list starts with the rows of
            // data.b.
            CacheData.liveMangerTitle = "取消禁言"
            flag = 2
            listData.addAll(data.b)
            dialog?.getView<RecyclerView>(R.id.dialog_manage_list1)?.visibility = View.VISIBLE
            dialog?.getView<LinearLayout>(R.id.item_lin1)?.visibility = View.GONE
            dialog?.getView<LinearLayout>(R.id.item_lin2)?.visibility = View.VISIBLE
            dialog?.getView<TextView>(R.id.item_text2)?.setTextColor(
                android.graphics.Color.parseColor("#000000")
            )
            dialog?.getView<TextView>(R.id.item_line2)?.visibility = View.GONE
        }
    }

    /** A row tap in the live manage list; flag is the tab in use (1 admins, else muted users). */
    private fun onLiveManageItemClick(
        flag: Int,
        data: getLiveRoomAdminListData,
        listData: MutableList<getLiveRoomAdminListBean>,
        manageAdapter: LiveManageAdapter,
        position: Int
    ) {
        // position indexes both listData and the source list because the tab copied that list in
        // order; on success both lose that index, so they stay aligned. Example: removing position
        // 1 of three rows leaves two in each list, and the count reads 2 over data.d.
        if (flag == 1) {
            // Sends role value 2 for the tapped user, the same value showLiveUserManageDialog
            // sends when data.q is 2.
            val request = setLiveRoomAdminReq(
                CacheData.mUserId,
                data.a[position].a,
                2,
            )
            // Composed with SchedulerUtils.ioToMain(); errors pass through RetryWithDelay before
            // the error lambda toasts e.message. A non-zero code leaves the row in place and shows
            // the server message.
            apiService.setLiveRoomAdmin(request).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result: HttpResult<*> ->
                    Log.e("setLiveRoomAdmin", result.toString())
                    if (result.code == 0) {
                        listData.removeAt(position)
                        data.a.removeAt(position)
                        manageAdapter.notifyDataSetChanged()
                        ToastUtil.showToast(result.msg)
                        dialog?.getView<TextView>(R.id.item_text1)?.text =
                            "房管 (${data.a.size}/${data.d})"
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, { e: Throwable -> ToastUtil.showToast(e.message) })
        } else {
            // Sends mute value 0 for the tapped user, the same value showLiveUserManageDialog
            // sends when isMuted is true.
            val request = muteLiveRoomUserReq(
                CacheData.mUserId,
                CacheData.anchorId,
                data.b[position].a,
                0
            )
            apiService.muteLiveRoomUser(request).compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay()).subscribe({ result: HttpResult<*> ->
                    if (result.code == 0) {
                        listData.removeAt(position)
                        data.b.removeAt(position)
                        manageAdapter.notifyDataSetChanged()
                        ToastUtil.showToast(result.msg)
                    } else {
                        ToastUtil.showToast(result.msg)
                    }
                }, { e: Throwable -> ToastUtil.showToast(e.message) })
            ToastUtil.showToast("取消禁言")
        }
    }

    // Dialogs for managing members of a live room, sharing the live room, the self-introduction
    // retain prompt and the recommended good-girl list.
    private class KickLiveUserListener(
        private val outerHelper: DialogHelper,
        private val anchorId: Long,
        private val otherid: Long
    ) : LiveRoomListener {
        /**
         * Acts only when action is the string "1": it sends a kickLiveRoomUser request with
         * CacheData.mUserId, anchorId and otherid. As a nested class it can reach the outer
         * helper's private apiService through outerHelper.
         */
        override fun onAction(action: String) {
            if (action == "1") {
                outerHelper.apiService.kickLiveRoomUser(
                    kickLiveRoomUserReq(
                        CacheData.mUserId,
                        anchorId,
                        otherid
                    )
                )
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ baseBean: HttpResult<*> ->
                        Log.e("kickLiveRoomUser", baseBean.toString())
                        if (baseBean.code == 0) {
                            // showCloseDialog ran resetDialog before this request, so the manage
                            // sheet is already gone. This closes whichever dialog the helper holds
                            // now, while a non-zero code leaves it open and shows the message.
                            outerHelper.dialog?.dismiss()
                            ToastUtil.showToast(baseBean.msg)
                        } else {
                            ToastUtil.showToast(baseBean.msg)
                        }
                    }) { throwable: Throwable? -> ToastUtil.showToast(throwable?.message) }
            }
        }
    }

    /**
     * Removes the entry at [position] from the manage list once the server accepts the request
     */
    private fun onLiveManageRemoveResult(
        listData: MutableList<*>,
        position: Int,
        data: getLiveRoomAdminListData,
        madapter: LiveManageAdapter,
        result: HttpResult<*>
    ) {
        // Handles a reply for the second tab's list. Code 0 drops position from listData and
        // data.b together, keeping them aligned, and redraws; any other code only shows the
        // message.
        Log.e("muteLiveRoomUser", result.toString())
        if (result.code == 0) {
            listData.removeAt(position)
            data.b.removeAt(position)
            madapter.notifyDataSetChanged()
            ToastUtil.showToast(result.msg)
        } else {
            ToastUtil.showToast(result.msg)
        }
    }

    private fun onLiveManageRemoveError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    /**
     * Per-user action sheet in a live room: toggle the admin role, toggle mute, or kick. It takes
     * a Context, does no activity check and registers the dialog without a context. Results go to
     * callback as 1 or 2 for a role change and 3 or 4 for a mute change, and the sheet closes only
     * on code 0.
     */
    fun showLiveUserManageDialog(
        otherid: Long,
        anchorId: Long,
        data: getLiveRoomUserInfoData,
        context: Context,
        callback: MsgCallback
    ) {
        resetDialog()
        // roomrole and isMuted are captured by the click lambdas below and only set after show(), so
        // each click reads the value chosen from data at the end of this method.
        var roomrole = 1
        var isMuted = false
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_live_manage2)
            .setCancelable(true)
            .location2()
            .setOnClickListener(R.id.item_btn1
            ) {
                // Sends roomrole as set at the end of this method. On code 0 it reports 1 if
                // roomrole was 1 and 2 otherwise, then closes the sheet.
                apiService.setLiveRoomAdmin(
                    setLiveRoomAdminReq(CacheData.mUserId, otherid, roomrole)
                )
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ baseBean: HttpResult<*> ->
                        Log.e("setLiveRoomAdmin", baseBean.toString())
                        if (baseBean.code == 0) {
                            if (roomrole == 1) {
                                callback.onUpdate(1)
                            } else {
                                callback.onUpdate(2)
                            }
                            ToastUtil.showToast(baseBean.msg)
                            if (dialog != null) dialog!!.dismiss()
                        } else {
                            ToastUtil.showToast(baseBean.msg)
                        }
                    }) { throwable: Throwable? ->
                        ToastUtil.showToast(
                            throwable?.message
                        )
                    }
            }
            .setOnClickListener(R.id.item_btn2
            ) {
                // isMuted true sends mute value 0 and reports 3; false sends -1 and reports 4.
                // Example: when data.p is true the row reads 撤销禁言, and a tap sends 0. Only code 0
                // reports and closes.
                if (isMuted) {
                    apiService.muteLiveRoomUser(
                        muteLiveRoomUserReq(
                            CacheData.mUserId,
                            anchorId,
                            otherid,
                            0
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ baseBean: HttpResult<*> ->
                            Log.e("muteLiveRoomUser", baseBean.toString())
                            if (baseBean.code == 0) {
                                callback.onUpdate(3)
                                ToastUtil.showToast(baseBean.msg)
                                if (dialog != null) dialog!!.dismiss()
                            } else {
                                ToastUtil.showToast(baseBean.msg)
                            }
                        }) { throwable: Throwable? -> ToastUtil.showToast(throwable?.message) }
                } else {
                    apiService.muteLiveRoomUser(
                        muteLiveRoomUserReq(
                            CacheData.mUserId,
                            anchorId,
                            otherid,
                            -1
                        )
                    )
                        .compose(SchedulerUtils.ioToMain())
                        .retryWhen(RetryWithDelay())
                        .subscribe({ baseBean: HttpResult<*> ->
                            Log.e("muteLiveRoomUser", baseBean.toString())
                            if (baseBean.code == 0) {
                                callback.onUpdate(4)
                                ToastUtil.showToast(baseBean.msg)
                                if (dialog != null) dialog!!.dismiss()
                            } else {
                                ToastUtil.showToast(baseBean.msg)
                            }
                        }) { throwable: Throwable? -> ToastUtil.showToast(throwable?.message) }
                }
            }
            .setOnClickListener(R.id.item_btn3
            ) {
                // The confirm is shown on ZyBaseAgent.getActivity(), not on context, and its
                // resetDialog closes this sheet. KickLiveUserListener carries anchorId and otherid
                // into the kick request.
                showCloseDialog(
                    ZyBaseAgent.getActivity(),
                    "确定要把ta踢出直播间吗？",
                    "取消",
                    "确定",
                    KickLiveUserListener(this, anchorId, otherid)
                )
            }
            .show()
        // Registered without a context, unlike the Activity-based methods.
        BusinessHelper.addPageDialog(dialog)
        // data.q 0 gives roomrole 1 and data.q 2 gives 2; any other value keeps 1 and leaves
        // item_text1 with its layout text.
        if (data.q == 0) {
            roomrole = 1
            (dialog?.getView(R.id.item_text1) as TextView?)?.let { it.text = "设为房管" }
        } else if (data.q == 2) {
            roomrole = 2
            (dialog?.getView(R.id.item_text1) as TextView?)?.let { it.text = "撤销房管" }
        }
        if (data.p) {
            isMuted = true
            (dialog?.getView(R.id.item_text2) as TextView?)?.let { it.text = "撤销禁言" }
        } else {
            isMuted = false
            (dialog?.getView(R.id.item_text2) as TextView?)?.let { it.text = "禁止发言" }
        }
    }

    /**
     * Retain prompt: sure closes and reports 1, cancel only closes.
     */
    fun selfIntroductionRetain(context: Activity, callback: MsgCallback) {
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_close_live)
            .setText(R.id.tv_title, AppUtils.getString(R.string.self_retain_title))
            .setOnClickListener(R.id.btn_sure) { view ->
                DialogManger.dismiss(
                    dialog
                )
                callback.onUpdate(1)
            }
            .setOnClickListener(R.id.btn_cancel) { view ->
                DialogManger.dismiss(
                    dialog
                )
            }
            .show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 单击选项
     *
     */
    private fun onShareOptionOne(callback: CallbackInt, view: View?) {
        // Reports 1 and leaves the share sheet open.
        callback.onCallback(1)
    }

    /**
     * 单击选项
     *
     */
    private fun onShareOptionTwo(callback: CallbackInt, view: View?) {
        // Reports 2 and leaves the share sheet open.
        callback.onCallback(2)
    }

    /**
     * 单击开播家族
     *
     */
    private fun shareStartLiveFamilyClick(
        helper: DialogHelper,
        callback: CallbackInt,
        context: Activity,
        view: View?
    ) {
        // Proceeds only when AppUtils.updateViewTime(1500) returns true; otherwise the tap is
        // ignored and the sheet stays open.
        if (AppUtils.updateViewTime(1500)) {
            helper.apiService.sendStartLiveFamilyMsg(UserId(CacheData.mUserId))
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe({ baseBean: HttpResult<*> ->
                    Log.e("sendStartLiveFamilyMsg", baseBean.toString())
                    // Code 0 reports 3 and shows the server message; other codes go to
                    // SettingUtil.dealWithError with code, msgCode and message. Both paths then
                    // dismiss the helper's current dialog.
                    if (baseBean.code == 0) {
                        callback.onCallback(3)
                        ToastUtil.showToast(baseBean.msg)
                    } else {
                        SettingUtil.dealWithError(
                            baseBean.code, baseBean.msgCode, context,
                            baseBean.msg
                        )
                    }
                    DialogManger.dismiss(helper.dialog)
                }) { throwable: Throwable ->
                    Log.e("sendStartLiveFamilyMsg", "" + throwable.message)
                    // An error is only logged before the same dismiss, and callback gets no code.
                    DialogManger.dismiss(helper.dialog)
                }
        }
    }

    /**
     * 显示优质对象推荐弹窗
     */
     fun showGoodGirl(
        context: Activity, title: String, data: MutableList<superUserRecommendBean>,
        pre: HelloPaiPaiPre, callback: MsgCallback?
    ) {
        // Bottom list of recommended users, set to height 418. Row child taps either call
        // pre.paiPaiBack for rows with j set or open a chat for the rest. The next button asks the
        // server for a new batch, sending the ids that are shown now.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.good_girl)
            .setText(R.id.goodgirl_text, title)
            .location()
            .fromBottom(true)
            .fullWidth()
            .setCancelable(true)
            .setHeight(418)
            .show()
        BusinessHelper.addPageDialog(dialog, context)
        // The empty background follows the list at open: it is shown for zero rows and hidden
        // otherwise.
        if (data.size > 0) {
            dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility = View.GONE
        } else {
            dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility = View.VISIBLE
        }
        // The adapter wraps the caller's list. The next-batch handler clears and refills that same
        // list, so the caller sees the new rows too.
        val adapter: GoodGirlAdapter = GoodGirlAdapter(data)
        dialog?.findViewById<RecyclerView?>(R.id.goodgirl_list)?.adapter = adapter
        dialog?.findViewById<RecyclerView?>(R.id.goodgirl_list)?.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.setOnItemChildClickListener { mAdapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            if (data[position].j) {
                // For rows with j set, code 0 clears that row's j and redraws the list, so a
                // second tap on the same row opens a chat instead.
                pre.paiPaiBack(
                    data[position].a, data[position].b,
                    "优质对象推荐弹窗",
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, result: Any?) {
                            if (code == 0) {
                                // 设置状态
                                data.get(position).j = false
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })
            } else {
                // Rows without j open a chat with the row's a, b and c and a fixed source label.
                AppUtil.startChatActivity(
                    data[position].a,
                    data[position].b,
                    data[position].c,
                    "优质女神推荐弹窗"
                )
            }
        }
        dialog?.setOnClickListener(R.id.goodgirl_next) {
            if (AppUtils.updateViewTime(1000)) {
                // The next button is wired after show through dialog.setOnClickListener. It runs
                // only when AppUtils.updateViewTime(1000) returns true and sends the a of every
                // row now shown, in list order, with the value 2.
                val id: MutableList<Long> = mutableListOf<Long>()
                for (item in data) {
                    id.add(item.a)
                }
                apiService.superUserRecommend(superUserRecommendReq(CacheData.mUserId, id, 2))
                    .compose(SchedulerUtils.ioToMain())
                    .retryWhen(RetryWithDelay())
                    .subscribe({ baseBean: HttpResult<*> ->
                        Log.e("superUserRecommend", baseBean.toString())
                        if (baseBean.code == 0) {
                            // On code 0 the reply's data must be a superUserRecommendData; null
                            // data throws at the !!.
                            val szmean: superUserRecommendData =
                                (baseBean.data as superUserRecommendData?)!!
                            if (szmean.b != null) {
                                // A non-empty batch replaces all rows. An empty batch keeps the
                                // old rows and only rechecks the empty background against them,
                                // and a null b does nothing.
                                if (szmean.b.size > 0) {
                                    data.clear()
                                    data.addAll(szmean.b)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    if (data.size > 0) {
                                        dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility =
                                            View.GONE
                                    } else {
                                        dialog?.findViewById<LinearLayout?>(R.id.goodgirl_nullbg)?.visibility =
                                            View.VISIBLE
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(
                                baseBean.msg
                            )
                        }
                    }) { throwable: Throwable? ->
                        ToastUtil.showToast(
                            throwable?.message
                        )
                    }
            }
        }
    }

    /**
     * Unpaid-order sheet with a countdown. ticketId above 0 switches on the coupon row, the
     * discount line and the reduced total. Pay reports 1 and closes, and the close button opens a
     * confirm whose wording depends on the coupon. A CountDownTimer of expireSeconds updates
     * order_text7 each tick and closes the sheet at the end; the dismiss listener cancels it.
     */
    fun OrderRetention(context: Activity, querydata: queryUnPaidOrderData, callback: MsgCallback){
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        resetDialog()
        // With a coupon, the total is originalPrice minus worth as BigDecimal, printed with
        // toPlainString: "30.00" minus "5" gives "25.00". A worth that fails to parse counts as
        // zero, and without a coupon originalPrice is shown unchanged.
        dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.order_adapter)
                .setText(R.id.order_text1, querydata.itemNum)//订单标题
                .setText(R.id.order_text2, querydata.giveItemDesc)//赠送内容
                .setText(R.id.order_text3, querydata.priceType + querydata.originalPrice)//优惠前金额
                .setText(R.id.order_text4, "-" + querydata.worth)//优惠金额 //没有的时候应该需要隐藏
                .setText(R.id.order_text5, if (querydata.ticketId > 0) querydata.originalPrice?.toBigDecimalOrNull()?.minus(querydata.worth?.toBigDecimalOrNull() ?: BigDecimal.ZERO)?.toPlainString() else querydata.originalPrice)//最后需要支付金额
                .setText(R.id.order_text6, "订单号：" + querydata.no)//订单号
                .setOnClickListener(R.id.rechargeGotoPay) {  // 没有优惠券操作前往支付
                    callback.onUpdate(1)
                    dialog?.dismiss()
                }
                .setOnClickListener(R.id.order_close) { // 放弃
                    // The confirm's text depends on the coupon. showCloseDialog's resetDialog
                    // closes this sheet before the confirm appears, and OrderRetentionCallback
                    // receives callback and this helper.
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
        BusinessHelper.addPageDialog(dialog, context)
        // couponRow and discountLine are assigned in both branches, so each val is set exactly
        // once. order_text2 gets ScrollingMovementMethod, so a long gift text scrolls inside its
        // view.
        val couponRow: LinearLayout?
        val discountLine: TextView?
        dialog?.findViewById<TextView>(R.id.order_text2)?.movementMethod =
            ScrollingMovementMethod.getInstance()
        // ticketId above 0 shows the coupon name, the coupon row and the discount line; otherwise
        // all three are hidden and only the cancel notice text differs.
        if (querydata.ticketId > 0) { //有优惠券
            dialog?.findViewById<TextView>(R.id.order_name)?.visibility = View.VISIBLE
            dialog?.findViewById<TextView>(R.id.order_name2)?.text = "后自动取消订单并返还"
            dialog?.findViewById<TextView>(R.id.order_name)?.text = querydata.ticketName
            // 没有的时候需要隐藏 ---查看优惠券
            couponRow = dialog?.findViewById(R.id.order_lin2)
            discountLine = dialog?.findViewById(R.id.order_text4)
            couponRow?.visibility = View.VISIBLE
            discountLine?.visibility = View.VISIBLE
        }else{
            dialog?.findViewById<TextView>(R.id.order_name2)?.text = "后自动取消订单"
            dialog?.findViewById<TextView>(R.id.order_name)?.visibility = View.GONE
            // 没有的时候需要隐藏 ---查看优惠券
            couponRow = dialog?.findViewById(R.id.order_lin2)
            discountLine = dialog?.findViewById(R.id.order_text4)
            couponRow?.visibility = View.GONE
            discountLine?.visibility = View.GONE
        }
        // The Ref holders give the timer's anonymous object a mutable seconds count and give the
        // dismiss listener a handle to the timer.
        val secondsLeft = Ref.IntRef()
        secondsLeft.element = querydata.expireSeconds
        val countDownTimer: Ref.ObjectRef<CountDownTimer> = Ref.ObjectRef()
        // The length is expireSeconds * 1000L, a Long product, so large values do not overflow
        // Int: 3,000,000 seconds gives 3,000,000,000 ms.
        countDownTimer.element = object : CountDownTimer(
            (querydata.expireSeconds * 1000L),1000
        ){
            override fun onTick(millisUntilFinished: Long) {
                // Counts down by one per tick instead of using millisUntilFinished; with
                // expireSeconds 60, the first tick shows AppUtils.secToTime of 59.
                secondsLeft.element = secondsLeft.element - 1
                dialog?.findViewById<TextView>(R.id.order_text7)?.text = AppUtils.secToTime(secondsLeft.element)
            }

            // When time runs out, the helper's current dialog is dismissed.
            override fun onFinish() {
                if (dialog != null) {
                    //结束取消订单
                    dialog?.dismiss()
                }
            }
        }
        (countDownTimer.element as CountDownTimer).start()
        // Cancelling on dismiss stops later ticks and the final dismiss once the sheet closes by
        // any path that fires this listener.
        if (dialog != null) {
            dialog?.setOnDismissListener {
                (countDownTimer.element as CountDownTimer).cancel()
            }
        }
    }

    /**
     * Retention notice: the action button opens the goddess subsidy center and closes; the close
     * button only closes.
     */
    fun goodgirl_Retain(context: Activity, text: String) {
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_girl_retain)
                .setText(R.id.goodgirl_text, text)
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

    /**
     * Incoming video-call prompt kept in callPromptDialog. Its three buttons report 1, 2 and 3 and
     * close it. A 30-second timer closes it early once CallAgent.isVideoDialog turns false and
     * closes it on expiry. Cancelling the prompt stops the ringtone and the timer, and the badge
     * and text views are filled from callBean after show.
     */
    fun showAnswerVideoDialg(context: Activity, callBean: callDisplayBean, callbackInt: CallbackInt) {
        if (!AppUtil.isActivityRunning(context)){
            return
        }
        resetDialog()
        if (UserUpRemindDialog().getDialog() != null) {
            val dialog = UserUpRemindDialog().getDialog()
            if (dialog != null) {
                dialog.dismiss()
            }
        }
        // The call prompt is stored in callPromptDialog, separate from dialog, so the timer and
        // listeners below refer to this prompt only.
        callPromptDialog = AlertDialog.Builder(context)
                .setContentView(R.layout.dialog_answer_video)
                .setText(R.id.dialog_video_name, callBean.b)
                .setText(R.id.dialog_video_sex, callBean.f.toString() + "")
                .setText(R.id.dialog_video_text, callBean.j)
                .setOnClickListener(R.id.btn_accept) {
                    // Accept closes first and then reports 1; reject and the third button report 2
                    // and 3 first and close afterwards.
                    callPromptDialog?.dismiss()
                    callbackInt.onCallback(1)
                }
                .setOnClickListener(R.id.btn_reject) {
                    callbackInt.onCallback(2)
                    callPromptDialog?.dismiss()
                }
                .setOnClickListener(R.id.btn_noface) {
                    callbackInt.onCallback(3)
                    callPromptDialog?.dismiss()
                }
                .setHeight(196)
                .fullWidth2(AppUtils.dip2px(315.0f))
                .location3()
                .show()
        // This registers the call prompt in callPromptDialog with the page.
        BusinessHelper.addPageDialog(callPromptDialog, context)
        // Ref.ObjectRef lets the cancel listener below reach the timer created here.
        val countDownTimer: Ref.ObjectRef<CountDownTimer?> = Ref.ObjectRef()
        // Runs 30,000 ms with one-second ticks. Each tick checks CallAgent.isVideoDialog; once it
        // is false the prompt closes and cancel() stops the timer, so onFinish does not run.
        // Otherwise onFinish closes the prompt after 30 seconds.
        countDownTimer.element = object : CountDownTimer(30 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!CallAgent.isVideoDialog) { //判断已经挂断了
                    if (callPromptDialog != null) {
                        if (callPromptDialog != null) {
                            callPromptDialog!!.dismiss()
                        }
                    }
                    cancel()
                }
            }

            override fun onFinish() {
                if (callPromptDialog != null) {
                    if (callPromptDialog != null) {
                        callPromptDialog!!.dismiss()
                    }
                }
            }
        }
        countDownTimer.element!!.start()
        if (callPromptDialog != null) {
            // Registered as a cancel listener: cancelling the prompt stops the ringtone with "24"
            // and cancels the timer.
            callPromptDialog!!.setOnCancelListener {
                Log.e("callagent_log", "OnCancelListener")
                RingToneHelper.getInstance().stop("24")
                if (countDownTimer.element != null) {
                    countDownTimer.element!!.cancel()
                }
            }
        }
        // The badges are set from callBean after show: d true shows dialog_video_youzhi, i is
        // loaded as an image, and h and g are shown as text; a null or empty string hides its
        // view.
        if (callBean.d) {
            (callPromptDialog?.getView(R.id.dialog_video_youzhi) as ImageView?)?.visibility = View.VISIBLE
        } else {
            (callPromptDialog?.getView(R.id.dialog_video_youzhi) as ImageView?)?.visibility = View.GONE
        }
        if (callBean.i != null && callBean.i != "") { //i : 是否同城(普通用户)
            (callPromptDialog?.getView(R.id.dialog_video_near) as ImageView?)?.visibility = View.VISIBLE
            GlideUtilNew.load(
                    callPromptDialog?.getView(R.id.dialog_video_near) as ImageView?,
                    callBean.i ?: ""
            )
        } else {
            (callPromptDialog?.getView(R.id.dialog_video_near) as ImageView?)?.visibility = View.GONE
        }
        if (callBean.h != null && callBean.h != "") { //h : 真人视频
            (callPromptDialog?.getView(R.id.dialog_video_location) as RoundTextView?)?.visibility = View.VISIBLE
            (callPromptDialog?.getView(R.id.dialog_video_location) as RoundTextView?)?.text =
                    callBean.h ?: ""
        } else {
            (callPromptDialog?.getView(R.id.dialog_video_location) as RoundTextView?)?.visibility = View.GONE
        }
        if (callBean.g != null && callBean.g != "") { //g : 优质女神
            (callPromptDialog?.getView(R.id.dialog_video_location2) as RoundTextView?)?.visibility = View.VISIBLE
            (callPromptDialog?.getView(R.id.dialog_video_location2) as RoundTextView?)?.text =
                    callBean.g ?: ""
        } else {
            (callPromptDialog?.getView(R.id.dialog_video_location2) as RoundTextView?)?.visibility = View.GONE
        }
        (callPromptDialog?.getView(R.id.dialog_video_text) as TextView?)?.text =
                callBean.j ?: ""
        // The photo at callBean.c, or an empty string, is loaded with all corners rounded by
        // radius argument 3.
        GlideUtilNew.loadRound(
                callPromptDialog?.getView(R.id.dialog_video_img) as ImageView?,
            callBean.c ?: "",
            GlideEnum.ALL,
            3
        )
    }

    /**
     * Family red-packet card. The receive button appears only when bean.e is 0. A tap asks pre to
     * receive packet logid, and on success it toasts, updates the chat row through madapter with
     * v2Msg, closes the card, reports 0 and posts RedpackgeHistoryEve. For any other bean.e the
     * same event is posted as soon as the card opens.
     */
    fun showFamilyRed(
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
                // The details link opens the packet info page with logid and "2" and leaves the
                // card open.
                MFGT.gotoFamilyRedPackInfoActivity(context, logid, "2")
            }
            .setOnClickListener(R.id.open_red_btn) {
                // 领取红包
                if (TextUtils.isEmpty(logid)) {
                    // An empty or null logid makes the tap do nothing, and a null pre skips the
                    // request too.
                    return@setOnClickListener
                }
                pre?.getFamilyRedReceive(
                    logid, object : ApiCallback<Boolean?>() {
                        override fun onSuccess(aBoolean: Boolean?) {
                            // The reply is handled only when BaseFun.isDestroy(context) returns
                            // true; otherwise it is dropped.
                            if (!BaseFun.isDestroy(context)) return
                            ToastUtil.showToast("领取成功")
                            val conversationMessage = ConversationMessage()
                            conversationMessage.message = v2Msg
                            madapter.setUpdateMessages(conversationMessage)
                            dialog?.dismiss()
                            // The caller refreshes its packet history; the callback returns
                            // nothing, so the history event for this message is always posted.
                            obj.onCallback(0)
                            // 领取成功，对应的消息更新为消失
                            EventBus.getDefault().post(RedpackgeHistoryEve(v2Msg.msgID))
                        }

                        // Failure shows the error message and closes the card, with no callback
                        // and no event.
                        override fun onError(e: Throwable) {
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
        // The receive button shows only when bean.e is 0. Any other value hides it and posts
        // RedpackgeHistoryEve for v2Msg's id at once.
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
        // bean.d is loaded into open_red_img with all corners rounded by radius argument 4.
        var img = dialog?.getView(R.id.open_red_img) as ImageView?
        GlideUtilNew.loadRound(img, bean.d, GlideEnum.ALL, 4)
    }

    /**
     * Whether str parses as an integer or as a decimal number.
     */
    fun isNumeric(str: String): Boolean {
        // Tries Int first, then Double; either success gives true. Examples: "12" is true,
        // "99999999999" fails as Int but passes as Double, "1.5" and "1e3" are true, and "abc" and
        // "" are false.
        var numeric = true
        try {
            str.toInt()
        } catch (e: NumberFormatException) {
            try {
                str.toDouble()
            } catch (e1: NumberFormatException) {
                numeric = false
            }
        }
        return numeric
    }

    /**
     * 邀请信息对话框
     */
    @SuppressLint("SetTextI18n")
    fun showFamilyInvite(context: Activity, data: invitePanelListData, pre: FamilyHomePresenter?) {
        // Three-tab family invite sheet. Tab 1 starts with data.a at page data.b of data.c; tabs 2
        // and 3 start empty at page 1 of 2. Each tab has its own list, adapter, RecyclerView and
        // SmartRefreshLayout, and the page counters are local vars captured by the load-more
        // lambdas. tag tracks the visible tab, and initStatus restyles the sheet for it.
        if (!AppUtil.isActivityRunning(context)) return
        resetDialog()
        var app_currPage = data.b
        var app_totalPage = data.c
        var referrer_currPage = 1
        var referrer_totalPage = 2
        var everybody_currPage = 1
        var everybody_totalPage = 2
        var tag = 1//标记。 当前是哪个服务类型 1应用 2推荐 3大家
        // app_list is the caller's data.a itself, so loaded pages are appended to the caller's
        // object; a null data.a throws at the !! below.
        var app_list = data.a
        var referrer_list: MutableList<invitePanelListBean>? = mutableListOf()
        var everybody_list: MutableList<invitePanelListBean>? = mutableListOf()

        dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_family_invite).location().fromBottom(true).fullWidth().setCancelable(true).setHeight(418).show()
        BusinessHelper.addPageDialog(dialog, context)

        if (app_list!!.size > 0) {
            dialog?.findViewById<LinearLayout>(R.id.goodgirl_nullbg)?.visibility = GONE
        } else {
            dialog?.findViewById<LinearLayout>(R.id.goodgirl_nullbg)?.visibility = VISIBLE
        }
        // lltNull and tvNullTip form one empty view shared by all tabs, and each tab switch resets
        // its text for that tab.
        var lltNull = dialog?.findViewById<RelativeLayout>(R.id.family_invite_null)//空数据图标
        var tvNullTip: TextView? = dialog?.findViewById<TextView>(R.id.nullTip)     //空数据提示文字

        if (app_list.size > 0) {
            lltNull?.visibility = GONE
        } else {
            lltNull?.visibility = VISIBLE
            tvNullTip?.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
        }

        var ivFaimlyImg = dialog?.findViewById<ImageView>(R.id.family_invite_img)//顶部展示图

        // The top image is loaded with only its top corners rounded, and only when data.d is
        // neither null nor empty.
        if (data.d != null && data.d != "") {
            ivFaimlyImg?.visibility = VISIBLE
            GlideUtilNew.loadRound(ivFaimlyImg, data.d, GlideEnum.TOP, 9)
        } else {
            ivFaimlyImg?.visibility = GONE
        }

        var appInviteAdapter = FamilyInviteAdapter( app_list)

        var rvRleList1 = dialog?.findViewById<RecyclerView>(R.id.family_invite_list1)//应用 1
        if (rvRleList1 != null) {
            rvRleList1.adapter = appInviteAdapter
            rvRleList1.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // A tap asks pre to invite the tapped entry and then rechecks the empty view; the list
        // itself is not changed here.
        appInviteAdapter.setOnItemClickListener { _, view, position ->

            pre?.familyInviteOfAppList(app_list[position], null)

            if (app_list.size > 0) {
                lltNull?.visibility = GONE
            } else {
                lltNull?.visibility = VISIBLE
                tvNullTip?.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
            }
        }
        // Tabs 2 and 3 get their own adapters on lists that start empty and grow only through
        // load-more.
        var referrerInviteAdapter = FamilyInviteAdapter( referrer_list!!)

        var rvRleList2 = dialog?.findViewById<RecyclerView>(R.id.family_invite_list2)//推荐 2
        if (rvRleList2 != null) {
            rvRleList2.adapter = referrerInviteAdapter
            rvRleList2.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        referrerInviteAdapter.setOnItemClickListener { _, view, position ->
            pre?.familyInviteOfAppList(referrer_list!![position], null)
        }
        var everybodyInviteAdapter = FamilyInviteAdapter( everybody_list!!)

        var rvRleList3 = dialog?.findViewById<RecyclerView>(R.id.family_invite_list3)//大家 3
        if (rvRleList3 != null) {
            rvRleList3.adapter = everybodyInviteAdapter
            rvRleList3.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        everybodyInviteAdapter.setOnItemClickListener { _, view, position ->
            pre?.familyInviteOfAppList(everybody_list!![position], null)
        }

        var refreshF1 = dialog?.getView<SmartRefreshLayout>(R.id.family_invite_refresh1)
        var refreshF2 = dialog?.getView<SmartRefreshLayout>(R.id.family_invite_refresh2)
        var refreshF3 = dialog?.getView<SmartRefreshLayout>(R.id.family_invite_refresh3)

        // Asks for the next page only while the current page is below the total, and the reply
        // overwrites both counters with b and c. Example: at page 1 of 3 a pull requests page 2,
        // and if the reply says 2 of 3 the next pull requests 3. finishLoadMore runs whatever the
        // code, and also when nothing is requested.
        refreshF1?.setOnLoadMoreListener(OnLoadMoreListener {
            //1应用
            if (app_currPage < app_totalPage) {
                app_currPage += 1
                var r = invitePanelListReq(
                    CacheData.mUserId, 1, app_currPage
                )
                pre?.invitePanelList( r, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            val dataT = data as invitePanelListData
                            app_currPage = dataT.b
                            app_totalPage = dataT.c
                            if (dataT.a != null && dataT.a!!.size > 0) {
                                if (app_list != null) app_list?.addAll(dataT.a!!)
                                appInviteAdapter.notifyDataSetChanged()

                            }
                        }
                        refreshF1?.finishLoadMore()
                    }

                })
            } else {
                refreshF1?.finishLoadMore()
            }

        })

        // Tab 2 starts at page 1 of 2, so its first pull asks for page 2, and after that the
        // reply's counters decide. Null data with code 0 skips the update.
        refreshF2?.setOnLoadMoreListener(OnLoadMoreListener {
            //2推荐
            if (referrer_currPage < referrer_totalPage) {
                referrer_currPage += 1
                var r = invitePanelListReq(
                    CacheData.mUserId, 2, referrer_currPage
                )
                pre?.invitePanelList( r, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            if (data != null) {
                                val dataT = data as invitePanelListData
                                referrer_currPage = dataT.b
                                referrer_totalPage = dataT.c
                                if (dataT.a != null && dataT.a!!.size > 0) {
                                    if (referrer_list != null) referrer_list?.addAll(dataT.a!!)
                                    referrerInviteAdapter.notifyDataSetChanged()

                                }
                            }

                        }
                        refreshF2?.finishLoadMore()
                    }

                })
            } else {
                refreshF2?.finishLoadMore()
            }

        })

        // Same paging as tab 2, with list type 3.
        refreshF3?.setOnLoadMoreListener(OnLoadMoreListener {
            //3大家
            if (everybody_currPage < everybody_totalPage) {
                everybody_currPage += 1
                var r = invitePanelListReq(
                    CacheData.mUserId, 3, everybody_currPage
                )
                pre?.invitePanelList( r, object : CallBackAny {
                    override fun onBack(code: Int, msg: String?, data: Any?) {
                        if (code == 0) {
                            if (data != null) {
                                val dataT = data as invitePanelListData
                                everybody_currPage = dataT.b
                                everybody_totalPage = dataT.c
                                if (dataT.a != null && dataT.a!!.size > 0) {
                                    if (everybody_list != null) everybody_list?.addAll(dataT.a!!)
                                    everybodyInviteAdapter.notifyDataSetChanged()
                                }
                            }

                        }
                        refreshF3?.finishLoadMore()
                    }

                })
            } else {
                refreshF3?.finishLoadMore()
            }
        })


        // The tab texts and underlines are looked up once, so initStatus can restyle them.
        var familyInviteText1 = dialog?.getView<TextView>(R.id.family_invite_text1)
        var familyInviteText2 = dialog?.getView<TextView>(R.id.family_invite_text2)
        var familyInviteText3 = dialog?.getView<TextView>(R.id.family_invite_text3)
        var familyInviteline1 = dialog?.getView<TextView>(R.id.family_invite_line1)
        var familyInviteline2 = dialog?.getView<TextView>(R.id.family_invite_line2)
        var familyInviteline3 = dialog?.getView<TextView>(R.id.family_invite_line3)

        // The chosen tab gets bold text, colour #25252F, its underline and its refresh layout; the
        // other two get normal weight, #686881 and GONE. requestLayout on the chosen text
        // re-measures it after the weight change.
        fun initStatus(select: Int) {
            //文字粗细和颜色
            familyInviteText1?.setTypeface(familyInviteText1?.getTypeface(), if (select == 1) Typeface.BOLD else Typeface.NORMAL)
            familyInviteText2?.setTypeface(familyInviteText2?.getTypeface(), if (select == 2) Typeface.BOLD else Typeface.NORMAL)
            familyInviteText3?.setTypeface(familyInviteText3?.getTypeface(), if (select == 3) Typeface.BOLD else Typeface.NORMAL)
            familyInviteline1?.visibility = if (select == 1) VISIBLE else GONE
            familyInviteline2?.visibility = if (select == 2) VISIBLE else GONE
            familyInviteline3?.visibility = if (select == 3) VISIBLE else GONE
            refreshF1?.visibility = if (select == 1) VISIBLE else GONE
            refreshF2?.visibility = if (select == 2) VISIBLE else GONE
            refreshF3?.visibility = if (select == 3) VISIBLE else GONE
            familyInviteText1?.setTextColor(if (select == 1) Color.parseColor("#25252F") else Color.parseColor("#686881"))
            familyInviteText2?.setTextColor(if (select == 2) Color.parseColor("#25252F") else Color.parseColor(
                    "#686881"
                ))
            familyInviteText3?.setTextColor(if (select == 3) Color.parseColor("#25252F") else Color.parseColor("#686881"))

            when (select) {
                1 -> familyInviteText1?.requestLayout()
                2 -> familyInviteText2?.requestLayout()
                3 -> familyInviteText3?.requestLayout()
            }
        }
        // Tapping the tab that is already open does nothing. Switching back to tab 1 restyles the
        // sheet, rechecks the empty view against app_list, redraws and calls autoRefresh on its
        // layout.
        dialog?.setOnClickListener(R.id.family_invite_re1) { v: View? ->
            if (tag != 1) {
                tag = 1
                initStatus(tag)
                if (app_list!!.size > 0) {
                    lltNull?.visibility = GONE
                } else {
                    lltNull?.visibility = VISIBLE
                    tvNullTip?.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
                }
                appInviteAdapter.notifyDataSetChanged()
                refreshF1?.autoRefresh()
            }

        }
        // Tab 2 shows its own empty text and calls autoRefresh only while referrer_list has no
        // rows.
        dialog?.setOnClickListener(R.id.family_invite_re2) { v: View? ->

            if (tag != 2) {
                tag = 2
                initStatus(tag)
                if (referrer_list!!.size > 0) {
                    lltNull?.visibility = GONE
                } else {
                    lltNull?.visibility = VISIBLE
                    tvNullTip?.text = "正在优化推荐中，敬请期待"
                }
                referrerInviteAdapter.notifyDataSetChanged()

                if (referrer_list == null || referrer_list!!.size < 1) {
                    refreshF2?.autoRefresh()
                }
            }

        }
        // Tab 3 behaves like tab 2, with its own list, adapter, empty text and refresh layout.
        dialog?.setOnClickListener(R.id.family_invite_re3) { v: View? ->
            if (tag != 3) {
                tag = 3
                initStatus(tag)
                if (everybody_list!!.size > 0) {
                    lltNull?.visibility = GONE
                } else {
                    lltNull?.visibility = VISIBLE
                    tvNullTip?.text = "正在招募有故事的人\n敬请期待"
                }
                everybodyInviteAdapter.notifyDataSetChanged()

                if (everybody_list == null || everybody_list!!.size < 1) {
                    refreshF3?.autoRefresh()
                }
            }

        }
    }

    // Bottom dialog listing family invites in three tabs, each with its own paged list.
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun showFamilyInvite(
        context: Context?,
        mActivity: Activity?,
        adapter: FamilyInviteAdapter?,
        coroutineScope: LifecycleCoroutineScope?,
        presenter: FamilyHomePresenter?
    ) {
        // Requires both context and mActivity; a null for either returns before anything is built.
        // The dialog is a plain Dialog, not the helper's dialog field, so resetDialog neither
        // closes it nor runs here.
        if (context == null || mActivity == null) return

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_family_invite_list, null, false)

        // Bottom, full-width window whose height is 65% of the screen: on a display 2400 pixels
        // high that is 1560 pixels, truncated by toInt.
        val dialog = Dialog(context, R.style.dialog_bottom_full).apply {
            setCanceledOnTouchOutside(true)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setWindowAnimations(R.style.share_animal)
            val dm = DisplayMetrics()
            mActivity.windowManager.defaultDisplay.getMetrics(dm)
            val layoutParams = window!!.attributes
            layoutParams.width = dm.widthPixels
            layoutParams.height = (dm.heightPixels * 0.65f).toInt()
            window!!.attributes = layoutParams
        }

        val checkBox: CheckBox = view.findViewById(R.id.close)
        val text1: TextView = view.findViewById(R.id.text1)
        val text2: TextView = view.findViewById(R.id.text2)
        val text3: TextView = view.findViewById(R.id.text3)

        val line1: TextView = view.findViewById(R.id.line1)
        val line2: TextView = view.findViewById(R.id.line2)
        val line3: TextView = view.findViewById(R.id.line3)

        val familyInviteNull: RelativeLayout = view.findViewById(R.id.family_invite_null)
        val nullText: TextView = view.findViewById(R.id.null_text)

        // Any change of the close box, checked or unchecked, dismisses the dialog.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            dialog.dismiss()
        }

        // One RecyclerView and one adapter serve all three tabs, and a tab switch points
        // adapter.data at that tab's list.
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        val refresh1: SmartRefreshLayout = view.findViewById(R.id.refresh1)
        val refresh2: SmartRefreshLayout = view.findViewById(R.id.refresh2)
        val refresh3: SmartRefreshLayout = view.findViewById(R.id.refresh3)

        // Pull-to-refresh is off on all three layouts, so they only load more, each with a
        // ClassicsFooter.
        refresh1.setEnableRefresh(false)
        refresh2.setEnableRefresh(false)
        refresh3.setEnableRefresh(false)

        refresh1.setRefreshFooter(ClassicsFooter(context))
        refresh2.setRefreshFooter(ClassicsFooter(context))
        refresh3.setRefreshFooter(ClassicsFooter(context))

        // Page counters and lists sit in Ref holders, so the lambdas below share and update them.
        // Every counter starts at 1 of 1, so load-more on a tab requests nothing until a reply
        // raises its total.
        val greetPage = Ref.IntRef().apply { element = 1 }
        val greetTotalPage = Ref.IntRef().apply { element = 1 }

        val friendPage = Ref.IntRef().apply { element = 1 }
        val friendTotalPage = Ref.IntRef().apply { element = 1 }

        val likePage = Ref.IntRef().apply { element = 1 }
        val likeTotalPage = Ref.IntRef().apply { element = 1 }

        val greetItems = Ref.ObjectRef<MutableList<invitePanelListBean>>().apply { element = mutableListOf() }
        val friendItems = Ref.ObjectRef<MutableList<invitePanelListBean>>().apply { element = mutableListOf() }
        val likeItems = Ref.ObjectRef<MutableList<invitePanelListBean>>().apply { element = mutableListOf() }
        // Tab 1 is shown first, so the adapter starts on greetItems.
        adapter?.data = greetItems.element

        // Fetches the next page only while the page is below the total; the reply sets both
        // counters from b and c and appends a non-empty a.
        refresh1.setOnLoadMoreListener {
            if (greetPage.element < greetTotalPage.element) {
                greetPage.element += 1
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 1, greetPage.element),
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            // finishLoadMore runs after the success(code) block whatever the code,
                            // and also when no page was requested.
                            success(code) {
                                data as invitePanelListData

                                greetPage.element = data.b
                                greetTotalPage.element = data.c

                                data.a?.isNotEmpty()?.isTrue {
                                    greetItems.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            refresh1.finishLoadMore()
                        }
                    })
            } else {
                refresh1.finishLoadMore()
            }
        }

        refresh2.setOnLoadMoreListener {
            if (friendPage.element < friendTotalPage.element) {
                friendPage.element += 1
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 2, friendPage.element),
                    object : CallBackAny {
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                data as invitePanelListData

                                friendPage.element = data.b
                                friendTotalPage.element = data.c

                                data.a?.isNotEmpty()?.isTrue {
                                    friendItems.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }

                            }

                            refresh2.finishLoadMore()
                        }
                    })
            } else {
                refresh2.finishLoadMore()
            }
        }

        refresh3.setOnLoadMoreListener {
            if (likePage.element < likeTotalPage.element) {
                likePage.element += 1
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 3, likePage.element),
                    object : CallBackAny {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun onBack(code: Int, msg: String?, data: Any?) {
                            success(code) {
                                data as invitePanelListData

                                likePage.element = data.b
                                likeTotalPage.element = data.c
                                data.a?.isNotEmpty()?.isTrue {
                                    likeItems.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            refresh3.finishLoadMore()
                        }
                    })

            } else {

                refresh3.finishLoadMore()
            }
        }

        line1.visible()
        line2.gone()
        line3.gone()

        // Each tab tap sets type, but it is read only once, by the opening request below.
        var type = 1


        text1.setOnClickListener {
            // Tab 1 never refetches on click. Its empty state comes only from what has already
            // been loaded into greetItems.
            if (greetItems.element.size > 0) {
                familyInviteNull.gone()
            } else {
                familyInviteNull.visible()
                nullText.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
            }

            type = 1
            text1.setTextColor(Color.parseColor("#000000"))
            text2.setTextColor(Color.parseColor("#AEAEB2"))
            text3.setTextColor(Color.parseColor("#AEAEB2"))
            line1.visible()
            line2.gone()
            line3.gone()

            // One adapter serves all three tabs. Showing tab 1 means pointing the adapter back at
            // greetItems and redrawing.
            adapter?.data = greetItems.element
            adapter?.notifyDataSetChanged()

            refresh1.visible()
            refresh2.gone()
            refresh3.gone()
        }

        // Tab 2 restyles the sheet, shows friendItems and fetches page 1 only while that list is
        // empty, and the reply decides the empty view. Later visits hide the empty view, since the
        // list already has rows.
        text2.setOnClickListener {
            type = 2

            text1.setTextColor(Color.parseColor("#AEAEB2"))
            text2.setTextColor(Color.parseColor("#000000"))
            text3.setTextColor(Color.parseColor("#AEAEB2"))
            line1.gone()
            line2.visible()
            line3.gone()
            refresh1.gone()
            refresh2.visible()
            refresh3.gone()
            adapter?.data = friendItems.element
            adapter?.notifyDataSetChanged()

            // The second tab loads its first page only on the first visit
            if (friendItems.element.size < 1) {
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 2, 1),
                    object : CallBackAny {
                        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                data as invitePanelListData
                                data.a?.isNotEmpty()?.isTrue {
                                    friendItems.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                                (friendItems.element.size > 0) isTrue {
                                    familyInviteNull.gone()
                                } otherWise {
                                    familyInviteNull.visible()
                                    nullText.text = "亲密度>30℃的密友才会显示到这里哦"
                                }
                            }
                        }
                    })
            } else {
                familyInviteNull.gone()
            }

        }

        // The empty view starts hidden, and the opening request decides whether tab 1 shows it.
        familyInviteNull.gone()

        // Tab 3 follows tab 2, but its empty-view check sits outside the success(code) block, so
        // it runs for any reply code.
        text3.setOnClickListener {
            type = 3
            text1.setTextColor(Color.parseColor("#AEAEB2"))
            text2.setTextColor(Color.parseColor("#AEAEB2"))
            text3.setTextColor(Color.parseColor("#000000"))
            line1.gone()
            line2.gone()
            line3.visible()
            refresh1.gone()
            refresh2.gone()
            refresh3.visible()
            adapter?.data = likeItems.element
            adapter?.notifyDataSetChanged()

            // The third tab loads its first page only on the first visit
            if (likeItems.element.size < 1) {
                presenter?.invitePanelList(
                    invitePanelListReq(CacheData.mUserId, 3, 1),
                    object : CallBackAny {
                        @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                        override fun onBack(code: Int, msg: String?, data: Any?) {

                            success(code) {
                                data as invitePanelListData
                                data.a?.isNotEmpty()?.isTrue {
                                    likeItems.element.addAll(data.a!!)
                                    adapter?.notifyDataSetChanged()
                                }
                            }

                            (likeItems.element.size > 0) isTrue {
                                familyInviteNull.gone()
                            } otherWise {
                                familyInviteNull.visible()
                                nullText.text = "还没有人喜欢你哦，\n多聊天提升用户注意力～"
                            }
                        }
                    })
            } else {
                familyInviteNull.gone()
            }
        }

        // Tab 1 is filled at open time: type is still 1 here, and greetPage is still 1. The
        // reply sets tab 1's page counters and decides whether the empty view is shown.
        presenter?.invitePanelList(
            invitePanelListReq(CacheData.mUserId, type, greetPage.element),
            object : CallBackAny {
                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onBack(code: Int, msg: String?, data: Any?) {

                    success(code) {
                        data as invitePanelListData
                        greetPage.element = data.b
                        greetTotalPage.element = data.c


                        data.a?.isNotEmpty()?.isTrue {
                            greetItems.element.addAll(data.a!!)
                            adapter?.notifyDataSetChanged()
                        }

                        (greetItems.element.size > 0) isTrue {
                            familyInviteNull.gone()
                        } otherWise {
                            familyInviteNull.visible()
                            nullText.text = "最近没有收到搭讪招呼\n你的缘分正在路上哦~"
                        }
                    }
                }
            })


        // The title view becomes a tutorial link that opens a web page through WebViewActivity.
        val invite: TextView = view.findViewById(R.id.title)
        invite.text = "玩法教程"
        invite.setOnClickListener {

            WebViewActivity.startWebViewUrlUI(context, "http://guide.example/invite/inviteJump.html")


        }

        // The opening request has already been sent by now; the view is attached and the dialog
        // shown only when mActivity is neither finishing nor destroyed.
        if (mActivity.isFinishing || mActivity.isDestroyed) {

        } else {
            dialog.setContentView(view)
            dialog.show()
        }
    }

    /**
     * 家族签到弹窗
     */
    fun showFamilySign(context: Activity, data: executeFamilySignData, callback: MsgCallback) {
        // Sign-in result card with data.a and data.b as its texts. The main button and text2 both
        // report 1 and close; the close icon only closes.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog = AlertDialog.Builder(context).setContentView(R.layout.dialog_family_sign)
            .setText(R.id.sign_dialog_text1, data.a).setText(R.id.sign_dialog_text3, data.b)
            .setOnClickListener(R.id.sign_dialog_close) {
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.sign_dialog_btn) {
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }.setOnClickListener(R.id.sign_dialog_text2) {
                callback.onUpdate(1)
                DialogManger.dismiss(dialog)
            }.location2().fullWidth2(AppUtils.dip2px(284f)).setHeight(325).show()
        BusinessHelper.addPageDialog(dialog, context)
    }

    /**
     * 家族通知弹窗
     */
    fun showFamilyNotice(context: Activity, notice: String) {
        // Notice card showing the given text. Its close button closes it, and because it is
        // cancelable, back closes it as well.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        dialog =
            AlertDialog.Builder(context).setContentView(R.layout.dialog_family_notice)
                .setText(R.id.notice_content, notice).setOnClickListener(R.id.notice_close) {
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
        // Sort and more-options sheet. The five sort items report 1 to 5 and the five more-options
        // rows report 6 to 10, each closing the sheet. type and sviptype only change styling and
        // which rows are visible after show.
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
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

        val tv1 = dialog?.getView(R.id.conversation_sort1) as RoundTextView?
        val tv2 = dialog?.getView(R.id.conversation_sort2) as RoundTextView?
        val tv3 = dialog?.getView(R.id.conversation_sort3) as RoundTextView?
        val tv4 = dialog?.getView(R.id.conversation_sort4) as RoundTextView?
        val tv5 = dialog?.getView(R.id.conversation_sort5) as RoundTextView?
        val wurao = dialog?.getView(R.id.con_more_wurao) as TextView?
        when (sviptype) {
            // sviptype 2 and 1 both show con_more_lin3 and kong_lin, and 2 labels the
            // do-not-disturb row as on. Any other value hides both.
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
        // type 1 to 5 gives that sort item the two-colour gradient and white text and resets the
        // other four to a plain background colour and black text; any other type leaves the
        // layout's styling.
        when (type) {
            1 -> {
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
        // EventBus delivers EventGiftInfo on the main thread only while this helper is registered,
        // which showPayNew keeps up until its offer is dismissed. The event closes whatever
        // general dialog is showing.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * First-recharge offer. It returns early when data.f is null, after resetDialog has already
     * closed any previous dialog. btn1 opens RechargeQuickPaymentDialog for the first item of
     * data.f, while the other buttons open further screens without closing the offer. A display is
     * reported on show, and again on dismiss unless btn1 was tapped.
     */
    fun showPayNew(
        context: Activity,
        data: FirstPayGiftCheckData,
        source: String
    ) {
        if (!AppUtil.isActivityRunning(context)) {
            return
        }
        resetDialog()
        if (data.f == null) {
            // 抓取判断是否为空
            return
        }
        // Reset on every open, so a pay tap in an earlier offer does not carry over.
        isClickRecharge = false
        // 成为观察者
        EventBus.getDefault().register(this)
        dialog = AlertDialog.Builder(context)
            .setContentView(R.layout.dialog_pay_new)
            .setText(R.id.newpay_title1, data.d)
            .setText(R.id.newpay_title2, data.e)
            .setText(R.id.newpay_btn1, data.b)
            .setOnClickListener(
                R.id.newpay_close
            ) { v: View ->
                RechargeDialogFirst().showSecondDialog(context, null)
                // The close button first opens RechargeDialogFirst's follow-up dialog and then
                // closes this offer.
                DialogManger.dismiss(dialog)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .location2()
            .setCancelable(true)
            .fullWidth2(AppUtils.dip2px(284f))
            .show()
        //记录弹窗
        BusinessHelper.addPageDialog(dialog, context)
        // Unregisters on every dismiss, and reports a display without recharge only when btn1 was
        // never tapped. Since the show itself already reports once, a dismissal without paying
        // reports twice in total.
        dialog?.setOnDismissListener {
            EventBus.getDefault().unregister(this@DialogHelper)

            // 未点击充值时上报
            if (!isClickRecharge) {
                ShenCeTrackHelper.recharge(source + "_新首充弹窗展示", false)
            }
        }
        ShenCeTrackHelper.recharge(source + "_新首充弹窗展示", false)
        val img = dialog?.getView<View>(R.id.newpay_img) as ImageView?
        val btn1 = dialog?.getView<View>(R.id.newpay_btn1) as TextView?
        val btn2 = dialog?.getView<View>(R.id.newpay_btn2) as TextView?
        val btn3 = dialog?.getView<View>(R.id.newpay_btn3) as TextView?
        val btn4 = dialog?.getView<View>(R.id.newpay_btn4) as TextView?
        val activity = context as FragmentActivity
        // data.f must hold at least one item whose first element is a RechargeCategoryBean2, and
        // context must be a FragmentActivity, or the index and these casts throw. The item is
        // copied field by field into the payment module's RechargeCategoryBean, with null h and j
        // turned into empty strings and true as the last argument.
        val bean2 = data.f!![0] as RechargeCategoryBean2
        val bean = RechargeCategoryBean(
            bean2.a,
            bean2.b,
            bean2.c,
            bean2.d,
            bean2.e,
            bean2.f,
            bean2.g,
            bean2.h ?: "",
            bean2.i,
            bean2.j ?: "",
            bean2.k,
            bean2.l,
            bean2.m,
            bean2.n,
            bean2.o,
            true
        )
        // Marks the recharge as tapped before opening the quick-payment fragment; the fragment's
        // callback closes this offer only when it passes 1.
        btn1?.setOnClickListener { v: View ->
            // 封装RechargeCategoryBean,复用快捷充值
            isClickRecharge = true
            val fragment = RechargeQuickPaymentDialog.newInstance(
                bean,
                source + "_新首充弹窗展示"
            ) { i: Int ->
                if (i == 1) {
                    DialogManger.dismiss(dialog)
                }
            }
            fragment.show(
                activity.supportFragmentManager,
                "RechargeQuickPaymentDialog"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // btn3, btn2 and btn4 open MFGT.gotoEtcActivity with source, the VIP center and the daily
        // reward page, each leaving the offer open and sending the click to tracking.
        btn3?.setOnClickListener { v: View? ->
            MFGT.gotoEtcActivity(source)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btn2?.setOnClickListener { v: View? ->
            AppUtils.startActivity(context, VipMemberCenterActivity::class.java, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        btn4?.setOnClickListener { v: View? ->
            //跳转签到页面
            AppUtils.startActivity(context, DailyRewardActivity::class.java, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The header image and btn2 appear only for non-null, non-empty data.a and data.c, and
        // btn2 takes data.c as its label.
        if (data.a != null && data.a != "") {
            img?.visibility = View.VISIBLE
            GlideUtilNew.load(img, data.a)
        } else {
            img?.visibility = View.GONE
        }
        if (data.c != null && data.c != "") {
            btn2?.visibility = View.VISIBLE
            btn2?.text = data.c
        } else {
            btn2?.visibility = View.GONE
        }
    }

    /**
     * Forwarders that unwrap Ref holders and pass their current contents to the helper's handlers.
     */
    companion object {
        /** DialogHelperItemChildClickListener: flag holds the tab flag, listData the shown rows, manageAdapter their adapter. */
        @Suppress("UNCHECKED_CAST")
        fun handleItemChildClick(
            flag: Ref.IntRef, helper: DialogHelper, data: getLiveRoomAdminListData, listData: Ref.ObjectRef<*>,
            manageAdapter: Ref.ObjectRef<*>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int
        ) = helper.onLiveManageItemClick(
            flag.element, data, listData.element as MutableList<getLiveRoomAdminListBean>,
            manageAdapter.element as LiveManageAdapter, position
        )

        /**
         * DialogHelperLoadMoreListener: the next page of the invite dialog's app tab (type 1) into its list
         * and adapter.
         */
        @Suppress("UNCHECKED_CAST")
        fun handleLoadMore(
            currentPage: Ref.IntRef, totalPage: Ref.IntRef, presenter: FamilyHomePresenter, items: Ref.ObjectRef<*>,
            inviteAdapter: Ref.ObjectRef<*>, refreshView: Ref.ObjectRef<*>, refreshLayout: RefreshLayout
        ) {
            // Same paging as the invite tabs, always for list type 1. Nothing is requested once
            // currentPage reaches totalPage; otherwise the next page is requested and the reply's
            // b and c replace both counters. Example: at 2 of 2 it only finishes loading; at 1 of
            // 2 it asks for page 2.
            val refresh = refreshView.element as SmartRefreshLayout?
            if (currentPage.element >= totalPage.element) {
                refresh?.finishLoadMore()
                return
            }
            currentPage.element += 1
            presenter.invitePanelList(invitePanelListReq(CacheData.mUserId, 1, currentPage.element), object : CallBackAny {
                override fun onBack(code: Int, msg: String?, data: Any?) {
                    if (code == 0) {
                        val dataT = data as invitePanelListData
                        currentPage.element = dataT.b
                        totalPage.element = dataT.c
                        if (dataT.a != null && dataT.a!!.size > 0) {
                            (items.element as MutableList<invitePanelListBean>?)?.addAll(dataT.a!!)
                            (inviteAdapter.element as FamilyInviteAdapter).notifyDataSetChanged()
                        }
                    }
                    // finishLoadMore runs for any code, so the footer leaves its loading state
                    // after every reply.
                    refresh?.finishLoadMore()
                }
            })
        }
    }
}
