/*
 * Wraps backend calls as static helpers. Each one builds or takes a request bean, sends it through
 * RetrofitHelper's service, composes the result with SchedulerUtils.ioToMain and retries with
 * RetryWithDelay. Most methods pass the response, or the final error, to an overload of
 * RequestManagerBack.callback together with a log tag and the caller's args and flag, and that
 * helper reaches the caller's RequestBack. A few inspect the HttpResult code themselves to show a
 * toast, post an EventBus event, open a dialog or call the RequestBack directly. Many read the
 * current user id from CacheData or AppUtils at call time, and two write switch values from
 * successful responses back into CacheData.
 */
package com.callenia.baselibrary.utils.http;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.ChatBottomMoreReq;
import com.callenia.baselibrary.bean.ConfessionRequest;
import com.callenia.baselibrary.bean.EventReportReq;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.LongLongIntIntRequest;
import com.callenia.baselibrary.bean.LongLongRequest;
import com.callenia.baselibrary.bean.MessageYiDunData;
import com.callenia.baselibrary.bean.MyInfo;
import com.callenia.baselibrary.bean.PointUpload;
import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.bean.RandomNameRequest;
import com.callenia.baselibrary.bean.RequestUserInfo;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.TaskInfoRequest;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.UserReq;
import com.callenia.baselibrary.bean.UserSettingReq;
import com.callenia.baselibrary.bean.emjReq;
import com.callenia.baselibrary.bean.emoteSearchReq;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendImMessageRequestYIDUN;
import com.callenia.baselibrary.bean.usePackageItemReq;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.event.ChatPageEventRes;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Every method drops the Disposable returned by subscribe, which is what each CheckResult
 * suppression silences. Once started, a request keeps running and retrying no matter what happens
 * to its caller, and the callback still fires after the caller has gone away. With retryWhen in
 * place, an error lambda runs only after RetryWithDelay stops resubscribing, not on each failed
 * attempt.
 */
public class RequestManagerNew {

