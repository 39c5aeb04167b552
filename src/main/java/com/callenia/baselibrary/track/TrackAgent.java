/*
 * Sends app analytics through static helpers: event names go straight to the Tracking SDK, initUm
 * configures Umeng from ConfigValue settings, and isEmpty screens out placeholder strings. Both
 * device-id getters return the same cached id from CacheData.
 */
package com.callenia.baselibrary.track;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.List;

public class TrackAgent {

    private static boolean isInit = false;
    /**
     * These are exact, case-sensitive matches that isEmpty treats as absent, so "Null" or
     * "Unknown" still count as real values.
     */
    private static final List<String> emptyList = Arrays.asList("null", "NULL", "unknown", "UNKNOWN", "unKnow");

    public static void init(String appKey, String channel) {

    }

    public static void setLoginSuccessBusiness(long beiZhuZiDuan) {

    }

    public static void setRegisterWithAccountID(long userId) {

    }

    public static void setPayment(String transactionId, String paymentType, String currencyType,
                                  float virtualCoinAmount) {

    }

    public static void setEvent(String eventName) {
        Tracking.setEvent(eventName);
    }

    public static String getImei() {
        return CacheData.INSTANCE.getDeviceId();
    }

    public static String getAndroidId() {
        return CacheData.INSTANCE.getDeviceId();
    }

    /**
     * 初始化友盟
     */
    public static void initUm() {
        try {
            UMConfigure.setLogEnabled(ConfigValue.openLog());
            // The application, app key and channel all come from shared config, and getUmAppId and
            // getCHANNEL read CacheData3 when their fields are empty.
            UMConfigure.init(KBaseAgent.Companion.getApplication(), ConfigValue.getUmAppId(),
                    ConfigValue.getCHANNEL(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns true for null, "" or any emptyList entry. For example, "unknown" gives true, but " "
     * gives false because whitespace is not trimmed.
     */
    public static boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else if (emptyList.contains(str)) {
            return true;
        }
        return false;
    }
}
