/*
 * Runs the checks before an outgoing video call and opens the call page only when every check
 * passes. The entry methods reset shared flags and fetch the callee's profile. The result then
 * passes through a chain of callbacks: own call state and permissions, the phone clock against
 * server time, the callee's ban, logout, switch and line state, the caller's coin balance when the
 * caller pays, verification, intimacy, and a server pre-call check. Every branch that stops the
 * chain records its reason through one of the two tracking helpers. The fields carry the discount
 * price and the video flag from the entry call to the later steps.
 */
package zyxd.fish.live.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.IntimacyInfo;
import com.callenia.baselibrary.bean.PersonaRespond;
import com.callenia.baselibrary.bean.ServerTimeRes;
import com.callenia.baselibrary.bean.UserMoney;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.CommonAccountUnavailableDialog;
import com.callenia.baselibrary.dialog.CustomDialog;
import com.callenia.baselibrary.event.CallVideoEvent;
import com.callenia.baselibrary.manager.CallPageManager;
import com.callenia.baselibrary.manager.RemindPayManager;
import com.callenia.baselibrary.manager.YiDunHelper;
import com.callenia.baselibrary.page.DialogStyle2;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.PermissionAgent;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.live.callback.Callback;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.imlib.call.CallAgent;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.view.HomeNewRewardDialog;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.DialogUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.SettingUtil;

/**
 * Not thread-bound itself, but each step continues from a network or dialog callback, so the
 * methods below run as one asynchronous sequence per call attempt.
 */
public class CallManager {

    /**
     * Static, so it is shared by every instance; the last entry call to run decides the value that
     * is posted in CallVideoEvent when the call page opens.
     */
    private static boolean isVideoShow = false;
    /**
     * Discount price stored by callVideoDiscount; parsePkgInfo and startCallIng read it only for
     * pay type 8. It stays -1 until a discounted call sets it.
     */
    private int discountPrices = -1;
    //亲密度弹窗
    private CustomDialog callIntimacyDialog = null;

    /**
     * Starts a plain video call with pay type 2 and no discount, leaving both shared flags cleared
     * before the profile request starts the chain.
     */
    public void callVideo(AppCompatActivity activity, long userId, String pageFrom) {
        String tag = "CallManager_";
        LogUtil.reportCallVideo(tag, 0, "", userId, 0L, "开始拨打视频：" + pageFrom);
        ShenCeTrackHelper.INSTANCE.mainFunction("拨打视频");
        initCallToken();
        LogUtil.d(tag, "当前来电用户信息：" + userId + "_" + pageFrom);
        // Reset here so that a discount type left from an earlier discounted call is not carried
        // into this one.
        Constants.discountType = 0;
        isVideoShow = false;
        getUserInfo(activity, userId, 2, pageFrom);
    }

    /**
     * Enables the call detection from YiDunHelper only when the stored switch is true; the default
     * is false, so a missing key leaves it off.
     */
    private void initCallToken() {
        //根据开关初始化易盾通话检测
        boolean isCallVideo = SpUtils2.INSTANCE.getBoolean(SpKey.KEY_VIDEO_INFO_UPLOAD_CALL,
                false);
        if (isCallVideo) {
            YiDunHelper.INSTANCE.initVideoCall();
        }
    }

    /**
     * Starts a video call that may use a discount: a prices value of 0 or more selects pay type 8
     * and the discount flag, and a negative value falls back to type 2.
     */
    public void callVideoDiscount(AppCompatActivity activity, long friendId, int prices,
                                  String pageFrom) {
        String tag = "CallManager_";
        LogUtil.reportCallVideo(tag, 0, "", friendId, 0L, "开始拨打视频：" + pageFrom);
        ShenCeTrackHelper.INSTANCE.mainFunction("拨打视频");
        initCallToken();
        // Only a user whose cached sex is 1 may take this path. Any other user gets the toast and
        // a tracking record, and no profile is requested.
        if (CacheData.INSTANCE.getMSex() != 1) {
            String errorMsg = "她太受欢迎了，暂时无法视频";
            ToastUtil.showToast(errorMsg);
            trackNoUserInfo(friendId, pageFrom, errorMsg);
            return;
        }
        // Set before the type is chosen, so the posted CallVideoEvent carries true even when
        // prices is negative and the call is a plain type 2 call.
        isVideoShow = true;
        discountPrices = prices;
        // 2 为视频通话，8 为折扣视频通话
        int pay_type = 2;
        // Example: prices 0 gives type 8 (a zero-priced discount still counts), while prices -1
        // keeps type 2.
        if (prices >= 0) {
            pay_type = 8;
        }
        Constants.discountType = prices >= 0 ? 1 : 0;
        LogUtil.logLogic(tag, "音视频消息_发送电话邀请,callManager:" + Constants.discountType);
        getUserInfo(activity, friendId, pay_type, pageFrom);
    }

