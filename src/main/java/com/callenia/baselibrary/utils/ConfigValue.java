/*
 * Holds app-wide configuration in static fields and answers feature-flag questions from three
 * inputs: the distribution channel string, the device brand, and server init data. The channel and
 * the Umeng app id fall back to values cached in CacheData3 when unset. Init data is parsed from
 * cached JSON with Gson and kept after a successful parse, while home config is parsed again on
 * every call. Most flag methods combine an exact match against a hard-coded channel list, or a
 * substring check, with the init result's getO() flag.
 */
package com.callenia.baselibrary.utils;

import android.os.Build;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.AppInitResult;
import com.callenia.baselibrary.bean.switchConfigRes;
import com.callenia.baselibrary.em.AppUiType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据配置项
 */
public abstract class ConfigValue {
    public static int SERVER_TYPE;
    public static String PKG_NAME;//服务器包名
    public static String APP_NAME;
    public static String CHANNEL;
    public static String developCode;
    public static int cityBgSwitch;
    public static String doMain = "https://api.service.example/";
    public static String versionName;
    public static AppUiType UI_TYPE = AppUiType.UI5;
    private static String umAppId;

    /**
     * Starts empty, and getDeviceId returns whatever was last assigned here.
     */
    public static String DEVICE_ID = "";

    public static boolean isRectIconCover;//默认是圆形

    public static boolean useTencentXLog = false; //是否使用腾讯日志 true使用
    public static boolean openTestCode;//是否开放引导码

    public static void setCHANNEL(String channel) {
        CHANNEL = channel;
    }

    public static void setUmAppId(String appId) {
        umAppId = appId;
    }

    /**
     * Loads the cached channel only when the field is null or empty, and stores it so later calls
     * skip the cache. The result can still be null or empty if nothing was cached.
     */
    public static String getCHANNEL() {
        if (TextUtils.isEmpty(CHANNEL)) {
            CHANNEL = CacheData3.INSTANCE.getCHANNEL();
        }
        return CHANNEL;
    }

    /**
     * Refreshes CHANNEL through the getCHANNEL fallback before a check reads the field directly.
     */
    private static void init() {
        CHANNEL = getCHANNEL();
    }

    private static int logState = 0;

    public static boolean isOpenLog;//是否打开测试日志，
    /**
     * Holds the getInitInfo result. setResultData replaces it, and while it is null the next
     * getInitInfo reads the cache again.
     */
    private static AppInitResult resultData;

    /**
     * Returns true only when the channel is non-empty and contains the literal substring, and the
     * match is case-sensitive.
     */
    public static boolean isShowRemindPermissionDialog() {
        init();
        if (TextUtils.isEmpty(CHANNEL)) {
            return false;
        } else if (!CHANNEL.contains("toutiao")) {
            return false;
        }
        return true;
    }

    /**
     * Loads the channel first, then accepts either an exact entry in
     * ConfigConstant.secondLoginChanelList or a case-sensitive match on the substring below. An
     * empty channel gives false.
     */
    public static boolean isLoginSecondTime() {
        init();
        if (!TextUtils.isEmpty(CHANNEL)) {
            if (ConfigConstant.secondLoginChanelList.contains(CHANNEL)) {
                return true;
            } else if (CHANNEL.contains("baidu")) {
                return true;
            }
        }
        return false;
    }

    public static boolean openLog() {
        return isOpenLog;
    }

    public static String getUmAppId() {
        if (TextUtils.isEmpty(umAppId)) {
            umAppId = CacheData3.INSTANCE.getUmAppId();
        }
        return umAppId;
    }

    /**
     * Repeats getCHANNEL's fallback inline, then requires an exact entry in
     * ConfigConstant.newTrackChanelList. An empty channel gives false.
     */
    public static boolean isNewTrackRule() {
        if (TextUtils.isEmpty(CHANNEL)) {
            CHANNEL = CacheData3.INSTANCE.getCHANNEL();
        }
        if (TextUtils.isEmpty(CHANNEL)) {
            return false;
        }
        return ConfigConstant.newTrackChanelList.contains(CHANNEL);
    }

    public static void setResultData(AppInitResult resultData) {
        ConfigValue.resultData = resultData;
    }

