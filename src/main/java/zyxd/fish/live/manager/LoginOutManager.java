/*
 * Tears down a signed-in session and can send the user back to the login screen. loginOut records
 * the source, runs clearData, and then opens the login page unless the current activity is a live
 * LoginActivity. clearData resets push, analytics, IM, cached profile, page and dialog state,
 * which all live in static singletons and flags. clearData reads mSource for its exit event, so a
 * caller that wants the source tracked must set it through loginOut or loginOutTwo first.
 * loginOutTwo only releases the IM agent and logs out of the IM SDK, and leaves all other cached
 * state untouched.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.trakerpoint.trackerdb.PointListSp;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNewManager;
import com.callenia.baselibrary.utils.HtmlHelper;
import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.imsdk.ConShowChatIconHelper;
import com.tencent.imsdk.conversation.ConFilterUnAvailable;
import com.tencent.imsdk.conversation.ConversationInitHelper;
import com.tencent.imsdk.conversation.IMAgent;
import com.tencent.imsdk.conversation.IMConversationManager;
import com.tencent.imsdk.conversation.NewConversationTask;
import com.tencent.imsdk.conversation.SecretaryDataHelper;
import com.tencent.imsdk.conversation.SystemMessageHelper;
import com.tencent.imsdk.v2.SystemNewMsgHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.daltavia.module_message.kv.MessageKV;
import com.daltavia.module_push.manager.PushManager;
import com.daltavia.pins_common.manager.GlobalAppConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.imnewlib.manager.IntimacyRaiseHelper;
import zyxd.fish.live.data.BannerInitData;
import zyxd.fish.live.data.HomeFraParentData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.data.TvWallHelper;
import zyxd.fish.live.imlib.call.CallAgent;
import zyxd.fish.live.page.ChatTabFraManager;
import zyxd.fish.live.page.SecretaryPageData;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.LoginPageNew;
import zyxd.fish.live.ui.activity.LoveStoryEnterData;
import zyxd.fish.live.ui.activity.LoveStoryUploadPageData;
import zyxd.fish.live.ui.activity.PersonaHomePageData;
import zyxd.fish.live.ui.fragment.DynamicLikeManager;
import zyxd.fish.live.ui.fragment.DynamicSquareManager;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DataUtil;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.MyUserInfoInit;
import zyxd.fish.live.utils.UmTrackUtil;

/**
 * Abstract and made only of static members, so it is used through the class name and holds its
 * state in static fields.
 */
public abstract class LoginOutManager {

    /**
     * Shared static state: the source tag of the latest logout request. It is empty until loginOut
     * or loginOutTwo sets it, and it keeps the last value between calls.
     */
    private static String mSource = "";

    /**
     * Data is always cleared first. Navigation then follows when the activity is null, finishing,
     * or not a LoginActivity. A null activity therefore only clears data, because
     * startLoginActivity returns at once on null. A live LoginActivity that is not finishing also
     * only clears data. logoffStatus is not read.
     */
    public static void loginOut(Activity activity, int logoffStatus, String source) {
        mSource = source;
        clearData(activity);
        if (activity == null || activity.isFinishing() || !(activity instanceof LoginActivity)) {
            startLoginActivity(activity);
        }
    }

    /**
     * Only records the source and shuts down IM. It does not call clearData or open any page. Both
     * logout callbacks are empty, so neither success nor an SDK error code is acted on.
     */
    public static void loginOutTwo(String source) {
        mSource = source;
        IMAgent.recycle();
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /**
     * Does nothing when the activity is null or already on the new login page. Otherwise it logs
     * out of analytics, tells RequestManager about the logout, and launches LoginPageNew. Any
     * exception is printed and swallowed, so a failed launch leaves the user on the current page
     * with data already cleared.
     */
    private static void startLoginActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // A substring match on the local class name, so any activity whose name contains this
            // text is also treated as the login page.
            if (activity.getLocalClassName().contains("LoginPageNew")) {
                return;
            }
            SensorsDataAPI.sharedInstance().logout();
            RequestManager.loginOut();
            Intent intent = new Intent(activity, LoginPageNew.class);
            // NEW_TASK together with CLEAR_TASK finishes every activity already in the task before
            // the login page starts, so Back cannot return to signed-in pages.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppUtil.startLoginActivity(activity, intent, true, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs in order: unregister push, send the exit event with mSource, reset flags and helpers,
     * wipe cached profile fields, clear context-backed storage, reset dialog flags, and notify the
     * account state manager last. A null context falls back to AppUtil.getContext(). If that is
     * also null, only the storage block is skipped and every other step still runs.
     */
    public static void clearData(Context context) {
        //清除推送对象
        PushManager.INSTANCE.unRegisterPush();
        //埋点，app退出
        ShenCeTrackHelper.INSTANCE.AP_exit(mSource);
        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_UPLOAD_LOCATION, false);

        Constants.showHomeFamilyEnter = true;
        Constants.showHomeFamilyInit = false;
        AppInit.isInit = false;
        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_LOGIN_STATE, false);

        AppUtils.floatScreenFullEvent = null;

        HtmlHelper.INSTANCE.loginOut();
        IntimacyRaiseHelper.INSTANCE.quit();
        SecretaryDataHelper.INSTANCE.recycle();
        ConversationInitHelper.INSTANCE.quit();
        SystemNewMsgHelper.INSTANCE.recycleRes();
        HtmlHelper.INSTANCE.setHtmlInfo(null);
        TvWallHelper mTvWallHelper = HomePageData.getTvWallHelper();
        if (null != mTvWallHelper) mTvWallHelper.loginOut();
        SpUtils2.INSTANCE.putString(SpKey.KEY_HTML, "");
        ConShowChatIconHelper.INSTANCE.release();
        ConFilterUnAvailable.INSTANCE.setHasInit(new AtomicBoolean(false));
        SystemMessageHelper.INSTANCE.recycle();
        ConfigValue.setResultData(null);
        Constants.hasUploadLocation = false;
        TodayFateManager.setHelper(null);
        ChatTabFraManager.release();
        IMConversationManager.setDynamicUnReadCallback(null);
        HomeInit.setHasInit(false);