    /**
     * Fetches the callee's profile. Only a response with code 0 and a PersonaRespond body
     * continues to check; every other outcome is tracked without profile data.
     */
    private void getUserInfo(AppCompatActivity activity, long friendId, int type,
                             String pageFrom) {
        RequestManager.requestUserInfo(friendId, null, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int failCode) {
                super.onSuccess(obj, msg, code, failCode);
                String TAG = "CallManager_";
                LogUtil.logLogic(TAG, "用户个人主页信息：" + obj);
                // A success callback can still carry a non-zero code, so the code is tested before
                // the body is used.
                if (code == 0) {
                    if (obj instanceof PersonaRespond) {
                        PersonaRespond info = (PersonaRespond) obj;
                        check(activity, friendId, type, pageFrom, info);
                    } else {
                        trackNoUserInfo(friendId, pageFrom, msg);
                    }
                } else {
                    trackNoUserInfo(friendId, pageFrom, msg);
                }
            }

            @Override
            public void onFail(String msg, int code, int failCode) {
                super.onFail(msg, code, failCode);
                trackNoUserInfo(friendId, pageFrom, msg);
            }
        });
    }

    /**
     * Tracking record for failures that happen before a profile exists, so it sends an empty name,
     * the sex from AppUtils and "0" as the price; it is public so callers outside can report the
     * same way.
     */
    public void trackNoUserInfo(long friendId, String pageFrom, String reason) {
        String callType = "视频";
        ShenCeTrackHelper.INSTANCE.callVideo(AppUtils.longToStr(friendId), "",
                AppUtils.getFriendSex(), 0, "0", false, reason, pageFrom, callType);
    }

    /**
     * Tracking record for failures after the profile arrived, filling the fields from the
     * profile's getA, getB and getM values; the success flag is always false.
     */
    private void trackByUserInfo(long friendId, String pageFrom, String reason, PersonaRespond
            info) {
        String callType = "视频";
        ShenCeTrackHelper.INSTANCE.callVideo(AppUtils.longToStr(friendId), info.getA(),
                "" + info.getB(), 0, "" + info.getM(), false, reason, pageFrom, callType);
    }

    /**
     * First local gate: an ongoing call of one's own stops the attempt right away. Otherwise
     * camera and microphone permission must both be granted before the server time is checked.
     */
    private void check(AppCompatActivity activity, long friendId, int type, String pageFrom, PersonaRespond info) {
        // 自己正在通话中
        if (Constants.videoCalling) {
            String reason = "自己在通话中";
            String msg = "正在通话中，请稍后重试";
            ToastUtil.showToast(msg);
            trackByUserInfo(friendId, pageFrom, reason, info);
            return;
        }

        // 校验相机、录音权限
        PermissionAgent.checkRequest2(activity, result -> {
            // Only result 1 continues; any other result is tracked as a refused permission and
            // ends the attempt.
            if (result == 1) {
                checkServerTime(activity, friendId, type, pageFrom, info);
            } else {
                String reason = "用户未授予相机，语音权限";
                trackByUserInfo(friendId, pageFrom, reason, info);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void checkServerTime(AppCompatActivity activity, long friendId, int type,
                                 String pageFrom, PersonaRespond info) {
        //校验服务器时间
        //当前时间间隔大于30秒就去设置
        RequestManager.requestServerTime(null, 0, new RequestBack() {
            // A failed time request ends the attempt; the failure reason is shown in a toast and
            // tracked.
            @Override
            public void onFail(String reason, int errorCode, int loadType) {
                super.onFail(reason, errorCode, loadType);
                ToastUtil.showToast(reason);
                trackByUserInfo(friendId, pageFrom, "校验时间失败：" + reason, info);
            }

            @Override
            public void onSuccess(Object obj,
                                  String msg, int errCode, int id) {
                super.onSuccess(obj, msg, errCode, id);
                if (errCode == 0) {
                        if (obj instanceof ServerTimeRes) {
                            ServerTimeRes timeRes = (ServerTimeRes) obj;
                            long serverTime = timeRes.getA();
                            //判断服务器当前时间
                            if (serverTime > 0) {
                                // Example: local 1,000,045,000 ms against server 1,000,000,000 ms
                                // gives 45,000 ms, which is 45 s and at least 30, so the settings
                                // dialog is shown. The division truncates toward zero, so -29,999
                                // ms becomes 29 s and passes.
                                long offset = System.currentTimeMillis() - serverTime;
                                long sec = Math.abs(offset / 1000);
                                if (sec >= 30) {
                                    //弹窗提醒去设置
                                    DialogStyle2 dialog = new DialogStyle2();
                                    // The attempt stops here whether or not the user opens the
                                    // date settings; the button only launches the system screen,
                                    // and any failure to start it is caught and printed.
                                    dialog.show(activity, "通话提醒",
                                            "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试",
                                            "去设置", result -> {
                                                try {
                                                    Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                                    activity.startActivity(intent);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });
                                    trackByUserInfo(friendId, pageFrom, "用户时间不准确", info);
                                } else {
                                    parse(activity, info, friendId, type, pageFrom);
                                }
                            } else {
                                // A server time of 0 or less is treated as unknown, and the clock
                                // comparison is skipped rather than blocking the call.
                                parse(activity, info, friendId, type, pageFrom);
                            }
                        } else {
                            trackByUserInfo(friendId, pageFrom, "校验时间数据转换失败", info);
                        }
                } else {
                    ToastUtil.showToast(msg);
                    trackByUserInfo(friendId, pageFrom, "校验时间失败：" + msg, info);
                }
            }
        });
    }

    private void parse(Activity activity, PersonaRespond info, long friendId, int
            type, String pageFrom) {
        // The checks run in a fixed order: ban, logout, the callee's switch, the callee's line
        // state, then balance and verification. The first failure shows its message, tracks it and
        // returns, so only one reason is recorded.
        String reason;
        String errMsg;
        //已封号
        if (info.getBan() == 1) {
            reason = "对方违反平台相关规定，已被封号。谨防受骗！";
            showForbidDialog(activity, friendId, reason);
            trackByUserInfo(friendId, pageFrom, reason, info);
            return;
        }
        //已注销
        if (info.getLogout() == 2) {
            reason = "对方已注销账号。";
            showForbidDialog(activity, friendId, reason);
            trackByUserInfo(friendId, pageFrom, reason, info);
            return;
        }
        //对方是否不方便联机状态
        if (!checkCommunicateSwitch(info, type)) {
            // The ringtone stop calls in this and the next branch pass their own distinct string
            // arguments.
            errMsg = "对方暂时不方便接听视频电话。";
            ToastUtil.showToast(errMsg);
            RingToneHelper.Companion.getInstance().stop("37");
            trackByUserInfo(friendId, pageFrom, errMsg, info);
            return;
        }
        //判断对方是不是已经在通话中
        if (!checkCommunicateState(info)) {
            errMsg = "对方正在手机电话中，请稍后再试";
            ToastUtil.showToast(errMsg);
            RingToneHelper.Companion.getInstance().stop("38");
            trackByUserInfo(friendId, pageFrom, errMsg, info);
            return;
        }
        //判断付费方，是自己就去判断包，自己是不是会员，否就直接走进去
        if (CacheData.INSTANCE.getMUserId() == info.getPayUserId()) {
            //校验自己的背包
            checkRequestPkgInfo(activity, friendId, info, type, pageFrom, () -> {
                // When the current user is the paying side, the balance check must pass before
                // verification runs, and intimacy is checked only after both; a failing check
                // never calls its callback, which ends the chain.
                LogUtil.logLogic("CallManager_", "拨打视频--校验认证状况--性别= " + CacheData.INSTANCE.getMSex() + "--自己=" + info.getJ1() + "--他人= " + info.getK1());
                checkVerityReal(activity, info, friendId, pageFrom, () -> {
                    LogUtil.logLogic("CallManager_", "校验亲密度");
                    checkIntimacy(activity, info, friendId, type, pageFrom);
                });
            });
        } else {
            // When the other side pays, no balance is fetched and the chain goes straight to
            // verification and then intimacy.
            checkVerityReal(activity, info, friendId, pageFrom, () -> {
                LogUtil.logLogic("CallManager_", "校验亲密度--非付费方");
                checkIntimacy(activity, info, friendId, type, pageFrom);
            });
        }
    }

    /**
     * Uses the fragment-based dialog when the activity can host fragments, and falls back to the
     * view-based forbid dialog otherwise.
     */
    private void showForbidDialog(Activity activity, long friendId, String reason) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            CommonAccountUnavailableDialog.Companion.newInstance(String.valueOf(friendId), reason, "视频通话").show(fragmentActivity.getSupportFragmentManager(), "CommonAccountUnavailableDialog");
        } else {
            new DialogHelper().showForbidView(activity, reason);
        }
    }

    /**
     * Returns false only when the chosen flag is exactly "0". Example: "1#0" blocks types 2 and 8
     * but allows type 1.
     */
    private boolean checkCommunicateSwitch(PersonaRespond info, int payType) {
        //对方联机开关，格式：语音开关#视频开关，"0" 为关闭
        String switches = info.getO();
        if (TextUtils.isEmpty(switches)) {
            return true;
        } else {
            // String.split drops trailing empty parts, so "0#" gives a single part and is allowed
            // by the length check below.
            String[] split = switches.split("#");
            // An empty or malformed switch string counts as allowed. Type 8 reads the video flag
            // like type 2. Other types leave the flag empty, which also counts as allowed.
            if (split.length != 2) {
                return true;
            } else {
                String flag = "";
                if (payType == 1) {
                    flag = split[0];
                }
                if (payType == 2 || payType == 8) {
                    flag = split[1];
                }
                return !"0".equals(flag);
            }
        }
    }

    /**
     * Every state other than 1 and 3, including 0 and negative values, counts as free to call.
     */
    private boolean checkCommunicateState(PersonaRespond info) {
        //状态为 1 或 3 时对方正在手机通话
        int sta = info.getSta();
        return sta != 1 && sta != 3;
    }

    /**
     * Fetches the caller's own coin data. Only code 0 with a UserMoney body reaches parsePkgInfo;
     * every other outcome is tracked and the callback is never run.
     */
    private void checkRequestPkgInfo(Activity activity, long userId, PersonaRespond info,
                                     int type, String pageFrom, Callback callback) {
        RequestManager.requestPkgInfo(null, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int failCode) {
                super.onSuccess(obj, msg, code, failCode);
                if (code == 0) {
                    if (obj instanceof UserMoney) {
                        UserMoney userMoney = (UserMoney) obj;
                        parsePkgInfo(activity, userId, info, userMoney, type, pageFrom, callback);
                    } else {
                        trackByUserInfo(userId, pageFrom, "获取用户背包失败：" + msg, info);
                    }
                } else {
                    trackByUserInfo(userId, pageFrom, "获取用户背包失败：" + msg, info);
                }
            }

            @Override
            public void onFail(String reason, int errorCode, int loadType) {
                super.onFail(reason, errorCode, loadType);
                trackByUserInfo(userId, pageFrom, "获取用户背包失败：" + reason, info);
            }
        });
    }

    private void parsePkgInfo(Activity activity, long userId, PersonaRespond info,
                              UserMoney userMoney, int type, String pageFrom, Callback callback) {
        long coins = userMoney.getA();
        int giftMoney = userMoney.getE();
        int fMoney = userMoney.getD();
        // The spendable total adds getA and getE but not getD. It is cached before any decision,
        // so it is stored even when the call is then refused.
        long sumMoney = coins + giftMoney;
        //缓存可用通话金币
        CacheData.INSTANCE.setUsefulCallCoins(sumMoney);
        //音视频聊天价格
        int price = 0;
        // The checks run in sequence, so type 8 first takes the video price and is then
        // overwritten by the stored discount price. A type outside 1, 2 and 8 keeps price 0 and
        // always passes the balance test.
        if (type == 2 || type == 8) {
            //视频价格
            price = info.getM();
        }
        if (type == 1) {
            //音频价格
            price = info.getN();
        }
        if (type == 8) {
            //折扣视频价格
            price = discountPrices;
        }
        // Either the getP flag in the coin data or a profile getF1 equal to the current user id
        // lets the call continue without comparing the balance to the price.
        if (userMoney.getP()) {
            callback.onCallback();
        } else {
            if (info.getF1() == AppUtils.getUserId()) {
                callback.onCallback();
            } else {
                //判断金额是否足够
                if (sumMoney >= price) {
                    // Equality passes. Example: coins 30 plus getE 20 gives 50, which covers a
                    // price of 50 but not 60.
                    callback.onCallback();
                } else {
                    String reason;
                    String msg;
                    // 充值币不足
                    if (fMoney < price) {
                        // The message is chosen by comparing getD alone with the price. Example:
                        // price 60 with a total of 50 and getD 70 selects the second message,
                        // naming voice for type 1 and video for types 2 and 8.
                        msg = "您的金币不足哦";
                    } else {
                        StringBuilder callTypeChange = new StringBuilder().append("赠送金币无法使用");
                        msg = callTypeChange.append(type != 2 && type != 8 ? "语音" : "视频").append("通话\n充值金币可无限制使用").toString();
                    }
                    reason = "用户金币不足";
                    trackByUserInfo(userId, pageFrom, reason, info);
                    DialogUtil.showRechargeDialogByAcceptPhone(activity, msg, "拨打电话校验金币不足：" + pageFrom);
                }
            }
        }
    }

    /**
     * 校验亲密度
     */
    private void checkIntimacy(Activity activity, PersonaRespond info, long userId, int callType,
                               String pageFrom) {
        // Requests the intimacy values for the callee. As with the other requests, only code 0
        // with an IntimacyInfo body continues, and every other outcome is tracked.
        RequestManager.requestIntimacy(userId, null, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int failCode) {
                super.onSuccess(obj, msg, code, failCode);
                if (code == 0) {
                    if (obj instanceof IntimacyInfo) {
                        IntimacyInfo intimacy = (IntimacyInfo) obj;
                        parseIntimacy(activity, info, intimacy, userId, callType, pageFrom);
                    } else {
                        trackByUserInfo(userId, pageFrom, "校验亲密度失败：" + msg, info);
                    }
                } else {
                    trackByUserInfo(userId, pageFrom, "校验亲密度失败：" + msg, info);
                }
            }

            @Override
            public void onFail(String msg, int code, int failCode) {
                trackByUserInfo(userId, pageFrom, "校验亲密度失败：" + msg, info);
            }
        });
    }

    /**
     * A current value below the required one shows the reminder and ends the attempt; equal values
     * pass. Example: current 5 and required 10 blocks, while 10 and 10 continues.
     */
    private void parseIntimacy(Activity activity, PersonaRespond info, IntimacyInfo intimacy,
                               long userId, int callType, String pageFrom) {
        long curIntimacyValue = intimacy.getA();
        long needIntimacyValue = intimacy.getB();
        LogUtil.logLogic("CallManager_", "当前亲密度：" + curIntimacyValue + " " + needIntimacyValue);
        if (curIntimacyValue < needIntimacyValue) {
            //显示提醒弹窗
            showIntimacyRemindDialog(intimacy, info, userId);
            trackByUserInfo(userId, pageFrom, "用户亲密度过低", info);
            return;
        }
        // When the profile's getC1 flag is set, a charge reminder must be confirmed first.
        // Otherwise the call proceeds directly to startCallIng.
        if (info != null && info.getC1()) {
            // Only num 1 from the reminder counts as confirmation; any other value is tracked as a
            // cancel and the call is not placed.
            CallbackInt callbackInt = num -> {
                if (num == 1) {
                    //确认拨打电话
                    startCallIng(activity, info, userId, callType, pageFrom);
                } else {
                    trackByUserInfo(userId, pageFrom, "扣费弹窗提示，用户取消", info);
                }
            };
            new RemindPayManager().show(activity, info.getE1(), info.getM(), info.getF1(), info.getB1(), info.getD1(),
                    callbackInt
            );
        } else {
            startCallIng(activity, info, userId, callType, pageFrom);
        }
    }

    /**
     * 亲密度提醒弹窗
     */
    private void showIntimacyRemindDialog(IntimacyInfo intimacyInfo, PersonaRespond info,
                                          long userId) {
        // Builds the dialog on the current top activity from ZyBaseAgent, not on the activity
        // passed along the chain, and does nothing when that page is already finishing.
        Activity topActivity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(topActivity)) {
            return;
        }
        // Closes any earlier reminder first, so the field holds at most one open dialog; every
        // button below closes it and nulls the field the same way.
        if (null != callIntimacyDialog) {
            callIntimacyDialog.closeDialog();
            callIntimacyDialog = null;
        }
        callIntimacyDialog = new CustomDialog(topActivity,
                R.layout.chat_page_pictures_intimacy_dialog);
        callIntimacyDialog.fromBottom();
        callIntimacyDialog.show();

        String explainText = intimacyInfo.getE();
        String photo = intimacyInfo.getF();
        String subTitle = intimacyInfo.getG();
        ImageView photoIv = (ImageView) callIntimacyDialog.getView(R.id.pictureIcon);
        GlideUtilNew.load(photoIv, photo);
        TextView explainTv1 = (TextView) callIntimacyDialog.getView(R.id.pictureContentTv1);
        TextView explainTv2 = (TextView) callIntimacyDialog.getView(R.id.pictureContentTv2);
        View close = callIntimacyDialog.getView(R.id.pictureIvClose);
        View sendGift = callIntimacyDialog.getItemView(R.id.pictureBtGift);
        View directChat = callIntimacyDialog.getItemView(R.id.pictureBtChat);
        photoIv.setBackgroundResource(R.mipmap.call_intimacy_icon);
        // Both texts come from the server as HTML and are rendered with Html.fromHtml rather than
        // shown as raw markup.
        explainTv1.setText(Html.fromHtml(explainText));
        explainTv2.setText(Html.fromHtml(subTitle));
        close.setOnClickListener(v -> {
            if (null != callIntimacyDialog) {
                callIntimacyDialog.closeDialog();
                callIntimacyDialog = null;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The gift flag is set before branching, so it is set both when the current chat page
        // opens its gift dialog in place and when a chat page is started for the callee.
        sendGift.setOnClickListener(v -> {
            Constants.chatPageOpenGift = true;
            Activity activity = ZyBaseAgent.getActivity();
            // The page is read again at click time because the top activity may have changed since
            // the dialog was built.
            if (!AppUtils.isPageFinish(activity) && activity instanceof IMNChatActivity) {
                ((IMNChatActivity) activity).showGiftDialog();
                if (null != callIntimacyDialog) {
                    callIntimacyDialog.closeDialog();
                    callIntimacyDialog = null;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            IMNAgent.startChatActivity(topActivity, AppUtils.longToStr(userId),
                    info.getA(), info.getL(), "拨打电话亲密度提醒弹窗,送礼按钮");
            if (null != callIntimacyDialog) {
                callIntimacyDialog.closeDialog();
                callIntimacyDialog = null;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // When the top page is already a chat page, the button only closes the dialog; otherwise
        // it opens a chat with the callee from the top activity captured when the dialog was
        // built.
        directChat.setOnClickListener(v -> {
            Activity activity = ZyBaseAgent.getActivity();
            if (!AppUtils.isPageFinish(activity) && activity instanceof IMNChatActivity) {
                if (null != callIntimacyDialog) {
                    callIntimacyDialog.closeDialog();
                    callIntimacyDialog = null;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            IMNAgent.startChatActivity(topActivity, AppUtils.longToStr(userId),
                    info.getA(), info.getL(), "拨打电话亲密度提醒弹窗,私聊按钮");
            if (null != callIntimacyDialog) {
                callIntimacyDialog.closeDialog();
                callIntimacyDialog = null;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Picks the price by pay type in the same way as parsePkgInfo. Type 8 uses the stored discount
     * price, and a type outside 1, 2 and 8 keeps price 0.
     */
    private void startCallIng(Activity activity, PersonaRespond info, long userId, int type,
                              String pageFrom) {
        int price = 0;
        if (type == 2) {
            //视频价格
            price = info.getM();
        }
        if (type == 1) {
            //音频价格
            price = info.getN();
        }
        if (type == 8) {
            //折扣视频价格
            price = discountPrices;
        }
        //校验一次，是否存在自己打电话给自己
        long selfUserId = CacheData.INSTANCE.getMUserId();
        // Compared with the cached id of the current user; a match is tracked and ends the attempt
        // without a toast.
        if (userId == selfUserId) {
            //拨打的id跟自己userId一样
            String reason = "拨打用户id等于用户自己本身id";
            trackByUserInfo(userId, pageFrom, reason, info);
            return;
        }
        //校验拨打电话信息
        callCheck(info, userId, type, price, pageFrom);
    }

    /**
     * Asks the server to approve the call just before the call page is opened. The request is sent
     * with the mapped type and fromType, and its result decides whether the page opens.
     */
    private void callCheck(PersonaRespond info, long userId, int type, int price, String pageFrom) {
        int fromType = 0;
        // Type 8 is sent to the server as video type 2 with fromType 1, so the discount is carried
        // by fromType. Example: type 8 becomes type 2 with fromType 1, while type 2 keeps fromType
        // 0.
        if (type == 8) {
            type = 2;
            //使用折扣
            fromType = 1;
        }
        // The copies are needed because type is reassigned above, and the anonymous callback can
        // only capture variables that are effectively final.
        int finalType = type;
        int finalFromType = fromType;
        RequestManager.callBefore(userId, type, "", fromType, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int failCode) {
                super.onFail(msg, code, failCode);
                trackByUserInfo(userId, pageFrom, "拨打校验接口 失败：" + msg, info);
                // On failure the attempt is tracked first, and any dialog is shown only when the
                // top activity is still alive.
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                // Code 3 gets the refuse dialog, codes 5 and 23 go to the shared error handler,
                // and any other code falls through to a plain toast.
                if (code == 3) {
                    AppUtil.showRefuseDialog(activity, msg, 5);
                    return;
                }
                if (code == 5 || code == 23) {
                    //弹窗警告 用户已注销或者已封号
                    SettingUtil.INSTANCE.errorCode(code, activity, msg, false);
                    return;
                }
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object obj, String msg,
                                  int code, int failCode) {
                super.onSuccess(obj, msg, code, failCode);
                // A finishing top page ends the attempt even when the server approved it, since
                // there is no page to start the call from.
                FragmentActivity activity = ZyBaseAgent.getActivity();
                if (AppUtils.isPageFinish(activity)) {
                    trackByUserInfo(userId, pageFrom, "拨打校验接口 获取activity null：" + msg, info);
                    return;
                }
                // Every non-zero code is tracked here. Code 3 then shows the refuse dialog instead
                // of the toast used for the other codes.
                if (code != 0) {
                    trackByUserInfo(userId, pageFrom, "拨打校验接口 失败：" + msg, info);
                }
                if (code == 3) {
                    AppUtil.showRefuseDialog(activity, msg, 5);
                    return;
                }
                //校验成功，跳转到通话界面
                if (code == 0) {
                    // The two invited ids are cleared before the call page opens. The call page is
                    // then started with the price and the mapped type and fromType.
                    CallAgent.mInvitedId = "";
                    CallAgent.mInvitedIdFromMsg = "";
                    CallPageManager.init(activity);
                    MFGT.INSTANCE.gotoCallActivity(activity, pageFrom, "" + price, info.getL(),
                            info.getA(), userId, finalType, price, info.getB(), "",
                            finalFromType);
                    // Posted after navigation with the shared static flag, which is true only when
                    // the last entry call was callVideoDiscount.
                    EventBus.getDefault().post(new CallVideoEvent(isVideoShow));
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });

    }

    /**
     * 校验真人认证和实名认证
     */
    private void checkVerityReal(Activity activity, PersonaRespond info,
                                 long userId, String pageFrom, Callback callback) {
        // A getU1 of 1 or 2 stops the chain without calling the callback. The reason is tracked by
        // value and the same value is passed on to the verify dialog.
        if (info.getU1() == 1 || info.getU1() == 2) {
            //自己没有真人或实名认证
            LogUtil.logLogic("CallManager_", "拨打视频--校验女号自己--没有真人认证");
            if (info.getU1() == 1) {
                trackByUserInfo(userId, pageFrom, "拨打方没有真人认证", info);
            } else if (info.getU1() == 2) {
                trackByUserInfo(userId, pageFrom, "拨打方没有实名认证", info);
            }
            // The dialog receives getU1 unchanged, so it is shown for both value 1 and value 2.
            new HomeNewRewardDialog().showThreeVerifyDialog(activity, info.getU1(), null);
        } else {
            //校验性别,再校验对方有没有真人认证
            if (CacheData.INSTANCE.getMSex() == 1 && !info.getK1()) {
                //男生打电话，对方没有真人认证
                LogUtil.logLogic("CallManager_", "拨打视频--校验男号对方--没有真人认证");
                trackByUserInfo(userId, pageFrom, "接听方没有真人认证", info);
                new HomeNewRewardDialog().showNoVerifyDialog(activity, userId,
                        null);
            } else {
                LogUtil.logLogic("CallManager_", "拨打视频--校验真人认证通过");
                // Reached only when getU1 is neither 1 nor 2 and the sex check above did not
                // block, so the next step runs only after verification passes.
                callback.onCallback();
            }
        }
    }
}
