/*
 * Wraps server calls for user, chat, gift, payment, dynamic-feed, greeting, call-check and version
 * features as static methods, each firing one asynchronous request. A typical method builds a
 * request bean, often from the cached own user id, calls one ApiService endpoint from
 * RetrofitHelper, applies the shared ioToMain transformer and RetryWithDelay, then subscribes. The
 * success and error lambdas mostly forward to RequestManagerBack.callback, some call
 * RequestBack.onSuccess or onFail directly, and some first show toasts or dialogs or write caches.
 * Many methods return silently when the relevant id is not positive, so a caller must not assume
 * its RequestBack will always be invoked. The only shared mutable state is two static flags that
 * block a second like or comment while one is pending.
 */
package zyxd.fish.live.request;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.AddBlack;
import com.callenia.baselibrary.bean.AliSdkRequest;
import com.callenia.baselibrary.bean.AppInitRequest;
import com.callenia.baselibrary.bean.CallFeeRequest;
import com.callenia.baselibrary.bean.CancelFollow;
import com.callenia.baselibrary.bean.CommentDeleteReq;
import com.callenia.baselibrary.bean.DynamicCommentRequest;
import com.callenia.baselibrary.bean.DynamicDetailRequest;
import com.callenia.baselibrary.bean.DynamicMineRequest;
import com.callenia.baselibrary.bean.DynamicNotifyReq;
import com.callenia.baselibrary.bean.EditUserDetailRequest;
import com.callenia.baselibrary.bean.Follow;
import com.callenia.baselibrary.bean.FollowResult;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.H5menuResult;
import com.callenia.baselibrary.bean.Heart;
import com.callenia.baselibrary.bean.HelloCfgReq;
import com.callenia.baselibrary.bean.HelloData;
import com.callenia.baselibrary.bean.HideRequest;
import com.callenia.baselibrary.bean.HomeFollow;
import com.callenia.baselibrary.bean.HtmlInfo;
import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.bean.ImQuestionRequest;
import com.callenia.baselibrary.bean.IntimacyRequest;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.LongIntRequest;
import com.callenia.baselibrary.bean.LoveNotPassRequest;
import com.callenia.baselibrary.bean.LoveStoryEnterInfoRequest;
import com.callenia.baselibrary.bean.LoveStoryRequest;
import com.callenia.baselibrary.bean.ModifyUserInfo;
import com.callenia.baselibrary.bean.MyDressUpdateRequest;
import com.callenia.baselibrary.bean.MyInfo;
import com.callenia.baselibrary.bean.NoticeAuthRequest;
import com.callenia.baselibrary.bean.OpenGuardRequest;
import com.callenia.baselibrary.bean.OrderRequest;
import com.callenia.baselibrary.bean.OrderStateRequest;
import com.callenia.baselibrary.bean.PackageRes;
import com.callenia.baselibrary.bean.PerfectNew;
import com.callenia.baselibrary.bean.PersonaDynamicRequest;
import com.callenia.baselibrary.bean.PersonaRequest;
import com.callenia.baselibrary.bean.PhoneCodeRequest;
import com.callenia.baselibrary.bean.PrepareVideoResult;
import com.callenia.baselibrary.bean.RandomNameRequest;
import com.callenia.baselibrary.bean.RechargeData;
import com.callenia.baselibrary.bean.ReportRequest;
import com.callenia.baselibrary.bean.RequestDataOne;
import com.callenia.baselibrary.bean.RequestOnlineUserBean;
import com.callenia.baselibrary.bean.RequestUserInfo;
import com.callenia.baselibrary.bean.ResetAccountRequest;
import com.callenia.baselibrary.bean.RespondOnlineUserList;
import com.callenia.baselibrary.bean.SayHelloInfo;
import com.callenia.baselibrary.bean.SendGift;
import com.callenia.baselibrary.bean.Test;
import com.callenia.baselibrary.bean.TopicReq;
import com.callenia.baselibrary.bean.UrlRequest;
import com.callenia.baselibrary.bean.UserId;
import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.bean.UserInfoRequest;
import com.callenia.baselibrary.bean.UserStartApp;
import com.callenia.baselibrary.bean.VersionCheck;
import com.callenia.baselibrary.bean.VideoCall2;
import com.callenia.baselibrary.bean.VideoComeReportRequest;
import com.callenia.baselibrary.bean.VideoConfig;
import com.callenia.baselibrary.bean.addHelloContentRequest;
import com.callenia.baselibrary.bean.bannerRequest;
import com.callenia.baselibrary.bean.delHelloContentRequest;
import com.callenia.baselibrary.bean.editHelloContentRequest;
import com.callenia.baselibrary.bean.likeDynamicRequest;
import com.callenia.baselibrary.bean.publishDynamicRequest;
import com.callenia.baselibrary.bean.quickAccostRequest;
import com.callenia.baselibrary.bean.sendChatUpUser2;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendchatupHttpResultV2;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.manager.ImageBitmapUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.UpdateEmptyPage;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RetrofitHelper;
import com.callenia.baselibrary.utils.http.RetrofitHelperCheckIos;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;
import com.google.gson.Gson;

import java.util.List;

import zyxd.fish.live.api.ApiService;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.VipCenterManager;
import zyxd.fish.live.mvp.bean.User;
import zyxd.fish.live.utils.SettingUtil;

/**
 * Declared abstract but holds only static members, so it is used without instances. Every public
 * method returns void and reports, if at all, through the RequestBack it is given, never through a
 * return value.
 */
public abstract class RequestManager {