        //友盟退出
        UmTrackUtil.onProfileSignOff();
        DynamicLikeManager.recycleRes();
        DynamicSquareManager.recycleRes();
        //新版im会话监听退出
        NewConversationTask.loginOut();

        BannerInitData.loginOut();
        MyUserInfoInit.recycle();
        HomeFraParentData.recycle();
        DynamicHomeData.recycle();
        LoveStoryEnterData.recycle();

        Constants.hasWellChosePage = false;
        Constants.hasOpenCallActivity = false;

        DataUtil.setCloseRecommendState();
        AppUtils.resetRes();

        //im
        IMAgent.recycle();
        CacheDataUtils.INSTANCE.setLoginState(false);
        Constants.videoCalling = false;
        RemindFriends.recycleRes();
        // zd is the base library's CacheData. zds below is the app's own CacheData, which shares
        // the simple name, hence its fully qualified type.
        CacheData zd = CacheData.INSTANCE;
        // 招呼语
        zd.setAccost_num(0);
        zd.setAccost_msg("");

        zyxd.fish.live.data.CacheData zds = zyxd.fish.live.data.CacheData.INSTANCE;
        zds.setLoginstate(0);
        zds.setAccount("");
        // Verification state, verify type, login type and sex go back to -1. Counters and times go
        // back to 0, and text fields go back to "".
        zds.setVideoVerifyState(-1);
        zds.setRealNameVerifyState(-1);
        zds.setShowVerifyGirlDialog(true);
        zds.setVerifyType(-1);
        zds.setLoginType(-1);
        zds.setLoginNumber("");
        zds.setUserPhoneNumber("");
        zds.setUnReadMsg(0L);
        zds.setShowGetMoneyDialog(false);
        zds.setMSex(-1);
        zds.setMInviteUserId("");
        Constants.updateEditInfo = true;
        zds.setLogin(false);
        zds.setRgTime(0L);
        zds.setActivityQiXiValue(0L);
        zds.setShowHomeOnlineNotify(false);
        zds.setVideoTime(0);
        zd.setWeekBean("");
        CallAgent.recycleRes();

        if (context == null) {
            context = AppUtil.getContext();
        }
        if (context != null) {
            // Everything in this block needs a Context, which is why it sits behind the null
            // check.
            new RecordVoiceMedia().delete(context);

            DataUtil.cacheNickName(context, null);
            AppUtils.cacheMyMoney(context, 0L);
            Cache.getInstance().save("outLoginPage", false);
            // Both remind flags are read, defaulting to false, before clear() drops every Cache
            // key. They are then written back, so they are the only keys this method carries over
            // a logout.
            boolean hasShowRemindTab = Cache.getInstance().get("showRemindTab", false);
            boolean hasShowRemindDialog = Cache.getInstance().get("showRemindDialog", false);
            Cache.getInstance().clear();
            Cache.getInstance().save("showRemindTab", hasShowRemindTab);
            Cache.getInstance().save("showRemindDialog", hasShowRemindDialog);
            PointListSp.getInstance().clear();
        }
        LoveStoryUploadPageData.recycle();

        CacheData3 cd = CacheData3.INSTANCE;
        cd.setShowUpdateApp(false);
        cd.setShowDailyHello(false);
        cd.setShowDailySign(false);
        cd.setShowReComebackGift(false);
        cd.setShowNewComerGift(false);
        HomeDialogData.showingDialog = false;
        cd.setHomeInitConfig("");
        cd.setVerifyRealSuccessOld(false);
        //清除glide缓存
        GlideUtilNewManager.recycle();
        cd.setLogonHome(false);
        IMNAgent.loginOut();
        // The daily sign helper, like the TV wall helper above, is skipped when HomePageData holds
        // none.
        DailySignHelper dailySignHelper = HomePageData.getDailySign();
        if (null != dailySignHelper) dailySignHelper.recycleTaskManager();
        TodayFateManager.release();
        AppUtils.resetOpenAppPushState();
        AppUtils.resetOpenMsgNotifyState();
        // Resets the second-login flags that ReLoginManager sets. That class sets them to true and
        // 1 for a review account, or to 0 otherwise; -1 here matches neither case.
        cd.setSecondLogin(false);
        cd.setNeedSecondLoginState(-1);
        // Undoes the check flag of 1 and the server API base URL that ReLoginManager caches for a
        // review account.
        AppUtils.cacheCheckIos(-1);
        AppUtils.cacheBaseUrl("");
        SecretaryPageData.recycle();
        cd.setDailyBoyHello("");
        TodayFateManager.release();
        zds.setHasUnreadReport(false);
        PersonaHomePageData.loginOut();
        cd.setUploadAvatarTime(0L);
        zds.setIsclosepush(false);
        MessageKV.INSTANCE.setSystemNotifyTips(false);
        cd.setOnlineCustomUrl("");
        cd.setOnlineCustomNum("");
        // Both the app config and its account state manager are null-checked, so nothing is
        // notified if either is absent.
        if (GlobalAppConfigManager.INSTANCE.getAppConfig() != null) {
            if (GlobalAppConfigManager.INSTANCE.getAppConfig().getAccountStateManager() != null) {
                GlobalAppConfigManager.INSTANCE.getAppConfig().getAccountStateManager().onUserLogout();
            }
        }
    }
}