    @SuppressLint("CheckResult")
    public static void getRandomNickName(final RequestBack back) {
        // Sex and user id are read from CacheData when this is called, so a call made before they
        // are cached sends whatever CacheData holds at that moment.
        int mSex = CacheData.INSTANCE.getMSex();
        RandomNameRequest r = new RandomNameRequest(CacheData.INSTANCE.getMUserId(), mSex);
        RetrofitHelper.INSTANCE.service().randomNickName(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    // Uses the five-argument callback overload, passing null args and no flag, so
                    // the RequestBack has no caller-supplied value to tell this reply apart.
                    RequestManagerBack.callback(response, back, "随机获取昵称", null, null);
                },
                (throwable) -> {
                    RequestManagerBack.callback(null, back, "随机获取昵称", throwable, null);
                });
    }

    /**
     * The Callback has no failure path. It runs only when the code is 0 and data is non-null.
     * Non-zero codes, empty data and network errors all end silently, so callers cannot detect a
     * failed send through it.
     */
    @SuppressLint("CheckResult")
    public static void sendImMessageV2ByYiDun(sendImMessageRequestYIDUN mRequest, final Callback callBack) {
        RetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDun(mRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    HttpResult data = response;
                    if (data != null) {
                        if (data.getCode() == 0) {
                            if (null != data.getData()) {
                                if (null != callBack) {
                                    // The caller's Callback runs before the new token switch is
                                    // stored, so code inside it that reads CacheData still sees
                                    // the previous value.
                                    callBack.callback();
                                }
                                // Assumes this endpoint's data is a MessageYiDunData and stores
                                // its getA() value into CacheData, replacing the earlier switch.
                                CacheData.INSTANCE.setYdTokenSwitch(((MessageYiDunData) (data.getData())).getA());
                            }
                        }
                    }

                },
                (throwable) -> {
                });
    }

    /**
     * 新上报服务器礼物状态接口
     */
    @SuppressLint("CheckResult")
    public static void reportGift(SendGift req, Object args, int flag, final RequestBack back) {
        // The toast skips codes 0 and 18. For example, code 18 shows nothing and code 5 toasts its
        // message. In every case, including a null response, the result still goes to
        // RequestManagerBack.callback with args and flag, so the caller decides what each code
        // means.
        RetrofitHelper.INSTANCE.service().sendGift(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    HttpResult data = response;
                    if (data != null) {
                        if (data.getCode() != 0 && data.getCode() != 18) {
                            ToastUtil.showToast(data.getMsg());
                        }
                    }
                    RequestManagerBack.callback(data, back, "上报礼物信息--new", null, args, flag);
                },
                (throwable) -> {
                    // Only this failure path writes its own log line before forwarding the
                    // throwable.
                    LogUtil.e("上报礼物信息--new", "上报礼物状态：request fail");
                    RequestManagerBack.callback(null, back, "上报礼物信息--new", throwable, args, flag);
                });
    }

    /**
     * 新的使用接口
     */
    @SuppressLint("CheckResult")
    public static void uesGift(usePackageItemReq req, Object args, int flag, final RequestBack back) {
        // Unlike reportGift, any non-zero code shows a toast. This method also uses the same log
        // tag as reportGift, so callers can tell the two apart only through the flag they pass.
        RetrofitHelper.INSTANCE.service().usePackageItem(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    HttpResult data = response;
                    if (data != null && data.getCode() != 0) {
                        ToastUtil.showToast(data.getMsg());
                    }
                    RequestManagerBack.callback(data, back, "上报礼物信息--new", null, args, flag);
                },
                (throwable) -> {
                    RequestManagerBack.callback(null, back, "上报礼物信息--new", throwable, args, flag);
                });
    }

    /**
     * 上报后端点位 -旧
     *
     * @param rq   PointUpload
     */
    @SuppressLint("CheckResult")
    public static void uploadPoint(PointUpload rq, int flag, final RequestBack back) {
        // Passes null args, so the flag is the only caller value the RequestBack gets back.
        // uploadPoint2 below follows the same pattern with an EventReportReq body and its own tag.
        RetrofitHelper.INSTANCE.service().uploadPoint(rq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    RequestManagerBack.callback(response, back, "上报后端点位--旧", null, null, flag);
                },
                (throwable) -> {
                    RequestManagerBack.callback(null, back, "上报后端点位--旧", throwable, null, flag);
                });
    }

    /**
     * 上报后端点位
     */
    @SuppressLint("CheckResult")
    public static void uploadPoint2(EventReportReq rq, int flag, final RequestBack back) {
        // Identical flow to uploadPoint, differing only in endpoint, body type and log tag.
        RetrofitHelper.INSTANCE.service().uploadPoint2(rq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    RequestManagerBack.callback(response, back, "上报后端点位--new", null, null, flag);
                },
                (throwable) -> {
                    RequestManagerBack.callback(null, back, "上报后端点位--new", throwable, null, flag);
                });
    }

    /**
     * 1v1获取页面资源
     */
    @SuppressLint("CheckResult")
    public static void getChatPageBaseInfo(QuickTipsRequest rq, Object args, int flag, final RequestBack back) {
        // Returns the page info for a 1v1 chat through the callback and, on success, caches one
        // switch from it.
        RetrofitHelper.INSTANCE.service().getImPageInfo(rq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    HttpResult data = response;
                    // The RequestBack is called before the cheat-check switch is cached, so logic
                    // inside it that reads CacheData still sees the old value. The switch changes
                    // only on code 0 with non-null data.
                    RequestManagerBack.callback(data, back, "用户基本信息", null, args, flag);
                    if (data != null && data.getCode() == 0 && null != data.getData()) {
                        // Casts the data to impageinfo and stores its getV1() value in CacheData.
                        CacheData.INSTANCE.setCheckCheatSwitch(((impageinfo) data.getData()).getV1());
                    }
                },
                (throwable) -> {
                    // Logs the failed page request before forwarding the throwable with the
                    // caller's args and flag.
                    LogUtil.logLogic("用户基本信息", "发起获取页面请求消息 失败");
                    RequestManagerBack.callback(null, back, "用户基本信息", throwable, args, flag);
                });
    }

    /**
     * 获取表情专用
     */
    @SuppressLint("CheckResult")
    public static void getCuteEmoJi(String key, final RequestBack back) {
        // Sends the search key with the fixed values 5 and 0 next to the user id. The RequestBack
        // always gets flag 0 and null args.
        emoteSearchReq r = new emoteSearchReq(AppUtils.getUserId(), key, 5, 0);
        RetrofitHelper.INSTANCE.service().getemoteSearch(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "闪萌_", null, null, 0);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "闪萌_", throwable, null, 0);
                }));
    }

    @SuppressLint("CheckResult")
    public static void requestServerTime(Object args, int flag, final RequestBack back) {
        // The Test bean carries only the cached user id, read at call time.
        Test request = new Test(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.service().requestServerTime(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "获取服务器时间", null, args, flag);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "获取服务器时间", throwable, args, flag);
                }));
    }

    /**
     * 获取动图专用
     */
    @SuppressLint("CheckResult")
    public static void getEmoJiGif(final RequestBack back) {
        // Same endpoint as getCollectedEmoJiGif, but with 0L and 0 instead of the caller's showCount and
        // 1.
        emjReq r = new emjReq(AppUtils.getUserId(), 0L, 0);
        RetrofitHelper.INSTANCE.service().getemoteList(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    // Uses the same tag and flag 0 as getCollectedEmoJiGif, so a RequestBack
                    // shared by both cannot tell from the flag which list arrived.
                    RequestManagerBack.callback(response, back, "动图_", null, null, 0);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "动图_", throwable, null, 0);
                }));
    }

    /**
     * 获取动图专用
     */
    @SuppressLint("CheckResult")
    public static void getCollectedEmoJiGif(int showCount, final RequestBack back) {
        emjReq r = new emjReq(AppUtils.getUserId(), showCount, 1);
        RetrofitHelper.INSTANCE.service().getemoteList(r)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    // Callback handling matches getEmoJiGif exactly; only the request bean
                    // differs.
                    RequestManagerBack.callback(response, back, "动图_", null, null, 0);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "动图_", throwable, null, 0);
                }));
    }

    /**
     * 取消关注专用
     */
    @SuppressLint("CheckResult")
    public static void cancelFollow(Activity mActivity, CancelFollow mCancelFollow, Object args, final RequestBack back) {
        // Uses the Activity overload of RequestManagerBack.callback, which receives the Activity
        // with args but no flag.
        RetrofitHelper.INSTANCE.service().cancelFollow(mCancelFollow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(mActivity, response, back, "取消关注", null, args);
                }), (throwable -> {
                    RequestManagerBack.callback(mActivity, null, back, "取消关注", throwable, args);
                }));
    }

    @SuppressLint("CheckResult")
    public static void reportIMMessage(sendImMessageRequest mSendRequest, Object args, int flag, final RequestBack back) {
        // On success the response is handled here instead of through RequestManagerBack. Only the
        // error path uses the shared helper.
        RetrofitHelper.INSTANCE.service().sendImMessageV2(mSendRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    HttpResult data = response;
                    if (null != data && data.getCode() != 0) {
                        // Codes 9, 10, 12 and 23 go to the chat page as a ChatPageEventRes with
                        // flag 51 on the default EventBus instead of a toast. For example, code 10
                        // posts an event carrying 10 and the server message, while code 4 with a
                        // non-empty message shows a toast.
                        if (null != data && (data.getCode() == 9 || data.getCode() == 10 || data.getCode() == 12 || data.getCode() == 23)) {
                            ChatPageEventRes res = new ChatPageEventRes();
                            res.setFlag(51);
                            res.setMsg(data.getMsg());
                            res.setCode(data.getCode());
                            EventBus.getDefault().post(res);
                        } else {
                            // Empty or null messages are skipped so no blank toast appears.
                            if (!TextUtils.isEmpty(data.getMsg()))
                                ToastUtil.showToast(data.getMsg());
                        }
                    } else {
                        // On code 0 with data, the data is cast to LiveAct. A non-empty getV()
                        // string is then handed to AppUtils.showCancelHideDialog.
                        if (null != data && null != data.getData()) {
                            LiveAct liveAct = (LiveAct) data.getData();
                            if (!TextUtils.isEmpty(liveAct.getV())) {
                                AppUtils.showCancelHideDialog(liveAct.getV());
                            }
                        }
                    }
                    // onSuccess is called for every non-null response, including the non-zero
                    // codes handled above, so the RequestBack must check the code argument. A null
                    // response reaches neither onSuccess nor onFail, and args is not passed on
                    // this path.
                    if (null != data && back != null) {
                        back.onSuccess(data.getData(), data.getMsg(), data.getCode(), flag);
                    }
                },
                (throwable) -> {
                    RequestManagerBack.callback(null, back, "发送消息--sendImMessageV2", throwable, args, flag);
                });
    }

    /**
     * 发送任务结果
     */
    @SuppressLint("CheckResult")
    public static void sendTaskResult(int type, final RequestBack back) {
        // The request carries the current user id from AppUtils and the caller's type. The
        // callback gets null args.
        TaskInfoRequest req = new TaskInfoRequest(AppUtils.getUserId(), type);
        RetrofitHelper.INSTANCE.service().sendTaskResult(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "领取任务奖励", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "领取任务奖励", throwable, null);
                }));
    }

    /**
     * 发送表白
     */
    @SuppressLint("CheckResult")
    public static void sendConfession(long mTarGetIId, int confessionType, final RequestBack back) {
        // Sends the current user id, the target id and the confession type. Any code handling is
        // left to RequestManagerBack and the caller.
        ConfessionRequest req = new ConfessionRequest(AppUtils.getUserId(), mTarGetIId, confessionType);
        RetrofitHelper.INSTANCE.service().confessionState(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "表白状态", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "表白状态", throwable, null);
                }));
    }

    /**
     * 解除关系
     */
    @SuppressLint("CheckResult")
    public static void removeLoveRelation(long mTarGetIId, final RequestBack back) {
        // The body pairs the current user id with the target id in a UserReq.
        UserReq req = new UserReq(AppUtils.getUserId(), mTarGetIId);
        RetrofitHelper.INSTANCE.service().removeLoveRelation(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "解除关系", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "解除关系", throwable, null);
                }));
    }

    /**
     * 自动签到
     *
     * @param userSettingReq req
     */
    @SuppressLint("CheckResult")
    public static void autoClockInSwitch(UserSettingReq userSettingReq, final RequestBack back) {
        // The caller builds the UserSettingReq, so no cached ids are read here.
        RetrofitHelper.INSTANCE.service().autoClockInSwitch(userSettingReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "自动打卡开关", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "自动打卡开关", throwable, null);
                }));
    }

    /**
     * 视频秀
     */
    @SuppressLint("CheckResult")
    public static void requestVideoShow(long args, final RequestBack back) {
        // The long parameter named args is not forwarded as callback args. It becomes the second
        // id in the LongLongRequest after the current user id, and the callback receives null
        // args.
        LongLongRequest req = new LongLongRequest(AppUtils.getUserId(), args);
        RetrofitHelper.INSTANCE.service().videoShow(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "视频秀", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "视频秀", throwable, null);
                }));
    }

    /**
     * 发送问答类型is
     */
    @SuppressLint("CheckResult")
    public static void questionAnswerIm(long mTarGetIId, int source, int type, final RequestBack back) {
        // Leaves gift name and source string null. Unlike the overload below, this one never shows
        // a toast for a non-zero code.
        LongLongIntIntRequest req = new LongLongIntIntRequest(AppUtils.getUserId(), mTarGetIId, source, type, null, null);
        RetrofitHelper.INSTANCE.service().sendQuestionAnswerIm(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "问答类型", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "问答类型", throwable, null);
                }));
    }

    /**
     * 发送问答类型is
     */
    @SuppressLint("CheckResult")
    public static void questionAnswerIm(long mTarGetIId, int source, int type, String giftName, String sourceStr, final RequestBack back) {
        // Same endpoint as the shorter overload, but it fills in gift name and source string and
        // toasts the message of any non-zero code before the callback.
        LongLongIntIntRequest req = new LongLongIntIntRequest(AppUtils.getUserId(), mTarGetIId, source, type, giftName, sourceStr);
        RetrofitHelper.INSTANCE.service().sendQuestionAnswerIm(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    HttpResult data = response;
                    if (data != null && data.getCode() != 0) {
                        ToastUtil.showToast(data.getMsg());
                    }
                    RequestManagerBack.callback(data, back, "问答类型", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "问答类型", throwable, null);
                }));
    }

    /**
     * 请求底部图标
     */
    @SuppressLint("CheckResult")
    public static void requestChatBottomTabInfo(long targetId, final RequestBack back) {
        // Sends the UI type from AppUtils along with both ids. A non-zero code shows a toast, and
        // the result still reaches the callback afterwards.
        ChatBottomMoreReq imagesRequest = new ChatBottomMoreReq(AppUtils.getUserId(), targetId, AppUtils.getUiType());
        RetrofitHelper.INSTANCE.service().requestBottomTab(imagesRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    HttpResult data = response;
                    if (data != null && data.getCode() != 0) {
                        ToastUtil.showToast(data.getMsg());
                    }
                    RequestManagerBack.callback(data, back, "底部按钮", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "底部按钮", throwable, null);
                }));
    }

    /**
     * 1v1用到资源
     */
    @SuppressLint("CheckResult")
    public static void requestChatResource(final RequestBack back) {
        // The bean is built from the cached user id, the UI type and ConfigValue.CHANNEL before
        // any check runs.
        MyInfo myInfo = new MyInfo(CacheData.INSTANCE.getMUserId(), AppUtils.getUiType(), ConfigValue.CHANNEL);
        // Returns without sending anything when the built bean's getA() is zero or negative. In
        // that case the RequestBack is never called, so a caller waiting on it gets no reply at
        // all.
        if (myInfo.getA() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.service().requestChatResource(myInfo)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    RequestManagerBack.callback(response, back, "当前加载的数据背景", null, null);
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "当前加载的数据背景", throwable, null);
                }));
    }

    /**
     * 获取礼物信息
     */
    @SuppressLint("CheckResult")
    public static void requestGiftListNew(long mTargetID, Object args, int flag, final RequestBack back) {
        // Sends the cached user id and the target id. args and flag pass through unchanged to the
        // callback.
        RequestUserInfo info = new RequestUserInfo(CacheData.INSTANCE.getMUserId(), mTargetID);
        RetrofitHelper.INSTANCE.service().requestGiftList(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response) -> {
                    RequestManagerBack.callback(response, back, "获取礼物信息", null, args, flag);
                },
                (throwable) -> {
                    RequestManagerBack.callback(null, back, "获取礼物信息", throwable, args, flag);
                });
    }

    /**
     * 领取红包
     */
    @SuppressLint("CheckResult")
    public static void redPacketReward(UserReq data, final RequestBack back) {
        RetrofitHelper.INSTANCE.service().redPacketReward(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay()).subscribe((response -> {
                    HttpResult result = response;
                    // Bypasses RequestManagerBack on success. Code 0 calls onSuccess and any other
                    // code calls onFail, both with flag 0. Because back and the response are used
                    // directly without a check, both must be non-null here. Only network errors go
                    // through the shared helper.
                    if (result.getCode() == 0) {
                        back.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                    } else {
                        back.onFail(result.getMsg(), result.getCode(), 0);
                    }
                }), (throwable -> {
                    RequestManagerBack.callback(null, back, "领取红包", throwable, null, 0);
                }));
    }

}