    /**
     * 发送自动打招呼信息
     */
    public static void sendAutoSayHello(sendchatupHttpResultV2 info, Object obj, int action, RequestBack back) {
        // The bean is sent to sendAutoHelloInfo unchanged. retryWhen with RetryWithDelay
        // resubscribes according to that policy, and RxJava delivers an error to the second lambda
        // only once the retry handler itself fails, so the error path means the retries are used
        // up.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).sendAutoHelloInfo(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // A null result skips all UI handling but still reaches the callback below,
                    // with a null throwable, so the receiver has to handle a null result on the
                    // success path too.
                    if (result != null) {
                        // Any non-zero code goes to dealWithErrorReqToast with the current
                        // activity and the flag false. For a zero code, the cancel-hide dialog
                        // opens only when data is present and its dialog text is non-empty, using
                        // a fresh VipCenterManager each time.
                        if (result.getCode() != 0) {
                            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), false);
                        } else if (result.getData() != null && !TextUtils.isEmpty(result.getData().getDialogText())) {
                            VipCenterManager vipCenterManager = new VipCenterManager();
                            vipCenterManager.showCancelHideDialog(ZyBaseAgent.getActivity(), result.getData().getDialogText());
                        }
                    }
                    // The callback runs after the UI step in every branch of the success lambda.
                    // It passes the caller's obj and action through untouched, together with a
                    // fixed description label.
                    RequestManagerBack.callback(result, back, "发送自动打招呼信息", null, obj, action);
                }, throwable -> {
                    // On a terminal error the result slot is null and the throwable is passed
                    // instead, under the same label and with the same obj and action.
                    RequestManagerBack.callback(null, back, "发送自动打招呼信息", throwable, obj, action);
                });
    }

    /**
     * 上报IM消息
     */
    public static void reportIMMessage(sendImMessageRequest info, Object obj, int action, RequestBack back) {
        // The reply body is read as LiveAct below, so sendImMessageV2's result type carries a
        // dialog text the same way the auto-hello reply does.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).sendImMessageV2(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The code is split three ways: 9, 10 and 12 go to dealWithErrorReqToast, and
                    // any other non-zero code toasts the raw server message, but only when it is
                    // non-empty. Example: code 10 goes to the helper, code 5 with a message toasts
                    // it, and code 5 with an empty message shows nothing.
                    if (result != null && result.getCode() != 0) {
                        if (result.getCode() == 9 ||
                                result.getCode() == 10
                                || result.getCode() == 12) {
                            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), false);
                        } else {
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastUtil.showToast(result.getMsg());
                            }
                        }
                    } else if (result != null && result.getData() != null) {
                        LiveAct act = result.getData();
                        // An empty or null dialog text shows nothing. Otherwise the text goes to
                        // showCancelHideDialog on ZyBaseAgent's current activity, not on an
                        // activity supplied by the caller.
                        if (!TextUtils.isEmpty(act.getDialogText())) {
                            VipCenterManager vipCenterManager = new VipCenterManager();
                            vipCenterManager.showCancelHideDialog(ZyBaseAgent.getActivity(), act.getDialogText());
                        }
                    }
                    // The label names the endpoint, and action travels alongside obj exactly as in
                    // sendAutoSayHello, whatever UI step ran above.
                    RequestManagerBack.callback(result, back, "发送消息--sendImMessageV2", null, obj, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "发送消息--sendImMessageV2", throwable, obj, action);
                });
    }

    /**
     * 上报礼物信息
     */
    public static void reportGift(SendGift info, Object obj, int action, RequestBack back) {
        // Reported gifts use sendGift. Unlike the IM report, every non-zero code toasts
        // result.getMsg() directly, with no empty check and no routing through
        // dealWithErrorReqToast.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).sendGift(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null) {
                        if (result.getCode() != 0) {
                            ToastUtil.showToast(result.getMsg());
                        } else if (result.getData() != null) {
                            // The dialog path is the same as in the other report methods: a zero
                            // code, non-null data and a non-empty dialog text are all required.
                            if (!TextUtils.isEmpty(result.getData().getDialogText())) {
                                VipCenterManager vipCenterManager = new VipCenterManager();
                                vipCenterManager.showCancelHideDialog(ZyBaseAgent.getActivity(), result.getData().getDialogText());
                            }
                        }
                    }
                    RequestManagerBack.callback(result, back, "上报礼物信息", null, obj, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "上报礼物信息", throwable, obj, action);
                });
    }

    /**
     * 同意 华为授权入会
     */
    public static void sendHuaWeiAuthor(int authorFlag, Object obj, RequestBack back) {
        // When InitConfig.isUnAvailableShowWellComeDialog() returns true, the caller's flag is
        // discarded. Example: sendHuaWeiAuthor(0, …) still sends 1 in that state, and sends 0
        // otherwise.
        if (InitConfig.isUnAvailableShowWellComeDialog()) {
            authorFlag = 1;//同意进房
        }
        // The own id is read from CacheData when the call is made, not when the reply arrives, and
        // it is sent even if it is zero.
        RequestDataOne requestData = new RequestDataOne(CacheData.INSTANCE.getMUserId(), authorFlag);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).sendHuaWeiAuthor(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // This callback overload has no action argument, unlike the report methods
                    // above, so receivers of these calls get no action value from this layer.
                    RequestManagerBack.callback(result, back, "发送华为授权", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "发送华为授权", throwable, obj);
                });
    }

    /**
     * 请求IM用户亲密度信息接口
     */
    public static void requestIntimacy(long userId, Object obj, RequestBack back) {
        // Neither id is checked here, so a call made before login sends a zero own id instead of
        // returning early as requestPkgInfo does.
        long myUserId = CacheData.INSTANCE.getMUserId();
        IntimacyRequest requestData = new IntimacyRequest(myUserId, userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getIntimacy(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取用户亲密度信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取用户亲密度信息", throwable, obj);
                });
    }

    /**
     * 获取背包信息
     */
    public static void requestPkgInfo(Long target, RequestBack back) {
        long myUserId = CacheData.INSTANCE.getMUserId();
        // With no positive cached id the method returns before any request and never calls back,
        // so a caller waiting on back gets nothing.
        if (myUserId <= 0) {
            return;
        }
        // A null boxed target becomes 0 instead of throwing on unboxing. Example:
        // requestPkgInfo(null, back) sends the pair (ownId, 0), and requestPkgInfo(42L, back)
        // sends (ownId, 42).
        long userId = target != null ? target : 0;
        PackageRes requestData = new PackageRes(myUserId, userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getUserPackage(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // No tag object is carried for this request, so obj is null in both callback
                    // paths.
                    RequestManagerBack.callback(result, back, "获取用户背包信息", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取用户背包信息", throwable, null);
                });
    }

    /**
     * 获取用户信息
     */
    public static void requestUserInfo(long userId, Object obj, RequestBack back) {
        long myUserId = CacheData.INSTANCE.getMUserId();
        // This uses the same getPersonaHome endpoint as requestPersonaHome, but without its guards
        // on either id, and it forwards the caller's obj tag.
        PersonaRequest requestData = new PersonaRequest(myUserId, userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getPersonaHome(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取用户信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取用户信息", throwable, obj);
                });
    }

    /**
     * 上传动态图片信息
     */
    public static void uploadDynamicImg(long userId, String url, String tags, Object obj, List videoTag, int videoStatus, String musicId, int musicStart, List selectedTopicList, RequestBack back) {
        // The bean fixes the second argument to the literal 2, two empty strings and zero width
        // and height, and passes the video, music and topic values straight through. Width and
        // height are overwritten below only for a single tag.
        publishDynamicRequest requestData = new publishDynamicRequest(userId, 2, url, tags, "", "", 0, 0, videoTag, videoStatus, musicId, musicStart, selectedTopicList);
        // tags is split on a literal semicolon, and String.split drops trailing empty pieces.
        // Example: "a.jpg" and "a.jpg;" both give one piece and are measured, while "a.jpg;b.jpg"
        // gives two and keeps the zero size. A null tags throws here, before any request starts.
        String[] split = tags.split("\\;");
        if (split.length == 1) {
            // The file path is the cached getMOssPath() prefix with the first tag appended.
            // ImageBitmapUtil.getOption is called synchronously, so any file access it does
            // happens on the calling thread before the upload request is made.
            BitmapFactory.Options option = ImageBitmapUtil.getOption(CacheData.INSTANCE.getMOssPath() + split[0]);
            // A null option leaves width and height at the zeros from the constructor. Otherwise
            // outWidth and outHeight from BitmapFactory.Options are copied over.
            if (option != null) {
                requestData.setWidth(option.outWidth);
                requestData.setHeight(option.outHeight);
            }
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).sendDynamicImg(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The label carries a trailing space. Both lambdas use it with the caller's
                    // obj.
                    RequestManagerBack.callback(result, back, "上传动态图片信息 ", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "上传动态图片信息 ", throwable, obj);
                });
    }

    /**
     * 请求IM签名信息/获取ImSig
     */
    public static void requestImSign(long userId, Object obj, RequestBack back) {
        // The IM signature request is keyed by the id passed in, not by the cached own id, so the
        // caller chooses whose signature is asked for.
        User rquestData = new User(userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getImSig(rquestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取Im签名信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取Im签名信息", throwable, obj);
                });
    }

    /**
     * 获取订单充值状态信息
     */
    public static void payWebResult(String orderId, Object obj, RequestBack back) {
        // The cached own id is paired with the caller's order id. orderId is not checked for null
        // or empty before sending.
        OrderStateRequest requestData = new OrderStateRequest(CacheData.INSTANCE.getMUserId(), orderId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).orderState(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取订单充值状态信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取订单充值状态信息", throwable, obj);
                });
    }

    /**
     * 获取心跳信息
     */
    public static void uploadHeart(long userId, int type, Object obj, RequestBack back) {
        // Only userId and type vary between heartbeats. The second field is always 0L, the fourth
        // an empty string and the last a fixed string literal.
        Heart requestData = new Heart(userId, 0L, type, "", "3.4.51");
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).userHeart(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取心跳信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取心跳信息", throwable, obj);
                });
    }

    /**
     * 效果礼物获取订单信息
     */
    public static void requestGiftOrder(long userId, int userGift, int payType, String action, Object obj, RequestBack back) {
        // The label embeds payType, so payType 2 yields the fixed prefix followed by 2. The same
        // desc is captured by both lambdas, so success and error logs can be matched per pay type.
        String desc = "获取订单信息gift:" + payType;
        OrderRequest requestData = new OrderRequest(userId, userGift, payType, action);
        // This sends the same OrderRequest shape as requestOrder, but to saveOrderGift, and it
        // neither shows the loading view nor toasts on a non-zero code.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).saveOrderGift(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, desc, null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, desc, throwable, obj);
                });
    }

    /**
     * 获取订单信息
     */
    public static void requestOrder(long userId, int userGift, int payType, String action, Object obj, RequestBack back) {
        // The loading view is shown through the callback form of ZyBaseAgent.getActivity, so it
        // appears only if an activity is handed to that lambda. Both subscription paths close it
        // before anything else.
        ZyBaseAgent.getActivity(activity -> MyLoadViewManager.show(activity));
        OrderRequest requestData = new OrderRequest(userId, userGift, payType, action);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).saveOrders(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    // The callback is delivered before the error toast below, so a receiver that
                    // changes the screen does so before dealWithErrorReqToast runs.
                    RequestManagerBack.callback(result, back, "获取订单信息", null, obj);
                    // A non-zero code goes to dealWithErrorReqToast with the flag false after the
                    // receiver has already been told.
                    if (result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), false);
                    }
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(null, back, "获取订单信息", throwable, obj);
                });
    }

    /**
     * 获取充值信息
     */
    public static void requestRechargeInfo(long userId, Object obj, int VipUser, RequestBack back) {
        // VipUser is sent unchanged inside RechargeData next to the user id. Choosing between VIP
        // and normal recharge data is left to the server.
        RechargeData data = new RechargeData(userId, VipUser);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getRechargeInfo(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取充值信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取充值信息", throwable, obj);
                });
    }

    /**
     * 获取首页Tab对应的首页列表接口
     */
    public static void requestTabIndex(long userId, Object obj, RequestBack back) {
        // UserId wraps the id the caller passes. This method does not read the cached id and has
        // no positive-id guard.
        UserId data = new UserId(userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getHomeTableList(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取首页标签", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取首页标签", throwable, obj);
                });
    }

    /**
     * 上报App启动访问用户信息
     */
    public static void getSyncUserStartApp(long userId, Object obj, RequestBack back) {
        // The callback is delivered before either cache write below, so a receiver that reads the
        // secretary switch or the report-log flag during the callback still sees the old values.
        Test data = new Test(userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getSyncUserStartAppTwo(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "应用启动初始化", null, obj);
                    // This reads reportLogData before checking the code, and a missing data
                    // object counts as false.
                    boolean reportLog = result.getData() != null && result.getData().getReportLogData();
                    // Only a zero code stores the secretary switch, into the base library's
                    // CacheData. That class is written fully qualified because the app's own
                    // CacheData is already imported under the same simple name.
                    if (result.getCode() == 0) {
                        com.callenia.baselibrary.utils.CacheData.INSTANCE.setSystemSecretarySwitch(result.getData().getSecretarySwitch());
                    }
                    // The report-log flag is only ever raised here, never cleared. A false or
                    // missing value leaves an earlier true in place.
                    if (reportLog) {
                        CacheData.INSTANCE.setReportLogData(true);
                    }
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "应用启动初始化", throwable, obj);
                });
    }

    /**
     * 获取微信授权code
     */
    public static void getWxAuthor(Activity activity, long userId, String wxCode, Object obj, RequestBack back) {
        // The authorization code travels in bannerRequest's second field, the same bean that
        // getBannerList fills with a fixed string, so this bean is reused for two different kinds
        // of string.
        bannerRequest data = new bannerRequest(userId, wxCode);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getwechatAuthorTwo(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // This overload takes the caller's activity as its first argument, the form
                    // used by the activity-bound methods in this class.
                    RequestManagerBack.callback(activity, result, back, "获取微信授权信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "获取微信授权信息", throwable, obj);
                });
    }

    /**
     * 获取弹幕相关数据
     */
    public static void getScreenInfo(Activity activity, long userId, Object obj, RequestBack back) {
        UserId data = new UserId(userId);
        // This method does not go through RequestManagerBack. The barrage reply goes straight to
        // back.onSuccess with data, message, code and the action fixed to 0.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getBarrageNotifyContent(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Any code reaches onSuccess, so the receiver must check the code itself. back
                    // and result are dereferenced without null checks.
                    back.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                }, throwable -> {
                    // Errors become onFail with code -1 and action 0, the throwable's message
                    // appended to a fixed label. A null message is appended as the text null by
                    // Java string concatenation.
                    back.onFail("获取飘屏展示信息" + throwable.getMessage(), -1, 0);
                });
    }

    /**
     * 获取电视墙相关数据
     */
    public static void getTvInfo(long userId, RequestBack back) {
        // A non-positive id returns before the request and without calling back, unlike
        // getScreenInfo, which has no guard.
        if (userId <= 0) {
            return;
        }
        UserId data = new UserId(userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getTVNotifyContent(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The TV-wall reply uses the same direct onSuccess and onFail pattern as
                    // getScreenInfo, with action 0 and failure code -1.
                    back.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                }, throwable -> {
                    back.onFail("获取电视墙展示信息" + throwable.getMessage(), -1, 0);
                });
    }

    /**
     * 加入黑名单
     */
    public static void addBlackList(Activity activity, long userId, long targetId, Object obj,
                                    RequestBack back) {
        // AddBlack pairs the caller-supplied own id with the target. The cached id is not
        // consulted, so the caller decides which account blocks.
        AddBlack data = new AddBlack(userId, targetId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).addBlackList(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null) {
                        // Non-zero codes go to dealWithErrorReqToast and zero codes to
                        // successCode, both with the passed activity and the flag true, so the
                        // user always gets feedback before the callback runs.
                        if (result.getCode() != 0) {
                            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg(), true);
                        } else {
                            SettingUtil.INSTANCE.successCode(activity, result.getMsg(), true);
                        }
                    }
                    RequestManagerBack.callback(activity, result, back, "加入黑名单", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "加入黑名单", throwable, obj);
                });
    }

    /**
     * 编辑用户信息
     */
    public static void modifyUserInfo(Activity activity, ModifyUserInfo info, RequestBack back) {
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).modifyUserInfo(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The edited info bean is sent as given. The activity is carried only to the
                    // callback, and obj is null.
                    RequestManagerBack.callback(activity, result, back, "编辑用户信息", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "编辑用户信息", throwable, null);
                });
    }

    /**
     * 请求编辑详情信息数据
     */
    public static void getEditDetailInfo(EditUserDetailRequest info, Object obj, RequestBack back) {
        // The request bean is built entirely by the caller. This method adds only the label and
        // passes the obj tag through.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getEditDetailInfo(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取用户编辑信息", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取用户编辑信息", throwable, obj);
                });
    }

    /**
     * 请求关注
     */
    public static void follow(Activity activity, Follow follow, Object obj, RequestBack back) {
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).follow(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null) {
                        // dealWithErrorReqToast is called for every non-null result, zero code
                        // included, with the flag true. The dialog step below is then limited to
                        // zero codes that carry data.
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                        if (result.getCode() == 0 && result.getData() != null) {
                            FollowResult followResult = result.getData();
                            if (!TextUtils.isEmpty(followResult.getDialogText())) {
                                VipCenterManager vipCenterManager = new VipCenterManager();
                                vipCenterManager.showCancelHideDialog(ZyBaseAgent.getActivity(), followResult.getDialogText());
                            }
                        }
                    }
                    // After the callback, sendCheckDataEvent fires DYNAMIC_LIKE_UPDATE even for a
                    // null result or a non-zero code. It does not fire on a terminal error.
                    RequestManagerBack.callback(activity, result, back, "关注", null, obj);
                    AppUtils.sendCheckDataEvent(UpdateEmptyPage.DYNAMIC_LIKE_UPDATE);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "关注", throwable, obj);
                });
    }

    /**
     * 取消关注
     */
    public static void cancelFollow(Activity activity, CancelFollow follow, Object obj, RequestBack back) {
        // Same shape as follow, minus the dialog step. The toast helper here gets the passed
        // activity, where follow uses ZyBaseAgent.getActivity().
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).cancelFollow(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg(), true);
                    }
                    RequestManagerBack.callback(activity, result, back, "取消关注", null, obj);
                    // The same DYNAMIC_LIKE_UPDATE event fires after an unfollow, so listeners
                    // refresh in both directions.
                    AppUtils.sendCheckDataEvent(UpdateEmptyPage.DYNAMIC_LIKE_UPDATE);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "取消关注", throwable, obj);
                });
    }

    /**
     * 请求开通守护
     */
    public static void requestGuard(Activity activity, long userId, long target, int day, RequestBack back) {
        // OpenGuardRequest carries both ids and the number of days exactly as given, with no range
        // check on day.
        OpenGuardRequest request = new OpenGuardRequest(userId, target, day);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).openGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(activity, result, back, "开通守护", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "开通守护", throwable, null);
                });
    }

    /**
     * 拒绝守护
     */
    public static void requestRefuseGuard(Activity activity, long userId, long target, RequestBack back) {
        // PersonaRequest, the body used for profile lookups, is reused here as the body for
        // rejectGuard.
        PersonaRequest request = new PersonaRequest(userId, target);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).rejectGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(activity, result, back, "拒绝守护", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "拒绝守护", throwable, null);
                });
    }

    /**
     * 获取页面链接
     */
    public static void getHtmlUrl(long userId, RequestBack back) {
        // A non-positive id returns before the request, with no callback.
        if (userId <= 0) {
            return;
        }
        UserId data = new UserId(userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getHtmlUrl(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // When data is present it is serialized with a new Gson instance and stored as
                    // JSON through CacheData3.setHtmlInfoData before the callback, so the receiver
                    // can read the cached copy at once.
                    if (result != null && result.getData() != null && result.getData() instanceof HtmlInfo) {
                        HtmlInfo info = result.getData();
                        String json = new Gson().toJson(info);
                        CacheData3.INSTANCE.setHtmlInfoData(json);
                    }
                    // The callback runs whether or not anything was cached, including for a null
                    // result.
                    RequestManagerBack.callback(result, back, "获取H5链接", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取H5链接", throwable, null);
                });
    }

    /**
     * 上线通知推荐列表--男号
     */
    public static void getAccostAideManList(Activity activity, Test data, RequestBack back) {
        // The loading view is shown on ZyBaseAgent's current activity through its callback form,
        // while the passed activity only goes to RequestManagerBack.callback.
        ZyBaseAgent.getActivity(activity1 -> MyLoadViewManager.show(activity1));
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getQuickAccostUserMan(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Closing first means the callback can open another screen or dialog without
                    // the loading view still on top.
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, result, back, "上线通知推荐列表--男号：", null, null);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, null, back, "上线通知推荐列表--男号：", throwable, null);
                });
    }

    /**
     * 上线通知-按住录音-客户端发送--计费
     */
    public static void updateChatV2(Follow data, RequestBack back) {
        // This method closes the loading view in both paths without opening it, so a caller that
        // showed the view before calling gets it dismissed here.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).updateChatV2(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    // Only non-zero codes toast, via dealWithErrorReqToast with the flag true. A
                    // success stays silent before the callback.
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "上报上线通知按住录音客户端发送--计费：", null, null);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(null, back, "上报上线通知按住录音客户端发送--计费：", throwable, null);
                });
    }

    /**
     * 周通话结算详情
     */
    public static void weekCallDetail(Activity activity, bannerRequest data, RequestBack back) {
        // Like updateChatV2, it closes a loading view it did not open, and it forwards the
        // caller's bannerRequest unchanged.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).weekCallDetail(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, result, back, "周通话结算详情：", null, null);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, null, back, "周通话结算详情：", throwable, null);
                });
    }

    /**
     * 设置价格
     */
    public static void setVisualConfig(Activity activity, VideoConfig data, RequestBack back) {
        // Closes the loading view in both paths, then calls back before any toast.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).setVideoConfig(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, result, back, "设置价格：", null, null);
                    // Any non-empty server message is toasted after the callback, on success and
                    // failure alike. result is dereferenced here without a null check.
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.showToast(result.getMsg());
                    }
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, null, back, "设置价格：", throwable, null);
                });
    }

    /**
     * 申请注销
     */
    public static void applyLogout(Activity activity, ResetAccountRequest data, RequestBack back) {
        // Account-closing requests close the loading view and forward the result with the caller's
        // activity. No toast is shown here.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).applyLogout(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, result, back, "申请注销：", null, null);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, null, back, "申请注销：", throwable, null);
                });
    }

    /**
     * 撤回注销
     */
    public static void recalledLogout(Activity activity, Test data, RequestBack back) {
        // Mirrors applyLogout with a Test bean wrapping the id. Any message to the user is left to
        // the receiver.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).recalledLogout(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, result, back, "撤回注销：", null, null);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(activity, null, back, "撤回注销：", throwable, null);
                });
    }

    /**
     * 请求聊天页固定信息的亲密度
     */
    public static void requestChatPageIntimacy(long userId, Object obj, int type, RequestBack back) {
        // This calls the requestIntimacy endpoint with a RequestUserInfo body, unlike
        // requestIntimacy above, which calls getIntimacy with an IntimacyRequest. type is
        // forwarded as the callback action.
        RequestUserInfo requestData = new RequestUserInfo(CacheData.INSTANCE.getMUserId(), userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestIntimacy(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取亲密度", null, obj, type);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取亲密度", throwable, obj, type);
                });
    }

    /**
     * 请求用户的礼物列表
     */
    public static void requestGiftListNew(long userId, Object o, int action, RequestBack back) {
        // The same RequestUserInfo pair is sent to requestGiftList. o and action pass straight
        // through to the callback.
        RequestUserInfo requestBody = new RequestUserInfo(CacheData.INSTANCE.getMUserId(), userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestGiftList(requestBody)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取礼物信息", null, o, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取礼物信息", throwable, o, action);
                });
    }

    /**
     * 请求我的装扮列表
     */
    public static void myDressShow(Object o, int action, RequestBack back) {
        // MyInfo carries the cached id, the UI type unboxed with intValue() and a fixed string
        // literal. The same bean shape is reused by introduceCheck below.
        MyInfo requestBody = new MyInfo(CacheData.INSTANCE.getMUserId(), AppUtils.getUiType().intValue(), "daltavia_baidu_04");
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestMyDressShow(requestBody)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取我的装扮", null, o, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取我的装扮", throwable, o, action);
                });
    }

    /**
     * 请求我的个人信息
     */
    public static void requestMinePageInfo(Object o, int action, RequestBack back) {
        // The cached own id fills both the first and third arguments, with 0L between. The guard
        // reads the bean's getUserId() and returns without callback when it is not positive.
        UserInfoRequest requestBody = new UserInfoRequest(CacheData.INSTANCE.getMUserId(), 0L, CacheData.INSTANCE.getMUserId());
        if (requestBody.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getUserInfo(requestBody)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // For a zero code with user data, getTeenModel() is copied into CacheData3
                    // before the callback, so a receiver already reads the updated setting.
                    if (result != null && result.getCode() == 0) {
                        UserInfo user = result.getData();
                        if (user != null) {
                            CacheData3.INSTANCE.setYoungSetting(user.getTeenModel());
                        }
                    }
                    RequestManagerBack.callback(result, back, "获取我的个人信息", null, o, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取我的个人信息", throwable, o, action);
                });
    }

    /**
     * 获取后台服务器时间
     */
    public static void requestServerTime(Object o, int action, RequestBack back) {
        // The server-time request is keyed by the cached id wrapped in Test. No guard stops a zero
        // id.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class)
                .requestServerTime(new Test(CacheData.INSTANCE.getMUserId()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取服务器时间", null, o, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取服务器时间", throwable, o, action);
                });
    }

    /**
     * 重新登录接口
     */
    public static void login(LoginRequest requestBody, Object o, int action, RequestBack back) {
        // The caller builds the whole LoginRequest. The same label prefix is used on both paths,
        // so log lines can be matched.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).newlogin(requestBody)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "当前登录状态_", null, o, action);
                }, throwable -> {
                    // Only the error path writes an extra log line, under a fixed tag, with the
                    // throwable message appended before the normal callback.
                    LogUtil.logLogic("ReLoginManager_", "当前登录状态_" + "结果：" + throwable.getMessage());
                    RequestManagerBack.callback(null, back, "当前登录状态_", throwable, o, action);
                });
    }

    /**
     * 通知授权上报
     */
    public static void noticeAuth(Long userId, int type, RequestBack back) {
        // NoticeAuthRequest carries the cached own id, the caller's boxed userId and type, in that
        // order.
        NoticeAuthRequest requestBody = new NoticeAuthRequest(CacheData.INSTANCE.getMUserId(), userId, type);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).noticeAuth(requestBody)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // onSuccess receives the whole HttpResult rather than its data, and the code
                    // is passed twice, once as the code and once in the action slot. The error
                    // lambda is empty, so a failed request reports nothing to back.
                    back.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
                }, throwable -> {
                });
    }

    /**
     * 男号搭讪-获取每日缘分列表
     */
    public static void requestQuickAccostUserManV2(int isBombBox, Object obj, RequestBack back) {
        // The label embeds isBombBox. Example: 1 gives the fixed prefix followed by 1, and 0 gives
        // the prefix followed by 0.
        String desc = "男号获取每日缘分列表--是不是弹框--" + isBombBox;
        // The id comes from AppUtils.getUserId() instead of CacheData, and no positive-id guard is
        // applied.
        quickAccostRequest data = new quickAccostRequest(AppUtils.getUserId(), isBombBox);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getQuickAccostUserManV2(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The loading view is closed first on both paths, as in the other accost
                    // methods.
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(result, back, desc, null, obj);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(null, back, desc, throwable, obj);
                });
    }

    /**
     * 男号缘分搭讪-发送消息（批量）
     */
    public static void requestQuickAccostToUserByMan(Object obj, sendChatUpUser2 sendImMessages, RequestBack back) {
        // A batch accost reply is handled like sendAutoSayHello, except that dealWithErrorReqToast
        // gets the flag true and the loading view is closed first.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).quickAccostToUserByMan(sendImMessages)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    if (result != null) {
                        if (result.getCode() != 0) {
                            // Non-zero codes are routed to the error helper. A zero code may still
                            // open the cancel-hide dialog when dialog text is present.
                            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                        } else if (result.getData() != null && !TextUtils.isEmpty(result.getData().getDialogText())) {
                            VipCenterManager vipCenterManager = new VipCenterManager();
                            vipCenterManager.showCancelHideDialog(ZyBaseAgent.getActivity(), result.getData().getDialogText());
                        }
                    }
                    RequestManagerBack.callback(result, back, "男号缘分搭讪-发送消息（批量）", null, obj);
                }, throwable -> {
                    MyLoadViewManager.close();
                    RequestManagerBack.callback(null, back, "男号缘分搭讪-发送消息（批量）", throwable, obj);
                });
    }

    /**
     * 应用启动初始化
     */
    public static void appInit(RequestBack back) {
        // AppInitRequest bundles the cached id with two fixed string literals. The bean's
        // toString() is logged before sending.
        AppInitRequest data = new AppInitRequest(CacheData.INSTANCE.getMUserId(), "daltavia_baidu_04", "3.4.51");
        LogUtil.logLogic("应用启动初始化xx", data.toString());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).appInit(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // On success the data object is logged through string concatenation, so a null
                    // data prints as null rather than throwing.
                    LogUtil.logLogic("应用启动初始化xx", "--成功结果= " + result.getData());
                    RequestManagerBack.callback(result, back, "应用启动初始化xx", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "应用启动初始化xx", throwable, null);
                });
    }

    /**
     * 上传用户资料，一步注册
     */
    public static void completeBaseInfo(PerfectNew data, RequestBack back) {
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).completeBaseInfo(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "上传用户资料，一步注册--", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "上传用户资料，一步注册--", throwable, null);
                });
    }

    /**
     * 获取用户信息
     */
    public static void getUserData(long userId, RequestBack back) {
        // The guard reads the request's getUserId() and returns silently when it is not positive.
        // The target userId itself is not checked.
        PersonaRequest grlDisplayRequest = new PersonaRequest(CacheData.INSTANCE.getMUserId(), userId);
        if (grlDisplayRequest.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getUserData(grlDisplayRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        // Non-zero codes other than 2 and 7 toast the server message. Codes 2 and
                        // 7 stay silent and are left to the callback. Example: code 3 toasts, code
                        // 7 does not.
                        if (result.getCode() != 2 && result.getCode() != 7) {
                            ToastUtil.showToast(result.getMsg());
                        }
                    }
                    RequestManagerBack.callback(result, back, "获取用户信息", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取用户信息", throwable, null);
                });
    }

    /**
     * 版本信息校验
     */
    public static void checkAppVersion(RequestBack back) {
        // VersionCheck gets two fixed string literals, the cached id, a fixed string, the device
        // model and OS release from android.os.Build, and another fixed string literal.
        VersionCheck data = new VersionCheck("daltavia_baidu_04", "3.4.51", CacheData.INSTANCE.getMUserId(),
                "com.zysj.tcyda", Build.MODEL, Build.VERSION.RELEASE, "3.4.50");
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).versionCheck(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "版本信息校验：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "版本信息校验：", throwable, null);
                });
    }

    /**
     * 获取费用信息
     */
    public static void getCallFee(RequestBack back) {
        // The room id is the static Constants.roomId as read at call time, so it must be set
        // before this call to refer to the current room.
        CallFeeRequest data = new CallFeeRequest(AppUtils.getUserId(), Constants.roomId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getCallFee(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取房间信息：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取房间信息：", throwable, null);
                });
    }

    /**
     * 获取随机名称
     */
    public static void getRandomNickName(RequestBack back) {
        // Sex is read from CacheData when the call is made, with no fallback for -1, unlike the
        // overload below.
        int sex = CacheData.INSTANCE.getMSex();
        RandomNameRequest data = new RandomNameRequest(CacheData.INSTANCE.getMUserId(), sex);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).randomNickName(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "随机获取昵称", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "随机获取昵称", throwable, null);
                });
    }

    /**
     * 获取随机名称
     */
    public static void getRandomNickName(int sex, RequestBack back) {
        // Only -1 is remapped, to 1. Every other value, 0 included, is sent as given. Example: sex
        // -1 sends 1, and sex 2 sends 2.
        if (sex == -1) {
            sex = 1;
        }
        RandomNameRequest data = new RandomNameRequest(CacheData.INSTANCE.getMUserId(), sex);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).randomNickName(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "随机获取昵称", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "随机获取昵称", throwable, null);
                });
    }

    /**
     * 获取个人主页信息
     */
    public static void requestPersonaHome(long userId, RequestBack back) {
        // Returns silently when the request's getUserId() is not positive or the target is exactly
        // 0. A negative target still passes the guard.
        PersonaRequest grlDisplayRequest = new PersonaRequest(CacheData.INSTANCE.getMUserId(), userId);
        if (grlDisplayRequest.getUserId() <= 0 || userId == 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getPersonaHome(grlDisplayRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取个人主页信息", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取个人主页信息", throwable, null);
                });
    }

    /**
     * 获取当前在线用户列表
     */
    public static void requestLineUser(RequestOnlineUserBean userBean, int action, RequestBack back) {
        // The id guard reads the bean itself. A bean without a positive id returns without a
        // callback.
        if (userBean.getUserId() <= 0) {
            return;
        }
        // The label embeds action, so action 3 gives the fixed prefix, then 3, then an underscore.
        String desc = "获取在线用户" + action + "_";
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).onlineUserList(userBean)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null) {
                        RespondOnlineUserList onlineUserList = result.getData();
                        if (onlineUserList != null) {
                            TextUtils.isEmpty(onlineUserList.getHint());
                        }
                    }
                    // The callback runs before the tip toast below.
                    RequestManagerBack.callback(result, back, desc, null, null);
                    if (result != null) {
                        // Only for a bean of type 1 is the top-level tipsMsg of the HttpResult,
                        // not a field of its data, toasted, and only when it is non-empty.
                        if (userBean.getType() == 1) {
                            String tipsMsg = result.getTipsMsg();
                            if (!TextUtils.isEmpty(tipsMsg) && tipsMsg != null) {
                                ToastUtil.showToast(tipsMsg);
                            }
                        }
                    }
                }, throwable -> {
                    RequestManagerBack.callback(null, back, desc, throwable, null);
                });
    }

    /**
     * 获取banner列表
     */
    public static void getBannerList(RequestBack back) {
        // The bean is built first and the guard reads its getUserId(), which holds
        // AppUtils.getUserId(). The second field is a fixed string literal.
        bannerRequest data = new bannerRequest(AppUtils.getUserId(), "com.zysj.tcyda");
        if (data.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getBannerList(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Like getScreenInfo, the reply goes straight to onSuccess with action 0
                    // whatever its code. Failures use code -1.
                    back.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                }, throwable -> {
                    back.onFail("获取banner列表" + throwable.getMessage(), -1, 0);
                });
    }

    /**
     * 上报每日签到
     */
    public static void uploadSign(RequestBack back) {
        // A daily sign-in is reported only with a positive cached id. Otherwise the method returns
        // with no callback.
        H5menuResult request = new H5menuResult(CacheData.INSTANCE.getMUserId());
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestDaySign(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> {
                    RequestManagerBack.callback(httpResult, back, "上报每日签到", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "上报每日签到", throwable, null);
                });
    }

    /**
     * 认证信息
     */
    public static void getVerifyInfoNew(RequestBack back) {
        // Differs from getVerifyInfoOld only in its endpoint, getUserAuthInfo versus
        // getcertifiInfo. Neither guards the id, and both answer back directly with action 0.
        H5menuResult request = new H5menuResult(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getUserAuthInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> {
                    back.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
                }, throwable -> {
                    back.onFail("认证信息" + throwable.getMessage(), -1, 0);
                });
    }

    /**
     * 认证信息
     */
    public static void getVerifyInfoOld(RequestBack back) {
        // Same body and same direct onSuccess and onFail pattern as the method above, sent to
        // getcertifiInfo.
        H5menuResult request = new H5menuResult(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getcertifiInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> {
                    back.onSuccess(httpResult.getData(), httpResult.getMsg(), httpResult.getCode(), 0);
                }, throwable -> {
                    back.onFail("认证信息" + throwable.getMessage(), -1, 0);
                });
    }

    /**
     * IM问答：问答信息
     */
    public static void requestQuestion(ImQuestionRequest request, Object obj, int action, RequestBack back) {
        // The caller-built question request is forwarded unchanged. obj and action pass through to
        // both callback paths.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestQuestion(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "问答信息", null, obj, action);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "问答信息", throwable, obj, action);
                });

    }


    /**
     * 获取验证码
     */
    public static void getTelCode(PhoneCodeRequest data, RequestBack back) {
        // The loading view is shown with an activity fetched immediately, not through the callback
        // form used by requestOrder.
        MyLoadViewManager.show(ZyBaseAgent.getActivity());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getTelCode(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    MyLoadViewManager.close();
                    // onSuccess is reached only for a non-null result with code 0 and a non-null
                    // back, and then only if data is non-null. A zero code with null data calls
                    // neither onSuccess nor onFail.
                    if (result != null && result.getCode() == 0 && back != null) {
                        Object respond = result.getData();
                        String msg = result.getMsg();
                        int code = result.getCode();
                        if (respond != null) {
                            back.onSuccess(respond, msg, code, 0);
                        }
                    } else if (result != null && back != null) {
                        // A non-zero code calls onFail with the server message and code and action
                        // 0. RequestManagerBack is used only for transport errors.
                        back.onFail(result.getMsg(), result.getCode(), 0);
                    }
                }, throwable -> {
                    // On error the loading view is not closed here, unlike the success path above.
                    RequestManagerBack.callback(null, back, "获取验证码", throwable, null);
                });
    }

    /**
     * 首充大礼包状态
     */
    public static void firstPayGiftCheck(RequestBack back) {
        // First-pay gift state is keyed by the cached id, with no guard against a zero id.
        UserId data = new UserId(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).firstPayGiftCheck(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "首充大礼包状态", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "首充大礼包状态", throwable, null);
                });
    }

    /**
     * 未支付订单（订单挽留）
     */
    public static void queryUnPaidOrder(RequestBack back) {
        // Unpaid-order lookups follow the same pattern, keyed by the cached id in a UserId bean.
        UserId data = new UserId(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).queryUnPaidOrder(data)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "未支付订单", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "未支付订单", throwable, null);
                });
    }

    /**
     * 上传爱情故事信息
     */
    public static void uploadLoveStoryInfo(LoveStoryRequest request, RequestBack back) {
        // The love-story request is built by the caller and sent unchanged to uploadLoveStoryInfo.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).uploadLoveStoryInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "上传投稿_爱情故事投稿", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "上传投稿_爱情故事投稿", throwable, null);
                });
    }

    /**
     * 获取未通过投稿信息
     */
    public static void getLoveStoryNoPassInfo(long userId, RequestBack back) {
        // LoveNotPassRequest pairs the cached own id with the given userId, which may differ from
        // it.
        LoveNotPassRequest request = new LoveNotPassRequest(CacheData.INSTANCE.getMUserId(), userId);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取未通过投稿信息_", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取未通过投稿信息_", throwable, null);
                });
    }

    /**
     * 获取服务器版本信息
     */
    public static void getVersionInfo(RequestBack back) {
        // The request is built and subscribed on a new plain Thread, which ends as soon as
        // subscribe returns. Here the id comes from AppUtils.getUserId(), while checkAppVersion
        // uses CacheData.
        new Thread(() -> {
            VersionCheck data = new VersionCheck("daltavia_baidu_04", "3.4.51", AppUtils.getUserId(),
                    "com.zysj.tcyda", Build.MODEL, Build.VERSION.RELEASE, "3.4.50");
            RetrofitHelper.INSTANCE.getApiService(ApiService.class).versionCheck(data)
                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                    .retryWhen(new RetryWithDelay())
                    .subscribe(result -> {
                        // The success callback is reposted through ZyBaseAgent.HANDLER, while the
                        // error callback below runs directly on whatever thread the subscriber
                        // delivers errors on.
                        ZyBaseAgent.HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                RequestManagerBack.callback(result, back, "版本校验", null, null);
                            }
                        });
                    }, throwable -> {
                        RequestManagerBack.callback(null, back, "版本校验", throwable, null);
                    });
        }).start();
    }

    /**
     * 爱情故事入口按钮
     */
    public static void getLoveStoryEnterInfo(RequestBack back) {

        // The request fixes its second and third arguments to 1 and 2. The guard reads back
        // getUserId() and returns silently when it is not positive.
        LoveStoryEnterInfoRequest request = new LoveStoryEnterInfoRequest(AppUtils.getUserId(),
                1, 2);
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getLoveStoryEnterInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "爱情故事入口数据", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "爱情故事入口数据", throwable, null);
                });
    }

    /**
     * 更新开关
     */
    public static void updateSayHello(SayHelloInfo info, RequestBack back) {
        // The switch update is skipped, with no callback, when the caller's info has no positive
        // id.
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).updateSayHello(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Only failures toast, via dealWithErrorReqToast with the flag true, before
                    // the callback.
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "更新开关:", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "更新开关:", throwable, null);
                });
    }

    /**
     * 请求通话记录
     */
    public static void requestCallRecord(int action, Object obj, RequestBack back) {
        // action fills HomeFollow's second argument, the slot that the visitor, guard and partner
        // lists fill with a page number.
        long userId = CacheData.INSTANCE.getMUserId();
        if (userId <= 0) {
            return;
        }
        HomeFollow follow = new HomeFollow(userId, action);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getCallRecordList(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // obj passes through to the callback on both paths, unlike the paged lists
                    // below, which pass null.
                    RequestManagerBack.callback(result, back, "获取通话记录", null, obj);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取通话记录", throwable, obj);
                });
    }

    /**
     * 请求谁看过我
     */
    public static void requestVisitorList(int page, RequestBack back) {
        long userId = CacheData.INSTANCE.getMUserId();
        if (userId <= 0) {
            return;
        }
        // The page goes into HomeFollow with the cached id. A non-positive id returns with no
        // callback.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getVisitorList(new HomeFollow(userId, page))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取谁看过我", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取谁看过我", throwable, null);
                });
    }

    /**
     * 请求守护列表
     */
    public static void requestGuardList(int page, RequestBack back) {
        long userId = CacheData.INSTANCE.getMUserId();
        if (userId <= 0) {
            return;
        }
        // Same paging shape as requestVisitorList, sent to getGuardList.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getGuardList(new HomeFollow(userId, page))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取守护列表", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取守护列表", throwable, null);
                });
    }

    /**
     * 请求我的伴侣
     */
    public static void requestMyLoveList(int page, RequestBack back) {
        long userId = CacheData.INSTANCE.getMUserId();
        if (userId <= 0) {
            return;
        }
        // Same paging shape again, sent to myLoveListPage.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).myLoveListPage(new HomeFollow(userId, page))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "获取我的伴侣", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "获取我的伴侣", throwable, null);
                });
    }

    /**
     * 搜索用户
     */
    public static void requestSearchUser(String key, RequestBack back) {
        // HomeSearchReq is written fully qualified and receives the cached id and the raw key. The
        // key is neither trimmed nor checked for empty.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class)
                .searchUser(new com.callenia.baselibrary.bean.HomeSearchReq(CacheData.INSTANCE.getMUserId(), key))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "搜索用户", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "搜索用户", throwable, null);
                });
    }

    /**
     * 获取举报信息
     */
    public static void getReportInfo(Activity activity, int userId, int type, RequestBack back) {
        // The target id is an int here, unlike the long ids elsewhere. It is sent with the cached
        // own id and type.
        ReportRequest request = new ReportRequest(CacheData.INSTANCE.getMUserId(), userId, type);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getReportInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(activity, result, back, "获取举报信息：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "获取举报信息：", throwable, null);
                });
    }

    /**
     * 拉阿里云oss服务
     */
    public static void getOss(Activity activity, RequestBack back) {
        // The cached id is checked before a Test bean is built from it, so no request goes out
        // when it is not positive.
        if (CacheData.INSTANCE.getMUserId() <= 0) {
            return;
        }
        Test test = new Test(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getOssCfg(test)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(activity, result, back, "checkOss：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(activity, null, back, "checkOss：", throwable, null);
                });
    }

    /**
     * 视频音效配置数据
     */
    public static void getVideoEffectCfg(RequestBack back) {
        // Guarded the same way as getOss. Its label differs from the method name, so look for that
        // label in the logs.
        if (CacheData.INSTANCE.getMUserId() <= 0) {
            return;
        }
        Test test = new Test(CacheData.INSTANCE.getMUserId());
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getVideoEffectCfg(test)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "HelloCfgV2：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "HelloCfgV2：", throwable, null);
                });
    }

    /**
     * 阿里云实名认证
     */
    public static void aliYunCSSubmitAuth(AliSdkRequest request, RequestBack back) {
        // The guard is the request's timestamp, not a user id. A zero or negative timestamp
        // returns without a request or a callback.
        if (request.getTimestamp() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).aliYunCSSubmitAuth(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "阿里云实名认证：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "阿里云实名认证：", throwable, null);
                });
    }

    /**
     * 动态广场
     */
    public static void getDynamicSquare(DynamicMineRequest request, RequestBack back) {
        // A dynamic-square request with no positive id in the bean returns without a callback.
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getdynamicPlaza(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "动态广场：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "动态广场：", throwable, null);
                });
    }

    /**
     * True while a like request is pending. Being static, it blocks likes from every caller, and
     * it is cleared by the timeout runnable and by both subscriber lambdas.
     */
    private static boolean isLikeIng = false;

    /**
     * 动态点赞
     */
    public static void dynamicLike(likeDynamicRequest request, RequestBack back) {
        // A like made while another is pending is dropped without calling back, so the receiver of
        // the second call never hears about it.
        if (isLikeIng) {
            return;
        }
        isLikeIng = true;
        // After 3000 ms the timeout runnable clears the flag and toasts, but it does not cancel
        // the request. A late reply still reaches the callback afterwards.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isLikeIng = false;
                ToastUtil.showToast("点赞超时");
            }
        };
        ZyBaseAgent.HANDLER.postDelayed(runnable, 3000);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getlikeDynamic(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Clearing the flag and removing the runnable on both paths stops the timeout
                    // toast once a reply arrives. Example: a reply after 1 s removes the
                    // still-pending runnable, so no toast appears.
                    isLikeIng = false;
                    ZyBaseAgent.HANDLER.removeCallbacks(runnable);
                    RequestManagerBack.callback(result, back, "动态点赞", null, null);
                }, throwable -> {
                    isLikeIng = false;
                    ZyBaseAgent.HANDLER.removeCallbacks(runnable);
                    RequestManagerBack.callback(null, back, "动态点赞", throwable, null);
                });
    }


    /**
     * 别人的动态列表
     */
    public static void dynamicOther(PersonaDynamicRequest request, RequestBack back) {
        // Another user's dynamics are requested only when the bean holds a positive id. Otherwise
        // there is no callback.
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestPersonaDynamic(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "用户动态", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "用户动态", throwable, null);
                });
    }

    /**
     * 自己的动态列表
     */
    public static void dynamicSelf(DynamicMineRequest request, RequestBack back) {
        // The user's own dynamics use the same guard on the bean's getUserId(), sent to
        // requestDynamicMine.
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).requestDynamicMine(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "我的动态", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "我的动态", throwable, null);
                });
    }

    /**
     * 设置隐身
     */
    public static void updateStealth(HideRequest request, RequestBack back) {
        // Updating the stealth setting is skipped without a callback when the bean's id is not
        // positive.
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).updateStealth(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Here the callback runs first, and then dealWithErrorReqToast is called for
                    // any non-null result, zero code included, with the flag true.
                    RequestManagerBack.callback(result, back, "设置隐身：", null, null);
                    if (result != null) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(),
                                result.getMsg(), true);
                    }
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "设置隐身：", throwable, null);
                });
    }

    /**
     * True while a comment submission is pending. It works the same way as the like flag above.
     */
    private static boolean isCommentIng = false;

    /**
     * 提交评论
     */
    public static void commitComment(DynamicCommentRequest request, RequestBack back) {
        // A second comment while one is pending is dropped silently, with no callback.
        if (isCommentIng) {
            return;
        }
        isCommentIng = true;
        // The 3000 ms timeout clears the flag and toasts without cancelling the request, as in
        // dynamicLike.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                isCommentIng = false;
                ToastUtil.showToast("评论超时");
            }
        };
        ZyBaseAgent.HANDLER.postDelayed(runnable, 3000);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).commitComment(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The flag is cleared and the timeout removed before any toast or callback, on
                    // both paths.
                    isCommentIng = false;
                    ZyBaseAgent.HANDLER.removeCallbacks(runnable);
                    // Only non-zero codes reach dealWithErrorReqToast here, unlike updateStealth,
                    // which passes zero codes too.
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(),
                                result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "提交评论", null, null);
                }, throwable -> {
                    isCommentIng = false;
                    ZyBaseAgent.HANDLER.removeCallbacks(runnable);
                    RequestManagerBack.callback(null, back, "提交评论", throwable, null);
                });
    }

    /**
     * 动态详情
     */
    public static void requestDynamicDetail(DynamicDetailRequest request, RequestBack back) {
        // Dynamic details are fetched only when the bean holds a positive id.
        if (request.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).dynamicDetailRequest(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "动态详情", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "动态详情", throwable, null);
                });
    }

    /**
     * 话题广场列表
     */
    public static void topicList(int action, RequestBack back) {
        if (CacheData.INSTANCE.getMUserId() <= 0) {
            return;
        }
        // TopicReq carries the cached id and action after the guard has confirmed that id is
        // positive.
        TopicReq topicReq = new TopicReq(CacheData.INSTANCE.getMUserId(), action);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).topicList(topicReq)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Failures toast via dealWithErrorReqToast before the callback, the pattern
                    // shared by the greeting-content methods below.
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(),
                                result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "话题广场列表：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "话题广场列表：", throwable, null);
                });
    }


    /**
     * 互动通知列表
     */
    public static void dynamicInteractNotify(DynamicNotifyReq req, RequestBack back) {
        // No id guard is applied to the notify request. Failures are routed to the error helper
        // before the callback.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).dynamicInteractNotify(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "互动通知列表：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "互动通知列表：", throwable, null);
                });
    }

    /**
     * 删除评论
     */
    public static void deleteComment(CommentDeleteReq req, RequestBack back) {
        // Comment deletion only forwards the result. No toast is shown here, unlike commitComment.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).deleteComment(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "删除评论：", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "删除评论：", throwable, null);
                });
    }


    /**
     * 自定义招呼列表
     */
    public static void myHelloContentListV3(UserId id, RequestBack back) {
        // The caller-built UserId is sent unchanged. A non-zero code toasts before the callback.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).myHelloContentListV3(id)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "自定义招呼列表请求_new_", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "自定义招呼列表请求_new_", throwable, null);
                });
    }

    /**
     * 自定义招呼保存
     */
    public static void addHelloContent(addHelloContentRequest req, RequestBack back) {
        // Saving a custom greeting uses the same failure toast, then the callback.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getaddHelloContent(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "自定义招呼保存_", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "自定义招呼保存_", throwable, null);
                });
    }

    /**
     * 自定义招呼编辑
     */
    public static void editHelloContent(editHelloContentRequest req, RequestBack back) {
        // Editing mirrors adding, sent to geteditHelloContent.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).geteditHelloContent(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "自定义招呼编辑_", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "自定义招呼编辑_", throwable, null);
                });
    }

    /**
     * 自定义招呼删除
     */
    public static void delHelloContent(delHelloContentRequest re, RequestBack back) {
        // Deleting mirrors adding, sent to getdelHelloContent.
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).getdelHelloContent(re)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    RequestManagerBack.callback(result, back, "自定义招呼删除_", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "自定义招呼删除_", throwable, null);
                });
    }

    /**
     * 自定义招呼列表(审核过的)
     */
    public static void myHelloContentCfg(int index, int status, RequestBack back) {
        if (CacheData.INSTANCE.getMUserId() <= 0) {
            return;
        }
        // HelloCfgReq carries the cached id, status and a fixed 0. index is not sent and only
        // travels to the callback as its action.
        HelloCfgReq req = new HelloCfgReq(CacheData.INSTANCE.getMUserId(), status, 0);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).myHelloContentCfg(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    if (result != null && result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), ZyBaseAgent.getActivity(), result.getMsg(), true);
                    }
                    // Passing index as the action lets the receiver tell which list slot this
                    // reply belongs to. Example: index 2 comes back as action 2.
                    RequestManagerBack.callback(result, back, "自定义招呼列表(审核过的)请求_new_", null, null, index);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "自定义招呼列表(审核过的)请求_new_", throwable, null, index);
                });
    }

    /**
     * 我的TAG，弹框开关配置
     */
    public static void myTab(RequestBack back) {
        // The bean is built from the cached id and then checked. A non-positive id returns without
        // a callback.
        UserId info = new UserId(CacheData.INSTANCE.getMUserId());
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).myTab(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "我的TAG，弹框开关配置", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "我的TAG，弹框开关配置", throwable, null);
                });
    }

    /**
     * 切换消息列表接口
     */
    public static void switchImTab(RequestBack back) {
        // Same guard and bean shape as myTab, sent to switchImTab.
        UserId info = new UserId(CacheData.INSTANCE.getMUserId());
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).switchImTab(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "切换消息列表接口", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "切换消息列表接口", throwable, null);
                });
    }

    /**
     * 退出
     */
    public static void loginOut() {
        // Nothing is reported either way: both subscriber lambdas are empty, and a non-positive
        // cached id skips the request altogether.
        UserId info = new UserId(CacheData.INSTANCE.getMUserId());
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).loginOut(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> {
                }, throwable -> {
                });
    }

    /**
     * 来电上报啊
     */
    public static void videoComeReport(long userId, int isVideo, RequestBack back) {
        // The bean is built first and its getUserId() is checked, so an unset cached id suppresses
        // the report and its callback.
        VideoComeReportRequest info = new VideoComeReportRequest(CacheData.INSTANCE.getMUserId(), userId, isVideo);
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).videoComeReport(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "来电上报啊", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "来电上报啊", throwable, null);
                });
    }

    /**
     * 拨打前，不允许拨打校验相关信息
     */
    public static void callBefore(long userId, int isOpen, String from, int videoType, RequestBack back) {
        // VideoCall2 carries the cached id, the peer id, isOpen, from and videoType. The guard
        // runs on the built bean.
        VideoCall2 info = new VideoCall2(CacheData.INSTANCE.getMUserId(), userId, isOpen, from, videoType);
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).callBefore(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // When data exists, its prepared flag is written to SpUtils2 under
                    // KEY_VIDEO_INFO_UPLOAD_CALL before the callback. result itself is
                    // dereferenced without a null check.
                    if (result.getData() != null) {
                        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_VIDEO_INFO_UPLOAD_CALL, result.getData().getPrepared());
                    }
                    RequestManagerBack.callback(result, back, "拨打校验信息", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "拨打校验信息", throwable, null);
                });
    }

    /**
     * 接听前，不允许接听相关信息
     */
    public static void answerBefore(long userId, int isOpen, String from, int videoType, RequestBack back) {
        // This sends the same VideoCall2 body as callBefore, but to connectCallPreCheck.
        VideoCall2 info = new VideoCall2(CacheData.INSTANCE.getMUserId(), userId, isOpen, from, videoType);
        if (info.getUserId() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).connectCallPreCheck(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // The answer-side prepared flag is stored under KEY_VIDEO_INFO_UPLOAD_ANSWER,
                    // separate from the call-side key.
                    if (result.getData() != null) {
                        SpUtils2.INSTANCE.putBoolean(SpKey.KEY_VIDEO_INFO_UPLOAD_ANSWER, result.getData().getPrepared());
                    }
                    RequestManagerBack.callback(result, back, "接听校验信息", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "接听校验信息", throwable, null);
                });
    }

    /**
     * 座驾上报
     */
    public static void reportZuoJia(int type, RequestBack back) {
        // LongIntRequest pairs the cached id with type. No guard stops a zero id.
        LongIntRequest info = new LongIntRequest(CacheData.INSTANCE.getMUserId(), type);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).reportZuoJia(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    RequestManagerBack.callback(result, back, "座驾上报", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "座驾上报", throwable, null);
                });
    }

    /**
     * 自我介绍检查
     */
    public static void introduceCheck(RequestBack back) {
        MyInfo info = new MyInfo(CacheData.INSTANCE.getMUserId(), AppUtils.getUiType().intValue(), "daltavia_baidu_04");
        // The guard reads info.getA() and returns silently when it is not positive.
        if (info.getA() <= 0) {
            return;
        }
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).introduceCheck(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // A non-zero code goes to dealWithError, with the code in both of its first
                    // two slots, and then returns, so back is called only for a zero code or a
                    // transport error.
                    if (result.getCode() != 0) {
                        SettingUtil.INSTANCE.dealWithError(result.getCode(), result.getCode(), ZyBaseAgent.getActivity(),
                                result.getMsg());
                        return;
                    }
                    RequestManagerBack.callback(result, back, "自我介绍检查", null, null);
                }, throwable -> {
                    RequestManagerBack.callback(null, back, "自我介绍检查", throwable, null);
                });
    }

    /**
     * 校验当前域名，域名去掉协议头和斜杠后上报
     */
    public static void checkIos(RequestBack back) {
        String url = "";
        // Starts from the cached domain override in CacheData3 and falls back to a built-in
        // default when that is empty.
        String tempUrl = CacheData3.INSTANCE.getChangeNetDomain();
        if (TextUtils.isEmpty(tempUrl)) {
            url = "https://api.app.example/";
        } else {
            url = tempUrl;
        }
        if (!TextUtils.isEmpty(url) && url != null) {
            // At most one scheme prefix is removed, https checked first, else http. Then every
            // slash is removed, not only the trailing one. Example: the https scheme followed by
            // a.b/c/ ends up as a.bc.
            if (url.contains("https://")) {
                url = url.replace("https://", "");
            } else if (url.contains("http://")) {
                url = url.replace("http://", "");
            }
            if (!TextUtils.isEmpty(url) && url != null) {
                if (url.contains("/")) {
                    url = url.replace("/", "");
                }
            }
        }
        // UrlRequest sends 0L in place of a user id, followed by the app version from SystemUtil,
        // a fixed string literal and the cleaned host string.
        UrlRequest request = new UrlRequest(0L, SystemUtil.getAppVer(), "daltavia_baidu_04", url);
        // This call uses RetrofitHelperCheckIos's own service() instead of RetrofitHelper's
        // ApiService, with the same transformer and retry policy.
        RetrofitHelperCheckIos.INSTANCE.service().getCheckIos(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // A zero code with a non-null back calls onSuccess directly with action 0.
                    // Everything else, including a null back, goes to RequestManagerBack.callback.
                    if (result != null && result.getCode() == 0 && back != null) {
                        back.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                    } else {
                        RequestManagerBack.callback(result, back, "AppInit_校验aaaaaaa", null, null);
                    }
                }, throwable -> {
                    // The error path calls callback with both the result and the throwable null.
                    RequestManagerBack.callback(null, back, "AppInit_校验aaaaaaa", null, null);
                });
    }

    /**
     * 装扮
     */
    public static void dressSet(int type, String effect, int dressType, Integer codeR, RequestBack back) {
        // MyDressUpdateRequest takes the id from AppUtils.getUserId(), and the boxed codeR is
        // passed on as given, null included.
        MyDressUpdateRequest info = new MyDressUpdateRequest(AppUtils.getUserId(), type, effect, dressType, codeR);
        RetrofitHelper.INSTANCE.getApiService(ApiService.class).dressSet(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                    // Success bypasses RequestManagerBack just as in checkIos. Non-zero codes,
                    // null results and a null back fall through to callback.
                    if (result != null && result.getCode() == 0 && back != null) {
                        back.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
                    } else {
                        RequestManagerBack.callback(result, back, "装扮", null, null);
                    }
                }, throwable -> {
                    // As in checkIos, the error path passes a null throwable along with the null
                    // result.
                    RequestManagerBack.callback(null, back, "装扮", null, null);
                });
    }

}
