/*
 * Checks whether the current user may answer a voice or video call from a given peer and runs the
 * callback only if every step passes. The chain is asynchronous: fetch the peer's profile, run the
 * server's pre-answer check, then compare the user's coins with the call price. The coin
 * comparison runs only when the current user is the payer. A failed server step posts a tracking
 * event on EventBus, and a coin shortfall opens the recharge dialog; in both cases the callback is
 * not invoked. The chain shares state through CacheData: it reads the cached user id and stores
 * the usable coin total.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.event.ShenCeTrackEvent;
import com.callenia.baselibrary.event.ShenCeTrackType;
import com.callenia.baselibrary.manager.YiDunHelper;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.DialogUtil;
import zyxd.fish.live.utils.SettingUtil;

public class CallCheckPrice {

    /**
     * Call type codes, 2 for video and 1 for voice. They are sent to the server by answerBefore
     * and choose which profile price parsePkgInfo reads.
     */
    private static final int VIDEO = 2;
    private static final int VOICE = 1;

    public static void callVideo(AppCompatActivity activity, long friendId, int filterGroup, final Callback callback) {
        check(activity, friendId, VIDEO, filterGroup, callback);
    }

    public static void callVoice(AppCompatActivity activity, long friendId, int filterGroup, final Callback callback) {
        check(activity, friendId, VOICE, filterGroup, callback);
    }

    /**
     * answerFilterGroup is passed through unchanged all the way to RequestManager.answerBefore.
     */
    private static void check(final Activity activity, final long friendId, final int type, int answerFilterGroup, Callback callback) {
        startCheck(activity, friendId, type, answerFilterGroup, callback);
    }

    // 开始检测
    private static void startCheck(final Activity activity, final long friendId, final int type, int answerFilterGroup, final Callback callback) {
        // 获取用户信息
        RequestManager.requestUserInfo(friendId, null, new RequestBack() {
            // Only success is handled here. If the profile request fails, the chain stops and the
            // callback never runs.
            @Override
            public void onSuccess(Object value, String message, int errorCode, int subErrorCode) {
                super.onSuccess(value, message, errorCode, subErrorCode);
                PersonaRespond info = (PersonaRespond) value;
                answerBeforeCheck(activity, info, type, friendId, answerFilterGroup, callback);
            }
        });
    }

    /** 开启接听视频信息上传时，初始化易盾接听检测 */
    public static void initAnswerVideoToken() {
        // The stored flag defaults to false, so the answer detection is initialised only when the
        // flag was explicitly set to true.
        if (SpUtils2.INSTANCE.getBoolean(SpKey.KEY_VIDEO_INFO_UPLOAD_ANSWER, false)) {
            YiDunHelper.INSTANCE.initVideoAnswer();
        }
    }

    // 校验
    private static void answerBeforeCheck(final Activity activity, final PersonaRespond info, final int type, final long friendId,
                                          int answerFilterGroup, final Callback callback) {
        // The profile fetched earlier is carried through this request so that parse can later
        // compare the payer with the current user.
        RequestManager.answerBefore(friendId, type, "", answerFilterGroup, new RequestBack() {
            @Override
            public void onFail(String message, int errorCode, int subErrorCode) {
                super.onFail(message, errorCode, subErrorCode);
                ShenCeTrackEvent event = new ShenCeTrackEvent();
                event.setConnect(false);
                event.setType(ShenCeTrackType.ANSWER_ACTIVITY);
                event.setReason(("接听接口校验异常：" + message));
                EventBus.getDefault().post(event);
                // Only these four error codes are passed to SettingUtil.errorCode for handling;
                // any other code produces just the tracking event above.
                if (errorCode == 9 || errorCode == 10 || errorCode == 12 || errorCode == 23) {
                    SettingUtil.INSTANCE.errorCode(errorCode, activity, message, false);
                }
            }

            @Override
            public void onSuccess(Object value, String message, int errorCode, int subErrorCode) {
                super.onSuccess(value, message, errorCode, subErrorCode);
                parse(activity, info, type, friendId, callback);
            }
        });
    }

    private static void parse(final Activity activity, PersonaRespond info, int type, long friendId, final Callback callback) {
        // The coin check runs only when the profile's pay user id equals the cached id of the
        // current user.
        if (CacheData.INSTANCE.getMUserId() == info.getPayUserId()) {
            checkRequestPkgInfo(activity, info, type, friendId, callback);
        } else {
            // 非本人付费，直接放行
            callback.onCallback();
        }
    }

    private static void checkRequestPkgInfo(final Activity activity, final PersonaRespond info, final int type, long friendId, final Callback callback) {
        // The profile is captured from the enclosing call because parsePkgInfo needs both it and
        // the wallet response.
        RequestManager.requestPkgInfo(friendId, new RequestBack() {
            @Override
            public void onSuccess(Object value, String message, int errorCode, int subErrorCode) {
                super.onSuccess(value, message, errorCode, subErrorCode);
                UserMoney info2 = (UserMoney) value;
                parsePkgInfo(activity, info, info2, type, callback);
            }

            @Override
            public void onFail(String message, int errorCode, int subErrorCode) {
                // A failed wallet request ends the chain after the tracking event, without
                // invoking the callback.
                super.onFail(message, errorCode, subErrorCode);
                ShenCeTrackEvent event = new ShenCeTrackEvent();
                event.setConnect(false);
                event.setType(ShenCeTrackType.ANSWER_ACTIVITY);
                event.setReason(("获取背包信息异常：" + message));
                EventBus.getDefault().post(event);
            }
        });
    }

    // 计算背包余额
    private static void parsePkgInfo(Activity activity, PersonaRespond info, UserMoney info2, int type, Callback callback) {
        // Only A and E count toward paying; D is used solely to choose the message. For example,
        // A=50 and E=30 give a total of 80, which is cached as the usable call coins.
        long mCoinCount = info2.getA();
        int mGiftCoinCount = info2.getE();
        int mCoinCount3 = info2.getD();
        long totalCallCoinCount = mCoinCount + mGiftCoinCount;
        CacheData.INSTANCE.setUsefulCallCoins(totalCallCoinCount);

        // If type is neither VIDEO nor VOICE, price stays 0, so any non-negative total passes.
        int price = 0;
        if (type == VIDEO) {
            price = info.getM();// 视频通话价
        }
        if (type == VOICE) {
            price = info.getN();
        }

        // When getP() is true, the balance comparison is skipped entirely.
        if (info2.getP()) {
            callback.onCallback();
        } else {
            // For example, with a price of 100 and a total of 80, the check fails and control goes
            // to the recharge path.
            if (totalCallCoinCount >= price) {
                // 余额足够
                callback.onCallback();
            } else {
                // If D is below the price, the plain "not enough coins" text is shown. Otherwise
                // the text says gifted coins can't pay for this kind of call. For example, price
                // 100, D=120 and total 80 select the second text.
                String msg = (mCoinCount3 < price) ? "您的金币不足哦" :
                        ("赠送金币无法使用" + ((type == VIDEO) ? "视频" : "语音") + "通话\n充值金币可无限制使用");

                ShenCeTrackEvent event = new ShenCeTrackEvent();
                event.setConnect(false);
                event.setType(ShenCeTrackType.ANSWER_ACTIVITY);
                event.setReason("金币不足");
                EventBus.getDefault().post(event);
                DialogUtil.showRechargeDialogByAcceptPhone(activity, msg, "接听来电校验金币不足");
            }
        }
    }
}
