package zyxd.fish.live.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ConfigValue;

import zyxd.fish.live.callback.CallbackInt;
import zyxd.fish.live.data.CacheData;

/**
 * The app package's settings: which UI it shows, which login and privacy steps it offers, and its SDK ids.
 */
public final class InitConfig {

    public static AppUiType UI_TYPE = ConfigValue.UI_TYPE;
    public static boolean VIDEO_PAGE_FORBID = false;
    public static String changeNetDomain = "";

    private static String txAppId = "";
    private static String reYunAppId = "";
    private static boolean isInit;

    private InitConfig() {
    }

    public static void initBaseInfo() {
        ConfigValue.UI_TYPE = UI_TYPE;
        ConfigValue.getCHANNEL(); // the stored channel, read before the channel checks use CHANNEL
    }

    /** Runs on the login page; the login state decides nothing here beyond marking the settings ready. */
    public static void init(Activity activity, boolean isLogin) {
        initBaseInfo();
        isInit = true;
    }

    /** Reports 1 once the settings are ready, 0 before. */
    public static void isInit(CallbackInt callback) {
        callback.onCallback(isInit ? 1 : 0);
    }

    /** The agreement dialog shows until the user has agreed. */
    public static boolean showAgreeDialog() {
        return !CacheData.INSTANCE.isAgree();
    }

    public static boolean autoCheckAgree() {
        return false;
    }

    public static boolean isActiveRegisterTogether() {
        return false;
    }

    public static boolean isBackUi3Login() {
        return false;
    }

    public static boolean isChangeOnePermission() {
        return false;
    }

    public static boolean hideWxLogin() {
        return false;
    }

    public static boolean isNewShare() {
        return false;
    }

    /** 0 or 1 fixes the gender a new account gets; 2 lets the user choose. */
    public static int getPkgGender(Context context) {
        return 2;
    }

    public static boolean isRemoveExchangeContactOnVip() {
        return false;
    }

    public static String getReYunAppId() {
        return reYunAppId;
    }

    public static String getTxAppId() {
        return txAppId;
    }

    public static String getUmAppId() {
        return ConfigValue.getUmAppId();
    }

    /** The backend base address: the domain chosen on the network page, else the stored request domain. */
    public static String getServer() {
        if (!TextUtils.isEmpty(changeNetDomain)) {
            return changeNetDomain;
        }
        return CacheData3.INSTANCE.getRequestDomain();
    }

    public static boolean showCustomerInLogin() {
        return false;
    }

    public static boolean showLocationRemind() {
        return false;
    }

    public static boolean showOpenLocationRemind() {
        return false;
    }

    /** The Huawei authorisation (welcome) dialog is offered on Huawei channels only. */
    public static boolean showWellComeDialog() {
        return ConfigValue.isHuaWeiChannel();
    }

    public static boolean isUnAvailableShowWellComeDialog() {
        return !showWellComeDialog();
    }
}