    /**
     * Returns the stored result if there is one; otherwise it parses CacheData3's JSON. Empty JSON
     * gives null, and a parse failure leaves resultData null, so each later call reads and parses
     * again until a parse succeeds or setResultData is called.
     */
    public static AppInitResult getInitInfo() {
        if (resultData != null) {
            return resultData;
        }
        String jsonValue = CacheData3.INSTANCE.getAppInitData();
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        }
        try {
            ConfigValue.resultData = new Gson().fromJson(jsonValue, AppInitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ConfigValue.resultData;
    }

    /**
     * Tests the channel first, then uses the three-state cache. For a channel whose lowercase form
     * matches, state 1 or 0 answers directly, and state -1 is resolved from getO() and stored. If
     * init info is still null the state stays -1, so the next call tries again. For example, a
     * first call with getO() true sets the state to 1 and returns true, and later calls return
     * true without reading init info.
     */
    private static boolean startCheckServer() {
        if (TextUtils.isEmpty(CHANNEL)) {
            return false;
        } else if (!CHANNEL.toLowerCase().contains("huawei")) {
            return false;
        } else if (isCheckServerTimeState == 1) {
            return true;
        } else if (isCheckServerTimeState == 0) {
            return false;
        } else {
            AppInitResult initInfo = ConfigValue.getInitInfo();
            if (initInfo != null) {
                if (initInfo.getO()) {
                    isCheckServerTimeState = 1;
                } else {
                    isCheckServerTimeState = 0;
                }
                return initInfo.getO();
            }
        }
        return false;
    }

    /**
     * The field is public, so setting it back to -1 makes startCheckServer consult init info
     * again.
     */
    public static int isCheckServerTimeState = -1;//1需要监测,0 不需要监测，-1待定

    public static boolean isCheckServerHuaWei() {
        return startCheckServer();
    }

    /**
     * Checks the device's Build.BRAND rather than the channel. For the two matched brands it
     * returns true unless init info exists with getR() equal to 1, so missing init info yields
     * true.
     */
    public static boolean isHuaweiOrHonor() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            brand = brand.toLowerCase();
            if (brand.contains("huawei") || brand.contains("honor")) {
                AppInitResult initInfo = ConfigValue.getInitInfo();
                if (initInfo != null && initInfo.getR() == 1) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads CHANNEL directly, so CHANNEL must already be non-null. Two exact channel names return
     * true, as does any channel whose lowercase form contains the substring.
     */
    public static boolean isHuaWeiChannel() {
        if (CHANNEL.equals("f_tcbl_vivo")) {
            return true;
        } else if (CHANNEL.equals("ui5_tljy_oppo")) {
            return true;
        } else if (!CHANNEL.toLowerCase().contains("huawei")) {
            return false;
        }
        return true;
    }

    /**
     * The one exact name returns true on its own. Other channels must contain one of three
     * substrings, case-insensitively, and also need getO() true, so missing init info gives false.
     */
    public static boolean isOVChannel() {
        if (CHANNEL.equals("daltavia_share_family")) {
            return true;
        } else if (!CHANNEL.toLowerCase().contains("oppo") && !CHANNEL.toLowerCase().contains("vivo") && !CHANNEL.toLowerCase().contains("xiaomi")) {
            return false;
        }
        AppInitResult initInfo = ConfigValue.getInitInfo();
        if (initInfo != null) {
            if (initInfo.getO()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses a substring test only, against five names case-insensitively, and reads no init info,
     * unlike isOVChannel.
     */
    public static boolean isOVChannelPreCheck() {
        if (CHANNEL.toLowerCase().contains("huawei")) {
            return true;
        } else if (CHANNEL.toLowerCase().contains("honor")) {
            return true;
        } else if (CHANNEL.toLowerCase().contains("oppo")) {
            return true;
        } else if (CHANNEL.toLowerCase().contains("vivo")) {
            return true;
        } else if (CHANNEL.toLowerCase().contains("xiaomi")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否限制手机号登录注册
     *
     * @return
     */
    public static boolean isLimitPhone() {
        // For the two substrings, an exact entry in notLimitChanelList exempts the channel.
        // Otherwise the answer is getO(), or false when there is no init info.
        if (CHANNEL.toLowerCase().contains("huawei") || CHANNEL.toLowerCase().contains("honor")) {
            if (notLimitChanelList.contains(CHANNEL)) {
                return false;
            }
            AppInitResult initInfo = ConfigValue.getInitInfo();
            if (initInfo != null) {
                if (initInfo.getO()) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    public static boolean autoCheckLocation() {
        // Only gender 0 can return true. The single entry in noAutoRequestLocationChanelList
        // contains the lowercase substring tested below, so for gender 0 the result is false only
        // when init info exists, getO() is true and the channel contains that substring. Null init
        // info returns true.
        if (AppUtils.getMyGender() == 0) {
            AppInitResult initInfo = ConfigValue.getInitInfo();
            if (initInfo != null && initInfo.getO() && !TextUtils.isEmpty(CHANNEL) && CHANNEL.contains("huawei")) {
                return false;
            }
            return initInfo == null || !noAutoRequestLocationChanelList.contains(CHANNEL) || !initInfo.getO();

        }
        return false;
    }

    /**
     * 是否显示青少年优先大厅
     *
     * @return
     */
    public static boolean showTeenagerFirst() {
        return CacheData3.INSTANCE.getYoungHome();
    }

    /**
     * Applies getO() only to the two substrings; other channels, or missing init info, give false.
     */
    public static boolean girlAvatarNoChose() {
        AppInitResult initInfo = ConfigValue.getInitInfo();
        if (initInfo != null && (CHANNEL.toLowerCase().contains("huawei") || CHANNEL.toLowerCase().contains("honor"))) {
            return initInfo.getO();
        }
        return false;
    }

    /**
     * Exact-match channel names for noChoseLoginAgree; the raw List's contains compares with
     * equals.
     */
    private static List noChoseLoginAgreeList;
    private static final List forbidDotClickReportList;

    static {
        noChoseLoginAgreeList = new ArrayList();
        noChoseLoginAgreeList.add("meiyu_toutiao_union");
        noChoseLoginAgreeList.add("e_tianyu");
        noChoseLoginAgreeList.add("e_tianyu_02");
        noChoseLoginAgreeList.add("i_liangyuan_ks");
        noChoseLoginAgreeList.add("e_tianyu_03");
        noChoseLoginAgreeList.add("e_tianyu_04");
        noChoseLoginAgreeList.add("e_myuan_toutiao");
        noChoseLoginAgreeList.add("a_chuban_toutiao");
        noChoseLoginAgreeList.add("k_hongyan_toutiao");
        noChoseLoginAgreeList.add("c_benditcl_toutiao");
    }

    /**
     * Reads CHANNEL directly, so it must be non-null. A channel containing the substring returns
     * true before the list is checked, so list entries that already contain it are matched by the
     * first test.
     */
    public static boolean noChoseLoginAgree() {
        if (CHANNEL.contains("toutiao")) {
            return true;
        } else if (noChoseLoginAgreeList.contains(CHANNEL)) {
            return true;
        }
        return false;
    }

    private static List forbidCamerraList = new ArrayList();
    private static final List closeCamerraList;

    static {
        // Static blocks and field initializers run in source order at class load, so every list is
        // filled before any method can read it. One channel appears in both the forbid and close
        // camera lists, so both checks return true for it.
        forbidCamerraList.add("ui4_hil_vivo");
        forbidCamerraList.add("f_tcbl_vivo");

        closeCamerraList = new ArrayList();
        closeCamerraList.add("daltavia_oppo");
        closeCamerraList.add("d_tcbl_huawei");
        closeCamerraList.add("ui5_tljy_vivo");
        closeCamerraList.add("e_tljy_xiaomi");
        closeCamerraList.add("ui5_tljy_huawei");
        closeCamerraList.add("e_tljy_honor");
        closeCamerraList.add("f_tcbl_vivo");
        closeCamerraList.add("i_bdmy_vivo");
        closeCamerraList.add("daltavia_huawei");

        forbidDotClickReportList = new ArrayList();
        forbidDotClickReportList.add("ui5_tljy_vivo");
        forbidDotClickReportList.add("e_tljy_xiaomi");
        forbidDotClickReportList.add("ui5_tljy_huawei");
        forbidDotClickReportList.add("e_tljy_honor");
    }

    public static boolean isForbidCamera() {
        if (forbidCamerraList.contains(CHANNEL)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the checks above, which first test the channel, this returns getO() for every
     * channel, and false when init info is missing.
     */
    public static boolean isCheckServer() {
        AppInitResult initInfo = ConfigValue.getInitInfo();
        if (initInfo != null) {
            return initInfo.getO();
        }
        return false;
    }

    public static boolean isNewAuthedRealPerson = true;

    public static boolean isUi5TljyVivo() {
        if (CHANNEL.equals("ui5_tljy_vivo")) {
            return true;
        }
        return false;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static boolean isCloseCamera() {
        if (closeCamerraList.contains(CHANNEL)) {
            return true;
        }
        return false;
    }

    public static boolean isForbidReportDotClick() {
        if (forbidDotClickReportList.contains(CHANNEL)) {
            return true;
        }
        return false;
    }

    private static HashMap testAccountMap;

    static {
        // Keys are strings, and a repeated key keeps only the value from its last put.
        testAccountMap = new HashMap();
        testAccountMap.put("10000000001", "benditcl_vivo_new");
        testAccountMap.put("10000000002", "daltavia_002");
        testAccountMap.put("10000000003", "daltavia_002");
        testAccountMap.put("10000000003", "k_myuan_xiaomi");
    }

    /**
     * Reads and parses CacheData3's JSON on every call without storing the result. Empty JSON or a
     * parse failure returns null.
     */
    public static switchConfigRes getHomeInitConfig() {
        String jsonValue = CacheData3.INSTANCE.getHomeInitConfig();
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        }
        switchConfigRes configData = null;
        try {
            configData = new Gson().fromJson(jsonValue, switchConfigRes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return configData;
    }

    public static boolean isNativeRechargeFist() {
        return false;
    }

    /**
     * Exact names exempted from isLimitPhone's restriction. The list is declared here but filled
     * at class load, before any call.
     */
    private static List notLimitChanelList = new ArrayList();

    static {
        notLimitChanelList.add("jml_huawei");
        notLimitChanelList.add("c_jml_huawei_xxl");
        notLimitChanelList.add("e_tljy_huawei_xxl");
        notLimitChanelList.add("c_benditcl_huawei");
        notLimitChanelList.add("i_bdmy_huawei");
        notLimitChanelList.add("ui6_ly_huawei");
        notLimitChanelList.add("c_benditcl_honor");
        notLimitChanelList.add("f_tcbl_honor");
        notLimitChanelList.add("daltavia_huawei");
        notLimitChanelList.add("j_lianzhi_huawei");
        notLimitChanelList.add("l_bdsy_honor");
    }

    private static List noAutoRequestLocationChanelList;

    static {
        noAutoRequestLocationChanelList = new ArrayList();
        noAutoRequestLocationChanelList.add("c_benditcl_huawei");
    }

    /**
     * 是否显示聊天室引导
     *
     * @return
     */
    public static boolean showChatRoomGuide() {
        // Goes through getHomeInitConfig each time, so a newly cached config takes effect on the
        // next call. A null config gives false.
        switchConfigRes configData = getHomeInitConfig();
        if (configData != null) {
            return configData.getE3();
        }
        return false;
    }

    /**
     * 是否显示家族引导
     *
     * @return
     */
    public static boolean showFamilyGuide() {
        switchConfigRes configData = getHomeInitConfig();
        if (configData != null) {
            return configData.getF3();
        }
        return false;
    }

    private static List rollBackRechargeList = new ArrayList();

    static {
        rollBackRechargeList.add("benditcl_vivo_new");
        rollBackRechargeList.add("benditcl_vivo_lm");
        rollBackRechargeList.add("xindong_oppo");
        rollBackRechargeList.add("c_benditcl_xiaomi");
        rollBackRechargeList.add("ui4_qul_oppo");
        rollBackRechargeList.add("ui4_qul_xiaomi");
        rollBackRechargeList.add("ui4_hil_vivo");
        rollBackRechargeList.add("jml_huawei");

        rollBackRechargeList.add("d_tcajy_honor");
        rollBackRechargeList.add("d_tcbl_huawei");
        rollBackRechargeList.add("ui1_daltavia_xiaomi");
        rollBackRechargeList.add("daltavia_oppo");
        rollBackRechargeList.add("e_daltavia_xhs");
        rollBackRechargeList.add("daltavia_vivo_new");
        rollBackRechargeList.add("ui5_tljy_oppo");
        rollBackRechargeList.add("ui5_tljy_vivo");
        rollBackRechargeList.add("e_tljy_xiaomi");
        rollBackRechargeList.add("e_tljy_honor");
        rollBackRechargeList.add("ui1_zyq_baidu");
        rollBackRechargeList.add("ui6_ly_huawei");



        rollBackRechargeList.add("f_tcbl_xiaomi");
        rollBackRechargeList.add("f_tcbl_vivo");

        rollBackRechargeList.add("i_bdmy_vivo");
        rollBackRechargeList.add("i_bdmy_huawei");

        rollBackRechargeList.add("c_benditcl_honor");
        rollBackRechargeList.add("ui5_tljy_huawei");

        rollBackRechargeList.add("a_mjy_baidu");
        rollBackRechargeList.add("a_mjy_uc");
        rollBackRechargeList.add("i_bdmy_baidu");
        rollBackRechargeList.add("i_bdmy_baidu_02");

        rollBackRechargeList.add("a_daltavia_baidu_04");
        rollBackRechargeList.add("daltavia_baidu_03");
        rollBackRechargeList.add("e_mengyuan_baidu");
        rollBackRechargeList.add("e_bdsxl_baidu");
        rollBackRechargeList.add("huayuan_baidu");
        rollBackRechargeList.add("huayuan_baidu_xxl");
        rollBackRechargeList.add("i_bdmy_oppo");
    }

    public static boolean isRollBackRecharge() {
        return true;
    }

}
