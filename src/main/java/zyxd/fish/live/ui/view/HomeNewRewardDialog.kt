/*
 * Builds and shows the home-screen verification prompts: a three-part verification dialog, a
 * video-verification dialog and a dialog that invites a host to verify. showThreeVerify,
 * showNoVerifyDialog and showVideoVerifyDialog share the single dialog field. Each first calls
 * resetDialog, which dismisses and clears any earlier dialog and checks that the activity is
 * running, then builds an AlertDialog whose button handlers call dismiss. showThreeVerifyHome
 * instead builds a local, non-cancelable dialog and reports back through its callback with
 * onBack(5). Both three-verification paths end in setThreeVerifyDialogStyle, which fills the
 * title, background, four tips and icons from type and CacheData.mSex.
 */
package zyxd.fish.live.ui.view

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.dialog.AlertDialog
import com.callenia.baselibrary.helper.SwitchHelper
import com.callenia.baselibrary.manager.DialogManger
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.LogUtil
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.zysj.tcyda.R

import zyxd.fish.live.callback.MsgCallback
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.manager.HomeDialogData
import zyxd.fish.live.manager.LoginManger
import zyxd.fish.live.page.PersonaCentreManager
import zyxd.fish.live.ui.activity.VerifyCentrePage
import zyxd.fish.live.utils.AppUtil

class HomeNewRewardDialog {
    /**
     * Holds the dialog from the latest showThreeVerify, showNoVerifyDialog or
     * showVideoVerifyDialog call, so only one of them is tracked at a time; the dialog from
     * showThreeVerifyHome is never stored here.
     */
    private var dialog: AlertDialog? = null
    private val TAG = "首页新人奖励弹框"
    /**
     * Called from the handlers of the field-based dialogs, and by callers from outside; it has no
     * effect on a dialog built by showThreeVerifyHome.
     */
    fun dismiss() {
        DialogManger.dismiss(dialog)
    }

