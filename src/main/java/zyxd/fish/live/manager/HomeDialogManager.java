/*
 * Decides, one prompt at a time, whether each home-screen prompt should appear: location
 * permission, daily sign-in, daily greeting, teenager mode, overlay permission, promotion banner,
 * returning-user gift, app update, video prompt, avatar upload and three verification prompts.
 * Each one is either shown or skipped with an immediate report. Each public method takes a
 * CallbackInt and reports an integer through it, usually 0 when the prompt is skipped or closed,
 * which lets the caller decide what to run next. Repeats are limited by shared state: session
 * flags in CacheData3 and CacheData, and dates or booleans stored through SpUtils2. When data is
 * not loaded yet, a method starts the matching init or fetch and continues on ZyBaseAgent.HANDLER
 * once the result arrives.
 */
package zyxd.fish.live.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.MyTabRes;
import com.callenia.baselibrary.bean.ReComebackInfo;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.helper.SwitchHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.dialog.AvatarTipDialog;
import zyxd.fish.live.page.YoungModelManager;
import zyxd.fish.live.ui.view.HomeNewRewardDialog;
import zyxd.fish.live.utils.AppUpdateInit;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.TaskInit;

/**
 * 首页弹窗管理，结果统一通过 CallbackInt 回调
 */
public class HomeDialogManager {

    private final String TAG = "HomeDialogManager_";