    /**
     * Clears the old dialog before checking the activity, so the field is emptied even when false
     * is returned, unless dismissing throws, in which case the exception is printed and dialog
     * keeps its old value. The result is true only when AppUtil.isActivityRunning accepts the
     * activity.
     */
    private fun resetDialog(activity: Activity?): Boolean {
        try {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    DialogManger.dismiss(dialog)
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
     * 三项认证
     */
    fun showThreeVerifyDialog(activity: Activity?, type: Int, iCallback: CallbackInt?) {
        LogUtil.logLogic(TAG, "三项认证弹框--页面= $type")
        // Type 1 shows the three-verification dialog when mSex is 0 or verifyType is 1, and
        // otherwise the video-verification dialog. Any other type goes straight to
        // showThreeVerify. Example: type 1, mSex 1, verifyType 0 leads to showVideoVerifyDialog.
        if (type == 1) {
            if (CacheData.mSex == 0) {
                //女号
                showThreeVerify(activity, type, iCallback)
            } else {
                //男号 真人认证需要判断一下，已经真人认证过，直接显示默认View
                if (CacheData.verifyType == 1) {//已真人认证
                    showThreeVerify(activity, type, iCallback)
                } else {
                    //视频认证弹框
                    showVideoVerifyDialog(activity)
                }
            }
        } else {
            showThreeVerify(activity, type, iCallback)
        }
    }

    /**
     * Like the other show methods, this one calls resetDialog first, so a dialog still showing
     * from an earlier call is dismissed before the field is overwritten.
     * iCallback is never invoked here.
     */
    fun showThreeVerify(activity: Activity?, type: Int, iCallback: CallbackInt?) {
        if (!resetDialog(activity)) return
        dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_three_verify)
            .setOnClickListener(R.id.three_verify_close) { v: View? ->
                dismiss()

                // Click tracking runs after the handler's own work, in this and every other
                // handler of the class.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .setOnClickListener(R.id.three_verify_sure) { v: View? ->
                dismiss()
                // The type captured when the dialog was built picks the target page; the dialog is
                // already dismissed here, and a type other than 1, 2 or 3 only dismisses and
                // tracks.
                when (type) {
                    1 -> {
                        LogUtil.logLogic(
                            TAG,
                            "三项认证弹框--跳转真人认证页面:" + CacheData.verifyType
                        )
                        if (CacheData.verifyType == 1) {//认证过了
                            AppUtil.startRealPersonPage()
                        } else {//未认证
                            LoginManger.startActivity(activity, 3, false)
                        }
                    }

                    2 -> {
                        LogUtil.logLogic(
                            TAG,
                            "三项认证弹框--跳转实名认证页面 + verifyType:" + CacheData.verifyType
                        )
                        // The woman-flow real-name page needs both mSex 0 and verifyType 1; mSex 0
                        // with any other verifyType falls through to the man-flow call.
                        if (CacheData.mSex == 0 && CacheData.verifyType == 1) {//女号
                            LogUtil.logLogic(TAG, "三项认证弹框--女号--跳转支付宝实名认证页面")
                            AppUtil.goToRealNameVerifyWoman(activity, "", "首页认证弹窗")
                        } else {
                            AppUtil.goToRealNameVerifyMan(activity, "", "首页认证弹窗", false, "")
                        }
                    }

                    3 -> {
                        LogUtil.logLogic(TAG, "三项认证弹框--跳转手机认证页面")
                        LoginManger.startActivity(activity, 1, false)

                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .show()
        // Styling runs after show() so the views of the shown dialog get their text and icons. If
        // it ran before show(), the dialog field would not yet hold the new dialog.
        setThreeVerifyDialogStyle(dialog, type)
    }

    /**
     * This method neither reads nor resets the dialog field, so its dialog can be on screen
     * together with one tracked there. With type 1 and the real-person switch at 1, nothing is
     * shown and onBack(5) is reported at once.
     */
    fun showThreeVerifyHome(activity: Activity?, iCallback: CallbackInt?, type: Int) {
        if (!AppUtil.isActivityRunning(activity)) return
        if (type == 1 && SwitchHelper.getRealPersonVerify() == 1) {//真人认证
            if (iCallback != null) {
                iCallback.onBack(5)
            }
            return
        }
        // Set before the dialog is built; this class only ever sets it to true.
        CacheData3.showVerifyDialog = true
        // create() instead of show() lets the handlers and styling be attached before the dialog
        // appears, and lets show() be wrapped in try below. Being non-cancelable, it can only be
        // closed through the close or sure views.
        val dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_three_verify)
            .setCancelable(false)
            .create()
        val closeView = dialog.getView<ImageView>(R.id.three_verify_close)
        // Closing without acting still reports 5, the same value every other path of this method
        // sends.
        closeView.setOnClickListener { v: View? ->
            if (dialog != null) dialog.dismiss()
            if (iCallback != null) {
                iCallback.onBack(5)
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        val sureView =
            dialog.getView<LinearLayout>(R.id.three_verify_sure)
        sureView.setOnClickListener { v: View? ->
            if (dialog != null) {
                dialog.dismiss()
            }
            when (type) {
                1 -> {
                    if (CacheData.verifyType == 1) {//认证过了
                        LogUtil.logLogic(
                            TAG,
                            "三项认证弹框--页面=跳转真人认证页面:" + CacheData.verifyType
                        )
                        // Switch 0 or 2 opens the real-person page. Switch 3 opens
                        // VerifyCentrePage on ZyBaseAgent.activity rather than the passed
                        // activity, and only if that page is not finishing. Any other value opens
                        // nothing, yet onBack(5) still runs below.
                        when (SwitchHelper.getRealPersonVerify()) {
                            0, 2 -> AppUtil.startRealPersonPage()
                            3 -> {
                                val mCurActivity = ZyBaseAgent.activity
                                if (!AppUtils.isPageFinish(mCurActivity)) {
                                    AppUtils.startActivity(
                                        mCurActivity,
                                        VerifyCentrePage::class.java,
                                        false
                                    )
                                }
                            }
                        }
                    } else {//未认证
                        LoginManger.startActivity(activity, 3, false)
                    }
                    if (iCallback != null) {
                        iCallback.onBack(5)
                    }
                }

                2 -> {
                    LogUtil.logLogic(TAG, "三项认证弹框--跳转实名认证页面")
                    if (CacheData.mSex == 0 && CacheData.verifyType == 1) {//女号
                        LogUtil.logLogic(TAG, "三项认证弹框--女号--跳转支付宝实名认证页面")
                        AppUtil.goToRealNameVerifyWoman(activity, "", "首页认证弹窗2")
                    } else {
                        AppUtil.goToRealNameVerifyMan(activity, "", "首页认证弹窗2", false, "")
                    }
                    // Types 2 and 3 clear HomeDialogData.showingDialog before reporting; type 1
                    // and the close view leave it unchanged.
                    HomeDialogData.showingDialog = false
                    if (iCallback != null) {
                        iCallback.onBack(5)
                    }
                }

                3 -> {
                    LogUtil.logLogic(TAG, "三项认证弹框--跳转手机认证页面")
                    LoginManger.startActivity(activity, 1, false)
                    HomeDialogData.showingDialog = false
                    if (iCallback != null) {
                        iCallback.onBack(5)
                    }
                }

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        // Styled before show() here because the dialog is a local value that already exists after
        // create().
        setThreeVerifyDialogStyle(dialog, type)
        // If show() throws, the exception is printed and onBack(5) still fires, so the caller gets
        // the same value as when the user closes the dialog.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            if (iCallback != null) {
                iCallback.onBack(5)
            }
        }
    }

    /**
     * hostId is passed on to requestNoticeAuth with the fixed 4 and the message text; when
     * PersonaCentreManager returns no helper, the sure button only dismisses.
     */
    fun showNoVerifyDialog(
        activity: Activity?,
        hostId: Long,
        iMsgCallback: MsgCallback?
    ) {
        if (!resetDialog(activity)) return
        dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_close_style6)
            .setOnClickListener(R.id.btn_sure) { v: View? ->
                dismiss()
                val helper = PersonaCentreManager.getHelper()
                if (helper != null) {
                    helper.requestNoticeAuth(
                        hostId,
                        4,
                        "已成功邀请ta去真人认证"
                    )
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .setOnClickListener(R.id.btn_cancel) { v: View? ->
                dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .show()
    }

    /**
     * 视频认证弹框
     */
    fun showVideoVerifyDialog(activity: Activity?) {
        // Any type-1 call of showThreeVerifyDialog for a user with mSex not 0 and verifyType not 1
        // ends here.
        if (!resetDialog(activity)) return
        // The sure handler starts the page before dismissing, the reverse of the other handlers,
        // and uses the activity captured when the dialog was built.
        dialog = AlertDialog.Builder(activity)
            .setContentView(R.layout.dialog_video_verify)
            .setOnClickListener(R.id.video_verify_close) { v: View? ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            .setOnClickListener(R.id.video_verify_sure) { v: View? ->
                //去视频认证页面
                LoginManger.startActivity(activity, 3, false)
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }.show()

    }

    /**
     * 设置三项认证弹框样式
     *
     * @param type   1.真人认证 2.实名认证 3.手机认证
     */
    fun setThreeVerifyDialogStyle(dialog: AlertDialog?, type: Int) {
        // Background and title follow type, with any value other than 2 or 3 taking the type-1
        // assets, while the four tip texts and icons follow only CacheData.mSex: 0 picks one set
        // and any other value the other. Example: type 3 with mSex 1 gives the phone background
        // and title with the man tips and base_ icons. Each view is null-checked, so a layout
        // lacking an id just skips that step.
        if (dialog == null) return
        // Every when branch assigns resId and strTop, and both mSex branches overwrite all four
        // drawIds, so the initial null and zeros are never used.
        var resId: Int
        var strTop: String? = null
        val strOne: String
        val strTwo: String
        val strThree: String
        val strFour: String
        var drawId1 = 0
        var drawId2 = 0
        var drawId3 = 0
        var drawId4 = 0
        when (type) {
            2 -> {
                resId = R.mipmap.dialog_three_verify_name
                strTop = AppUtils.getString(R.string.three_verify_btn_real_name)
            }

            3 -> {
                resId = R.mipmap.dialog_three_verify_phone
                strTop = AppUtils.getString(R.string.three_verify_btn_photo)
            }

            else -> {
                resId = R.mipmap.dialog_three_verify_man
                strTop = AppUtils.getString(R.string.three_verify_btn_real_man)
            }
        }
        //背景
        val dialogThreeTop =
            dialog.getView<LinearLayout>(R.id.dialogThreeTop)
        if (dialogThreeTop != null) {
            dialogThreeTop.setBackgroundResource(resId)
        }
        //顶部提示语
        val threeVerifyBtn =
            dialog.getView<TextView>(R.id.threeVerifyBtn)
        if (threeVerifyBtn != null) {
            threeVerifyBtn.text = strTop
        }
        if (CacheData.mSex == 0) {//女号
            strOne = AppUtils.getString(R.string.three_verify_woman_tip1)
            strTwo = AppUtils.getString(R.string.three_verify_woman_tip2)
            strThree = AppUtils.getString(R.string.three_verify_woman_tip3)
            strFour = AppUtils.getString(R.string.three_verify_woman_tip4)
            drawId1 = R.mipmap.dialog_three_verify_icon1
            drawId2 = R.mipmap.dialog_three_verify_icon2
            drawId3 = R.mipmap.dialog_three_verify_icon3
            drawId4 = R.mipmap.dialog_three_verify_icon4
        } else {//男号
            strOne = AppUtils.getString(R.string.three_verify_man_tip1)
            strTwo = AppUtils.getString(R.string.three_verify_man_tip2)
            strThree = AppUtils.getString(R.string.three_verify_man_tip3)
            strFour = AppUtils.getString(R.string.three_verify_man_tip4)
            drawId1 = R.mipmap.base_dialog_three_verify1_man_ic
            drawId2 = R.mipmap.base_dialog_three_verify2_man_ic
            drawId3 = R.mipmap.base_dialog_three_verify3_man_ic
            drawId4 = R.mipmap.base_dialog_three_verify4_man_ic
        }
        //文字
        val tvthreeVerifyTip1 =
            dialog.getView<TextView>(R.id.threeVerifyTip1)
        if (tvthreeVerifyTip1 != null) {
            tvthreeVerifyTip1.text = strOne
        }
        val tvthreeVerifyTip2 =
            dialog.getView<TextView>(R.id.threeVerifyTip2)
        if (tvthreeVerifyTip2 != null) {
            tvthreeVerifyTip2.text = strTwo
        }
        val tvthreeVerifyTip3 =
            dialog.getView<TextView>(R.id.threeVerifyTip3)
        if (tvthreeVerifyTip3 != null) {
            tvthreeVerifyTip3.text = strThree
        }
        val tvthreeVerifyTip4 =
            dialog.getView<TextView>(R.id.threeVerifyTip4)
        if (tvthreeVerifyTip4 != null) {
            tvthreeVerifyTip4.text = strFour
        }
        //图片
        val ivthreeVerifyTip1 =
            dialog.getView<TextView>(R.id.threeVerifyTip1)
        if (ivthreeVerifyTip1 != null) {
            val drawable1 = AppUtils.getLocalDrawable(drawId1)
            ivthreeVerifyTip1.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null)
        }
        val ivthreeVerifyTip2 =
            dialog.getView<TextView>(R.id.threeVerifyTip2)
        if (ivthreeVerifyTip2 != null) {
            val drawable2 = AppUtils.getLocalDrawable(drawId2)
            ivthreeVerifyTip2.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null)
        }
        val ivthreeVerifyTip3 =
            dialog.getView<TextView>(R.id.threeVerifyTip3)
        if (ivthreeVerifyTip3 != null) {
            val drawable3 = AppUtils.getLocalDrawable(drawId3)
            ivthreeVerifyTip3.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null)
        }
        val ivthreeVerifyTip4 =
            dialog.getView<TextView>(R.id.threeVerifyTip4)
        if (ivthreeVerifyTip4 != null) {
            val drawable4 = AppUtils.getLocalDrawable(drawId4)
            ivthreeVerifyTip4.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null)
        }
    }
}