    /**
     * 申请定位权限
     */
    public void applyPermissionLocation(CallbackInt callbackInt) {
        // The activity comes from ZyBaseAgent rather than a parameter; with no activity, or one
        // that is finishing, the method returns without calling callbackInt at all.
        Activity activity = ZyBaseAgent.getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        InitConfig.isChangeOnePermission();
        // Once-per-day gate: today's date as "yy-MM-dd" is compared with the date stored at the
        // last request, and a match reports 2 without asking again.
        String today = AppUtil.getDate(System.currentTimeMillis(), "yy-MM-dd");
        String dateCallBack = SpUtils2.INSTANCE.getString(SpKey.KEY_SHOW_LOCATION_TODAY_GIRL, "");
        if (TextUtils.equals(today, dateCallBack)) {
            //代表请求过当前权限
            if (callbackInt != null) {
                callbackInt.onBack(2);
            }
            return;
        }
        // The date is stored before the request is made, so even when the request is denied or
        // auto-request is off, the prompt is not retried until the date changes.
        SpUtils2.INSTANCE.putString(SpKey.KEY_SHOW_LOCATION_TODAY_GIRL, today);
        //同时请求精确和粗略定位权限
        CallbackInt callbackFinal = integer -> {
            if (callbackInt != null) {
                //申请权限成功
                if (integer == 1) {
                    callbackInt.onBack(0);
                } else {
                    //申请权限失败
                    callbackInt.onBack(1);
                }
            }
        };
        // When ConfigValue disables automatic location checks, no system request is made and the
        // caller gets 1, the same code as a denial.
        if (ConfigValue.autoCheckLocation()) {
            PermissionAgent.request(activity, callbackFinal, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            if (callbackInt != null) {
                //不自动申请定位权限
                callbackInt.onBack(1);
            }
        }
    }

    /**
     * 每日签到弹窗
     */
    public void showDailySign(Activity activity, CallbackInt callbackInt) {
        // Session flag in CacheData3: once set, later calls report 0 immediately.
        if (CacheData3.INSTANCE.isShowDailySign()) {
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        TaskInit taskInit = new TaskInit();
        // With no task info loaded yet, TaskInit is initialised first and the decision runs on
        // ZyBaseAgent.HANDLER when loading ends; otherwise the same checks run synchronously.
        if (taskInit.getInitInfo() == null) {
            taskInit.init(state -> ZyBaseAgent.HANDLER.post(() -> {
                if (!taskInit.isShowDailySign()) {
                    if (callbackInt != null){
                        callbackInt.onBack(0);
                    }
                    return;
                }
                // The flag is set before the dialog is requested, so a second call in the same
                // session skips even if the sign dialog never appears.
                CacheData3.INSTANCE.setShowDailySign(true);
                DailySignHelper dailySign = HomePageData.getDailySign();
                if (dailySign != null) {
                    // showSignDialog receives callbackInt and a source label, so the result code
                    // comes from the sign helper.
                    dailySign.showSignDialog(activity,"首页弹窗",callbackInt);
                }
            }));
        } else {
            if (!taskInit.isShowDailySign()) {
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
                return;
            }
            CacheData3.INSTANCE.setShowDailySign(true);
            DailySignHelper dailySign = HomePageData.getDailySign();
            if (dailySign == null) {
                return;
            }
            dailySign.showSignDialog(activity,"首页弹窗",callbackInt);
        }
    }

    /**
     * 每日打招呼（缘分）
     */
    public void showDailyHello(Activity activity, CallbackInt callbackInt){
        // Shows when today's date is empty, differs from the date stored for the greeting, or the
        // stored count is above 0. For example, a stored date equal to today with a count of 0
        // reports 0 and shows nothing.
        String date = AppUtils.getDate();
        int count = SpUtils2.INSTANCE.getInt(SpKey.KEY_DAILY_SHOW_YUAN_FEN_COUNT, 0);
        String currentDataStr = SpUtils2.INSTANCE.getString(SpKey.KEY_DAILY_SHOW_YUAN_FEN_DATE, "");
        if (TextUtils.isEmpty(date) || !TextUtils.equals(date, currentDataStr) || count > 0) {
            CacheData3.INSTANCE.setShowDailyHello(true);
            // Any previous TodayFateManager helper is released and a new TodayFateHelper
            // registered before the list is loaded, and that helper reports to callbackInt.
            TodayFateManager.release();
            TodayFateHelper repository = new TodayFateHelper();
            TodayFateManager.setHelper(repository);
            repository.getChatUpListMan(activity,2,"首页弹窗",callbackInt);
        } else {
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
        }
    }

    /**
     * 青少年模式
     */
    public void teenagerModel(Activity activity, CallbackInt callbackInt){
        // Delegates entirely; the result code comes from YoungModelManager.
        new YoungModelManager().show(activity,callbackInt);
    }


    /**
     * 申请悬浮窗权限提示
     */
    public void applyPermissionWindowFloat(Activity activity, CallbackInt callbackInt) {
        // Three cases report 0 and show nothing: the overlay prompt switched off in HomeInit, a
        // cached sex value of 1, or overlay permission already granted.
        if (!HomeInit.isShowWindowFloat()){
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        if (CacheData.INSTANCE.getMSex() == 1) {
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
        } else {
            // The prompt dialog takes no callback, so nothing is reported to callbackInt from this
            // branch.
            showApplyPermissionWindowFloat(activity);
        }
    }

    /**
     * Shows a non-cancelable bottom sheet whose one wired button sends the user to the system
     * overlay settings.
     */
    private void showApplyPermissionWindowFloat(Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.dialog_home_quanxian)
                .setCancelable(false)
                .fromBottom(true)
                .create();

        // Confirm dismisses the sheet, clears HomeDialogData.showingDialog and opens the overlay
        // permission screen for this package with request code 122, so the result returns to the
        // host activity's onActivityResult under code 122.
        alertDialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            try {
                alertDialog.dismiss();
                HomeDialogData.showingDialog = false;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.zysj.tcyda"));
                activity.startActivityForResult(intent, 122);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Tracking sits outside the try, so the click is recorded even when starting the
            // settings screen throws.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A failure to show the sheet is only printed.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告弹窗
     */
    public void advertisement(Activity activity, CallbackInt callbackInt){
        // Without a banner, or with an empty image URL, there is nothing to show, so the caller
        // gets 0.
        banner bannerInfo = HomeInit.getAdvertisement();
        if (bannerInfo == null || TextUtils.isEmpty(bannerInfo.getImg())){
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
            return;
        }

        // The stored timestamp and the current time are compared as millisecond strings through
        // AppUtil.isSameData; a stored value of 0 or less skips the comparison, so this check
        // never blocks before a time has been stored.
        long time = CacheData.INSTANCE.getActivityQiXiValue();
        String timeOne = String.valueOf(System.currentTimeMillis());
        boolean isDialog = false;
        if (time > 0) {
            isDialog = AppUtil.isSameData(timeOne, String.valueOf(time));
        }
        if (isDialog){
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }

        // A second gate: once the show flag in CacheData is set, the banner is suppressed as well.
        boolean actShow = CacheData.INSTANCE.getActivityQiXiShow();
        if (actShow){
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        // The image URL, the shown flag and the jump URL are written to CacheData before
        // FestivalManager shows the dialog and reports to callbackInt.
        CacheData.INSTANCE.setActDialogPicUrl(bannerInfo.getImg());
        CacheData.INSTANCE.setActivityQiXiShow(true);
        CacheData.INSTANCE.setActDialogPicJumpUrl(bannerInfo.getUrl());
        FestivalManager manager = new FestivalManager();
        manager.show(activity,callbackInt);
    }

    /**
     * 回归礼物弹窗
     */
    public void reComebackGift(Activity activity, CallbackInt callbackInt){
        // Session flag, set once a returning-user gift dialog has been shown, so later calls
        // report 0.
        if (CacheData3.INSTANCE.isShowReComebackGift()){
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        TaskInit taskInit = new TaskInit();
        ReComebackInfo reInfo = taskInit.getReComebackGiftInfo();
        // Cached gift info is used directly; getC() acts as the on switch, and false reports 0.
        if (reInfo != null) {
            if (reInfo.getC()) {
                showReComebackGift(activity,reInfo,callbackInt);
            } else {
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
            }
            return;
        }
        // With no cached info, TaskInit loads it and the check repeats on ZyBaseAgent.HANDLER. A
        // state of 0, or info that is still missing, reports 0.
        taskInit.init(state -> ZyBaseAgent.HANDLER.post(() -> {
            ReComebackInfo reComebackInfo = taskInit.getReComebackGiftInfo();
            if (reComebackInfo == null || state == 0) {
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
                return;
            }
            if (!reComebackInfo.getC()) {
                //关闭状态
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
                return;
            }
            showReComebackGift(activity,reComebackInfo,callbackInt);
        }));
    }

    /**
     * Fills the two text fields from getA() and getB(), and wires both the close and the next
     * button to dismiss and report 0.
     */
    private void showReComebackGift(Activity activity, ReComebackInfo reInfo, CallbackInt callbackInt){
        AlertDialog comeBackGiftDialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.re_comeback_rewards_gift_view)
                .setCancelable(false)
                .fromBottom(true)
                .create();
        View closeView = comeBackGiftDialog.findViewById(R.id.home_gold_close);
        View reComeBackGiftBtn = comeBackGiftDialog.findViewById(R.id.home_gold_next);
        TextView leftA = (TextView) comeBackGiftDialog.findViewById(R.id.home_gold_text1);
        TextView rightB = (TextView) comeBackGiftDialog.findViewById(R.id.home_gold_text2);
        leftA.setText(reInfo.getA());
        rightB.setText(reInfo.getB());
        // Both buttons behave the same way; tracking runs outside the try, so it happens even if
        // dismiss or the callback throws.
        reComeBackGiftBtn.setOnClickListener(v -> {
            try {
                comeBackGiftDialog.dismiss();
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        closeView.setOnClickListener(v -> {
            try {
                comeBackGiftDialog.dismiss();
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The shown flag is set and the cached gift info cleared only after show() returns. If
        // show() throws, neither changes and the caller still gets 0, so the prompt sequence
        // continues.
        try {
            comeBackGiftDialog.show();
            CacheData3 cacheData3 = CacheData3.INSTANCE;
            cacheData3.setShowReComebackGift(true);
            cacheData3.setReComebackGiftInfo("");
        } catch (Exception e) {
            e.printStackTrace();
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
        }
    }

    /**
     * 更新弹窗
     */
    public void checkUpdate(Activity activity, CallbackInt callbackInt){
        // A cached VersionInfo is used at once; otherwise it is fetched, startUpdate runs on
        // ZyBaseAgent.HANDLER, and a null result reports 0.
        VersionInfo version = AppUpdateInit.getCheckVersion();
        if (version == null) {
            AppUpdateInit.getCheckVersion(o -> ZyBaseAgent.HANDLER.post(() -> {
                if (o == null) {
                    if (callbackInt != null){
                        callbackInt.onBack(0);
                    }
                    return;
                }
                startUpdate(activity,(VersionInfo) o,callbackInt);
            }));
        } else {
            startUpdate(activity,version,callbackInt);
        }
    }

    private void startUpdate(Activity activity,VersionInfo o,CallbackInt callbackInt){
        // getA() is the update type, getC() the download URL, getD() the version code and getB()
        // the update text. An empty download URL is treated like type 0 even when the type asks
        // for an update.
        int updateType = o.getA();
        String downUrl = o.getC();
        String versionCode = o.getD();
        String inform = o.getB();
        //0：不更新；1：提示；2：强制更新
        if (updateType == 0 || TextUtils.isEmpty(downUrl)) {
            //不更新的情况
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        if (updateType == 1) {
            //软更新的情况，只弹一次
            // A soft update is offered once per session; the flag is set before the dialog
            // appears.
            if (CacheData3.INSTANCE.isShowUpdateApp()) {
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
                return;
            } else {
                CacheData3.INSTANCE.setShowUpdateApp(true);
            }
        }
        // Only type 2 maps to forceUpdate 1, so type 1 gives 0 and type 2 gives 1. A nonzero type
        // other than 1 or 2 passes both gates above without the once-per-session check and becomes
        // a non-forced update.
        int forceUpdate = updateType == 2 ? 1 : 0;
        AppUpdate update = new AppUpdate.Builder()
                .newVersionUrl(downUrl)
                .isSilentMode(false)
                .newVersionCode(versionCode)
                .updateInfo(inform)
                .updateResourceId(R.layout.dialog_update)
                .forceUpdate(forceUpdate)
                .build();
        // UpdateManager receives callbackInt, so the result after the update dialog comes from it.
        UpdateManager manager = new UpdateManager();
        manager.startUpdate(activity,update,callbackInt);
    }

    /**
     * 视频弹窗
     */
    public void videoShow(Activity activity, MyTabRes myTableRes, CallbackInt callbackInt){
        // Null tab data, or getA() false, reports 0.
        if (myTableRes == null || !myTableRes.getA()){
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        if (myTableRes.getA()) {
            // Cancelable dialog; the dismiss listener is the one place that reports 0, so closing,
            // confirming and pressing back all report through it.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setContentView(R.layout.dialog_video_show)
                    .setCancelable(true)
                    .create();
            alertDialog.setOnClickListener(R.id.closeDialog, v -> {
                alertDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            alertDialog.setOnClickListener(R.id.sureBtn, v -> {
                alertDialog.dismiss();
                // Confirm dismisses first, then opens the video cover screen via MFGT.
                MFGT.INSTANCE.gotoVideoCoverAt(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            alertDialog.setOnDismissListener(dialog -> {
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
            });
            try {
                alertDialog.show();
            } catch (Exception e) {
                // If show() throws, the dialog was never shown and the dismiss listener has
                // nothing to report, so 0 is reported here directly.
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
            }
        }
    }

    /**
     * 上传头像
     */
    public void uploadAvatar(Activity activity, MyTabRes myTableRes, CallbackInt callbackInt){
        // Null tab data, or getB() false, reports 0.
        if (myTableRes == null || !myTableRes.getB()){
            if (callbackInt != null){
                callbackInt.onBack(0);
            }
            return;
        }
        if (myTableRes.getB()) {
            // Once-per-day gate: when the stored prompt time falls on the same day as now
            // according to AppUtils.isSameData, the method reports 0.
            long value = CacheData3.INSTANCE.getUploadAvatarTime();
            String currentTimeString = String.valueOf(System.currentTimeMillis());
            String oldString = String.valueOf(value);
            if (AppUtils.isSameData(currentTimeString, oldString)) {
                if (callbackInt != null){
                    callbackInt.onBack(0);
                }
                return;
            }
            // The timestamp is stored before the dialog appears, so the day counts as used even if
            // showing fails.
            CacheData3.INSTANCE.setUploadAvatarTime(System.currentTimeMillis());
            AvatarTipDialog child = AvatarTipDialog.Companion.newInstance(callbackInt);
            // The cast requires activity to be a FragmentActivity; any other Activity throws
            // ClassCastException here. The dialog fragment is given callbackInt and reports to it.
            child.show(((FragmentActivity) activity).getSupportFragmentManager(), "AvatarTipDialog");
        }
    }

    /**
     * 真人认证
     */
    public void verifyRealPerson(Activity activity, CallbackInt callbackInt){
        // Switch value 0 turns the verification prompts off; for the real-person prompt this
        // reports 3.
        if (SwitchHelper.INSTANCE.getHomeAuthDialog() == 0) {
            if (callbackInt != null){
                callbackInt.onBack(3);
            }
            return;
        }
        // The check runs before and again after HomeInit.init, because the refreshed data may show
        // the user is already verified.
        if (isVerifyRealPerson(callbackInt)) {
            return;
        }
        HomeInit.init("首页真人认证弹框--",state -> {
            if (isVerifyRealPerson(callbackInt)) {
                return;
            }
            ZyBaseAgent.HANDLER.post(() -> {
                // If the activity is no longer running by the time the post executes, callbackInt
                // is not called.
                if (!AppUtil.isActivityRunning(activity)){
                    return;
                }
                int dialogType = SwitchHelper.INSTANCE.getHomeAuthDialog();
                // Type 2 shows the prompt at most once: the boolean under
                // KEY_HOME_VERIFY_REAL_PERSON is set before showing, and later calls report 3.
                // Other nonzero types show it each time the earlier checks pass.
                if (dialogType == 2) {
                    if (SpUtils2.INSTANCE.getBoolean(SpKey.KEY_HOME_VERIFY_REAL_PERSON, false)) {
                        if (callbackInt != null) {
                            callbackInt.onBack(3);
                        }
                        return;
                    }
                    SpUtils2.INSTANCE.putBoolean(SpKey.KEY_HOME_VERIFY_REAL_PERSON, true);
                }
                if (callbackInt != null) {
                    // The dialog is only created when callbackInt is non-null; this prompt passes
                    // 1, the real-name prompt 2 and the phone prompt 3.
                    new HomeNewRewardDialog().showThreeVerifyHome(activity, callbackInt, 1);
                }
            });
        });
    }

    /**
     * Returns true when the caller should stop. A verification dialog already marked shown reports
     * 5, and an already verified real person reports 3 (or 5 if the shown flag is set).
     */
    private boolean isVerifyRealPerson(CallbackInt callbackInt) {
        if (CacheData3.INSTANCE.isShowVerifyDialog()){
            if (callbackInt != null) {
                callbackInt.onBack(5);
            }
            return true;
        }
        if (HomeInit.isVerifyRealPerson()) {
            if (CacheData3.INSTANCE.isShowVerifyDialog()){
                if (callbackInt != null) {
                    callbackInt.onBack(5);
                }
            } else if (callbackInt != null) {
                callbackInt.onBack(3);
            }
            return true;
        }
        return false;
    }

    /**
     * 实名认证
     */
    public void verifyRealName(Activity activity, CallbackInt callbackInt){
        // Same flow as verifyRealPerson, but with code 4 and KEY_HOME_VERIFY_REAL_NAME.
        if (SwitchHelper.INSTANCE.getHomeAuthDialog() == 0) {
            if (callbackInt != null){
                callbackInt.onBack(4);
            }
            return;
        }
        if (isVerifyRealName(callbackInt)) {
            return;
        }
        HomeInit.init("首页实名认证弹框--",state -> {
            if (isVerifyRealName(callbackInt)) {
                return;
            }
            ZyBaseAgent.HANDLER.post(() -> {
                if (!AppUtil.isActivityRunning(activity)){
                    return;
                }
                int authType = SwitchHelper.INSTANCE.getHomeAuthDialog();
                if (authType == 2) {
                    if (SpUtils2.INSTANCE.getBoolean(SpKey.KEY_HOME_VERIFY_REAL_NAME, false)) {
                        if (callbackInt != null) {
                            callbackInt.onBack(4);
                        }
                        return;
                    }
                    SpUtils2.INSTANCE.putBoolean(SpKey.KEY_HOME_VERIFY_REAL_NAME, true);
                }
                if (callbackInt != null) {
                    new HomeNewRewardDialog().showThreeVerifyHome(activity, callbackInt, 2);
                }
            });
        });
    }

    /**
     * Same as isVerifyRealPerson, except an already verified real name reports 4.
     */
    private boolean isVerifyRealName(CallbackInt callbackInt){
        if (CacheData3.INSTANCE.isShowVerifyDialog()) {
            if (callbackInt != null) {
                callbackInt.onBack(5);
            }
            return true;
        }
        if (HomeInit.isVerifyRealName()) {
            if (CacheData3.INSTANCE.isShowVerifyDialog()){
                if (callbackInt != null) {
                    callbackInt.onBack(5);
                }
            } else {
                if (callbackInt != null){
                    callbackInt.onBack(4);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 手机号认证
     */
    public void verifyPhone(Activity activity,CallbackInt callbackInt){
        // Same flow again; each path that skips the phone prompt reports 5.
        if (SwitchHelper.INSTANCE.getHomeAuthDialog() == 0) {
            if (callbackInt != null){
                callbackInt.onBack(5);
            }
            return;
        }
        if (isVerifyPhone(callbackInt)) {
            return;
        }
        HomeInit.init("首页手机号认证弹框--",state -> {
            if (isVerifyPhone(callbackInt)) {
                return;
            }
            ZyBaseAgent.HANDLER.post(() -> {
                if (!AppUtil.isActivityRunning(activity)){
                    return;
                }
                int authType = SwitchHelper.INSTANCE.getHomeAuthDialog();
                if (authType == 2) {
                    if (SpUtils2.INSTANCE.getBoolean(SpKey.KEY_HOME_VERIFY_REAL_PHONE, false)) {
                        if (callbackInt != null) {
                            callbackInt.onBack(5);
                        }
                        return;
                    }
                    SpUtils2.INSTANCE.putBoolean(SpKey.KEY_HOME_VERIFY_REAL_PHONE, true);
                }
                if (callbackInt != null) {
                    new HomeNewRewardDialog().showThreeVerifyHome(activity, callbackInt, 3);
                }
            });
        });
    }

    /**
     * Unlike the other two checks, both the shown flag and an already verified phone report 5.
     */
    private boolean isVerifyPhone(CallbackInt callbackInt) {
        if (CacheData3.INSTANCE.isShowVerifyDialog()) {
            if (callbackInt != null) {
                callbackInt.onBack(5);
            }
            return true;
        }
        if (HomeInit.isVerifyPhone()) {
            if (callbackInt != null) {
                callbackInt.onBack(5);
            }
            return true;
        }
        return false;
    }
}
