/*
 * Keeps the state of one video call in static fields and reacts to IM signaling events for it.
 * init() first relaunches the answer page from a cached "receiverId_callType_discountType" string,
 * then registers a signaling listener. For a new invitation, the listener fetches the inviter's
 * page info, and invite() checks that no call page is open and asks the server for its time.
 * parseInvite then drops stale, ended, cancelled or duplicate invites, and startCall caches the
 * call before calling() picks how to show it. Cancel and timeout events act only when their invite
 * id equals mInvitedId; reject also acts when no id is held. recycle(), stopCall() and
 * recycleRes() reset the per-call fields or everything.
 */
package zyxd.fish.live.imlib.call;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.ServerTimeRes;
import com.callenia.baselibrary.bean.VideoCall;
import com.callenia.baselibrary.bean.callDisplayReq;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.callback.CallBackObj;
import com.callenia.baselibrary.eventbus.EventCallVideoState;
import com.callenia.baselibrary.eventbus.EventCalling;
import com.callenia.baselibrary.present.ImPageInfoPresenter;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.RequestDataBack;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RetrofitHelper;
import com.callenia.baselibrary.utils.http.function.RetryWithDelay;
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.google.gson.Gson;
import com.m7.imkfsdk.utils.permission.PermissionXUtil;
import com.tencent.imsdk.conversation.IMConversationManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.App;
import zyxd.fish.live.api.ApiService;
import zyxd.fish.live.callback.CallbackInt;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.event.LiveCallEve;
import zyxd.fish.live.event.VideoStart;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.AnswerActivity;
import zyxd.fish.live.ui.activity.CallActivity;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.ToastUtil;

public abstract class CallAgent {

    // 缓存来电的数据信息
    public static String mInvitedId;
    /**
     * Fallback invite id: the reject, cancel and timeout handlers copy it into mInvitedId when
     * that is empty, and clear it together with mInvitedId.
     */
    public static String mInvitedIdFromMsg;
    /**
     * Id of the last cancelled invitation, recorded whether or not it matched. Together with
     * isCancel, it lets parseInvite drop an invitation whose cancel arrived while the server-time
     * request was pending. invite() resets both before each request.
     */
    public static String cancel_id;
    // 是否已取消
    private static boolean hasCancel;
    /**
     * Set to true only when an invitation lands inside the first 3000 ms after init and is
     * deferred; reset by recycleRes.
     */
    private static boolean hasInit;
    /**
     * True while this device is the caller, set by startCall(String). The signaling handlers use
     * it to choose between caller and callee toasts and events. recycle clears it.
     */
    private static boolean isCall;
    /**
     * Set by every onInvitationCancelled, whatever the id; invite() clears it before asking for
     * server time.
     */
    private static boolean isCancel;
    /**
     * True from the moment an incoming call is shown (startCall, reCall) until stopCall or
     * stopCalling.
     */
    private static boolean calling;
    /**
     * Set when any invitee accepts and cleared when a new incoming call starts. While it is set, a
     * second invitation to a user whose gender is 0 records the new inviter as the video remind
     * id.
     */
    private static boolean hasAccept;
    /**
     * True while the answer dialog from calling() is up. A matching cancel then dismisses the
     * dialog instead of finishing the video page, and reCall launches nothing while it is true.
     */
    public static Boolean isVideoDialog = false;
    // 是否超过30秒
    public static boolean isOutTime = false; // 是否已经超过了 30秒
    /**
     * Peer user id for the current call, set by startCall(String), by init from the cache, or to
     * the inviter in parseInvite. A non-empty value means a call is in progress, which
     * messageCallback and parseInvite check. recycle sets it back to "".
     */
    private static String receiverId;
    /**
     * Listener registered by prepareInit and removed by recycleRes; each of its overrides only
     * delegates to super.
     */
    private static V2TIMSignalingListener prepareListener;
    /**
     * The listener that drives the call flow. It is created once and kept across init() calls, and
     * recycleRes removes it and sets it to null.
     */
    private static V2TIMSignalingListener callListener;
    /**
     * Created lazily on the first invitation and destroyed in recycleRes.
     */
    private static ImPageInfoPresenter imPageInfoPresenter = null;
    /**
     * Profile of the latest inviter, or null when the fetch failed or returned another type;
     * track() reads it to fill name, sex and id.
     */
    private static impageinfo impageinfo;
    /**
     * Call type of the current call, taken from the cache, a message or the invitation. It is
     * written into the cached call string, and recycle resets it to 0.
     */
    public static int callType;
    /**
     * Time of the first init() since the last recycleRes. For 3000 ms after it, invitations are
     * deferred by one second and the callee's cancel toast is suppressed.
     */
    private static long startInitTime;
    /**
     * Reads an "id_type" payload. For example, "88_2" sets mInvitedId to "88" and callType to the
     * parsed 2.
     */
    private static final CallBackObj messageCallback = new CallBackObj() {
        @Override
        public void onBack(Object object) {
            // The message fills mInvitedId only while a receiver is set and no invite id is held
            // yet, so an id taken from signaling is never overwritten. The payload must hold an
            // "_" separator; with none, parts[1] throws ArrayIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(receiverId) && TextUtils.isEmpty(mInvitedId)) {
                String[] parts = object.toString().split("_");
                mInvitedId = parts[0];
                callType = AppUtil.toInt(parts[1]);

            }
        }
    };
    private static int count = 0;
    private static String TAG = "视频通话流程_IM初始化流程_";
    /**
     * Shared helper whose prompt dialog is shown by calling() and dismissed from the cancel and
     * reject paths.
     */
    private static DialogHelper dialogHelper = new DialogHelper();


    /**
     * 准备来电监听方法，直到注销CallAgent
     */
    public static void prepareInit() {
        // Removes any earlier listener first, so repeated calls leave only one registered.
        if (prepareListener != null) {
            V2TIMManager.getSignalingManager().removeSignalingListener(prepareListener);
            prepareListener = null;
        }
        // Every override only forwards to the default implementation, so this listener adds no
        // behaviour of its own.
        prepareListener = new V2TIMSignalingListener() {
            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
            }

            @Override
            public void onInviteeAccepted(String inviteID, String invitee, String data) {
                super.onInviteeAccepted(inviteID, invitee, data);
            }

            @Override
            public void onInviteeRejected(String inviteID, String invitee, String data) {
                super.onInviteeRejected(inviteID, invitee, data);
            }

            @Override
            public void onInvitationCancelled(String inviteID, String inviter, String data) {
                super.onInvitationCancelled(inviteID, inviter, data);
            }

            @Override
            public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                super.onInvitationTimeout(inviteID, inviteeList);
            }

            @Override
            public void onInvitationModified(String inviteID, String data) {
                super.onInvitationModified(inviteID, data);
            }
        };
        V2TIMManager.getSignalingManager().addSignalingListener(prepareListener);
    }

    /**
     * 标记为主叫，并记录接收方
     */
    public static void startCall(String receiverId) {
        // Marks this device as the caller. It then tells the app-level call handler to stop its
        // current call before recording the new receiver.
        isCall = true;
        App.Companion.sCall().stopCall();
        CallAgent.receiverId = receiverId;
    }

    public static void init() {
        // Only the first init() after recycleRes stamps the time, so the 3-second window counts
        // from that first call.
        if (startInitTime == 0) {
            startInitTime = System.currentTimeMillis();
        }
        // The cached string has the form "receiverId_callType_discountType". For example,
        // "1001_1_0" relaunches the answer page for user "1001" with type 1 and discount 0. Any
        // string that does not split into exactly three parts is ignored.
        String callInfo = CacheData.INSTANCE.getCallInfo();
        if (!TextUtils.isEmpty(callInfo)) {
            String[] split = callInfo.split("_");
            if (split.length == 3) {
                receiverId = split[0];
                // A string such as "_1_0" has an empty first part and so relaunches nothing.
                if (receiverId != null && (!receiverId.equals(""))) {
                    callType = AppUtils.toInt(split[1]);
                    int discountType = AppUtils.toInt(split[2]);
                    reCall(receiverId, callType, discountType);
                }
            }
        }

        // Removing before adding keeps a repeated init() from registering the existing listener
        // twice.
        if (callListener != null) {
            V2TIMManager.getSignalingManager().removeSignalingListener(callListener);
            V2TIMManager.getSignalingManager().addSignalingListener(callListener);
        } else {
            V2TIMManager.getSignalingManager().removeSignalingListener(callListener);
            // The listener is built only once; later init() calls reuse it through the branch
            // above.
            callListener = new V2TIMSignalingListener() {
                @Override
                public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
                    super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
                    // The presenter is created on demand. Both the success and failure callbacks
                    // continue with invite(), so the profile fetch only affects tracking data,
                    // never whether the call is handled.
                    if (imPageInfoPresenter == null) {
                        imPageInfoPresenter = new ImPageInfoPresenter();
                    }
                    imPageInfoPresenter.getImPageIfo(inviter, new RequestDataBack() {
                        @Override
                        public void onSuccess(Object object, String status, String msg, int i, Integer integer, Object o, int second) {
                            if (object != null && object instanceof impageinfo) {
                                impageinfo = (impageinfo) object;
                            } else {
                                impageinfo = null;
                            }
                            invite(inviteID, inviter, groupID, inviteeList, data);
                        }

                        @Override
                        public void onFail(String msg, int code, Object object, int errorCode) {
                            impageinfo = null;
                            invite(inviteID, inviter, groupID, inviteeList, data);
                        }
                    });
                }

                @Override
                public void onInviteeAccepted(String inviteID, String inviter, String data) {
                    super.onInviteeAccepted(inviteID, inviter, data);
                    // Accept is not checked against mInvitedId. It marks the call as accepted and
                    // clears the cached call info so a later init() will not relaunch the answer
                    // page. It then forwards to the app call handler, posts VideoStart and stops
                    // ring "3".
                    hasAccept = true;
                    Constants.isVideoIng = true;
                    // 通话中，清掉缓存数据
                    CacheData.INSTANCE.setCallInfo("");
                    // 接通视频
                    App.Companion.sCall().onInviteeAccepted(inviteID, inviter, data);
                    EventBus.getDefault().post(new VideoStart(inviter, 0));
                    // 关闭铃声
                    RingToneHelper.Companion.getInstance().stop("3");
                    // The video-state event 1 is posted only when the second callback argument
                    // equals the user's own id.
                    if (TextUtils.equals(inviter, AppUtils.getUserIdStr())) {
                        EventCallVideoState eventCallVideoState = new EventCallVideoState(1);
                        EventBus.getDefault().post(eventCallVideoState);
                    }
                }

                @Override
                public void onInviteeRejected(String inviteID, String inviter, String data) {
                    super.onInviteeRejected(inviteID, inviter, data);
                    // Falls back to the id taken from a message when signaling has not filled one.
                    if (TextUtils.isEmpty(mInvitedId)) {
                        mInvitedId = mInvitedIdFromMsg;
                    }

                    // Acts when no id is held at all or when the ids match. A reject for some
                    // other invite id is ignored.
                    if (TextUtils.isEmpty(mInvitedId) || TextUtils.equals(mInvitedId, inviteID)) {
                        // Toasts and closing the page happen only when a call page is open. The
                        // caller closes its CallActivity through recycleRes(1) after sending the
                        // track event.
                        if (Constants.hasOpenCallActivity) {
                            if (isCall) {
                                ToastUtil.showToast("对方已拒绝");
                                // 关闭播放页面
                                Activity videoPage = ZyBaseAgent.getVideoPage();
                                if (!AppUtils.isPageFinish(videoPage)) {
                                    if (videoPage instanceof CallActivity) {
                                        CallActivity callActivity = (CallActivity) videoPage;
                                        callActivity.getCallPresenter().sendTrackEvent("对方已拒绝", false);
                                        callActivity.recycleRes(1);
                                    }
                                }
                                // 关闭铃声
                                RingToneHelper.Companion.getInstance().stop("4");
                            } else {
                                ToastUtil.showToast("已拒绝");
                                // 关闭铃声
                                RingToneHelper.Companion.getInstance().stop("5");
                            }
                        }
                        // Clearing the cache and both ids before stopCall keeps init() from
                        // relaunching this call and lets the next invitation set a fresh
                        // mInvitedId.
                        CacheData.INSTANCE.setCallInfo("");
                        mInvitedId = "";
                        mInvitedIdFromMsg = "";
                        stopCall();
                        App.Companion.sCall().onInviteeRejected(inviteID, inviter, data);
                        AppUtil.finishVideoPage();
                    }
                }

                @Override
                public void onInvitationCancelled(String inviteID, String inviter, String data) {
                    super.onInvitationCancelled(inviteID, inviter, data);
                    // Recorded before the id check, so a cancel that beats its own invitation
                    // through invite() still lets parseInvite drop that invitation.
                    isCancel = true;
                    cancel_id = inviteID;
                    if (TextUtils.isEmpty(mInvitedId)) {
                        mInvitedId = mInvitedIdFromMsg;
                    }

                    if (TextUtils.equals(mInvitedId, inviteID)) {
                        // Tells a deferred start, still waiting on its 1-second delay in
                        // parseInvite, not to launch.
                        hasCancel = true;
                        // With the answer dialog up, the dialog is dismissed and state is cleared
                        // only if the prompt dialog exists. Otherwise only the flag is lowered.
                        if (isVideoDialog) {
                            isVideoDialog = false;
                            if (dialogHelper.getCallPromptDialog() != null) {
                                RingToneHelper.Companion.getInstance().stop("6");
                                dialogHelper.getCallPromptDialog().dismiss();
                                CacheData.INSTANCE.setCallInfo("");
                                mInvitedId = "";
                                mInvitedIdFromMsg = "";
                                stopCall();
                                App.Companion.sCall().onInvitationCancelled(inviteID, inviter, data);
                                if (com.callenia.baselibrary.utils.CacheData.INSTANCE.isLive() == 1) {
                                    // 清除通话记录
                                    EventBus.getDefault().post(new LiveCallEve(inviter, 4, 0L));
                                }
                            }
                        } else {
                            if (Constants.hasOpenCallActivity) {
                                if (isCall) {
                                    ToastUtil.showToast("已取消");
                                    RingToneHelper.Companion.getInstance().stop("7");
                                } else {
                                    // The callee's toast is skipped during the first 3000 ms after
                                    // init. For example, if init ran at t and the cancel arrives
                                    // at t+2000, there is no toast and no ring stop "8", though
                                    // stopCall below still stops ring "34".
                                    if (System.currentTimeMillis() - startInitTime > 3000) {
                                        ToastUtil.showToast("对方已取消");
                                        RingToneHelper.Companion.getInstance().stop("8");
                                    }
                                }
                            }
                            CacheData.INSTANCE.setCallInfo("");
                            mInvitedId = "";
                            mInvitedIdFromMsg = "";
                            stopCall();
                            App.Companion.sCall().onInvitationCancelled(inviteID, inviter, data);
                            if (com.callenia.baselibrary.utils.CacheData.INSTANCE.isLive() == 1) {
                                // 清除通话记录
                                EventBus.getDefault().post(new LiveCallEve(inviter, 4, 0L));
                            }
                            AppUtil.finishVideoPage();
                        }
                    }
                }

                @Override
                public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
                    super.onInvitationTimeout(inviteID, inviteeList);
                    // Same id fallback and match rule as for cancel: a timeout for another invite
                    // id is ignored.
                    if (TextUtils.isEmpty(mInvitedId)) {
                        mInvitedId = mInvitedIdFromMsg;
                    }
                    if (TextUtils.equals(mInvitedId, inviteID)) {
                        // Event actions and toasts only when a call page is open: the callee posts
                        // action 15 and the caller posts action 13.
                        if (Constants.hasOpenCallActivity) {
                            if (!isCall) {
                                ToastUtil.showToast("通话超时");
                                EventCalling eventCalling = new EventCalling();
                                eventCalling.setActionType(15);
                                EventBus.getDefault().post(eventCalling);
                            } else {
                                EventCalling eventCalling = new EventCalling();
                                eventCalling.setActionType(13);
                                EventBus.getDefault().post(eventCalling);
                                ToastUtil.showToast("对方未接听");
                            }
                        }
                        CacheData.INSTANCE.setCallInfo("");
                        mInvitedId = "";
                        mInvitedIdFromMsg = "";
                        stopCall();
                        App.Companion.sCall().onInvitationTimeout(inviteID, inviteeList);
                        AppUtil.finishVideoPage();
                    }
                }

                @Override
                public void onInvitationModified(String inviteID, String data) {
                    super.onInvitationModified(inviteID, data);
                }
            };
            V2TIMManager.getSignalingManager().addSignalingListener(callListener);
        }

    }

    private static void invite(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
        // Goes on only when no video page is open, it has finished, or it is neither
        // AnswerActivity nor CallActivity. Otherwise the invitation is only tracked as busy.
        Activity videoPage = ZyBaseAgent.getVideoPage();
        if (AppUtils.isPageFinish(videoPage) || (!TextUtils.equals(videoPage.getClass().getSimpleName(), "AnswerActivity") && !TextUtils.equals(videoPage.getClass().getSimpleName(), "CallActivity"))) {
            // Clears the cancel flags before the asynchronous time request, so only a cancel that
            // arrives during that request can match in parseInvite.
            isCancel = false;
            cancel_id = "";
            // A failed time request only records a track event, and the invitation is dropped. A
            // success with a null body passes 0, which turns off the 30-second check in
            // parseInvite.
            RequestManager.requestServerTime(null, 0, new RequestBack() {
                @Override
                public void onFail(String msg, int code, int errorCode) {
                    super.onFail(msg, code, errorCode);
                    track("校验时间接口失败", inviter);
                }

                @Override
                public void onSuccess(Object msg, String code, int maxCode, int minCode) {
                    super.onSuccess(msg, code, maxCode, minCode);
                    LogUtil.logLogic(TAG, "通话信令电话邀请3");
                    if (msg != null) {
                        ServerTimeRes serverTimeRes = (ServerTimeRes) msg;
                        parseInvite(inviteID, inviter, groupID, inviteeList, data, serverTimeRes.getA());
                    } else {
                        parseInvite(inviteID, inviter, groupID, inviteeList, data, 0);
                    }
                }
            });
        } else {
            // A second call arriving after an accept, for a user whose gender is 0, records the
            // new inviter as the remind id before tracking.
            if (hasAccept && AppUtils.getMyGender() == 0) {
                IMConversationManager.setVideoRemindCallUserId(inviter);
            }
            track("正在通话中", inviter);
        }
    }

    public static void track(String text, String inviter) {
        // With a fetched profile, its h value 0 maps to "女" and anything else to "男". Without one,
        // the name and id are sent empty and the sex comes from AppUtils.
        if (impageinfo != null) {
            String sex;
            if (impageinfo.getH() == 0) {
                sex = "女";
            } else {
                sex = "男";
            }
            ShenCeTrackHelper.INSTANCE.receiveVideo(inviter, impageinfo.getTName(), sex, 0L, AppUtils.longToStr(impageinfo.getE()), false, text, "视频");
        } else {
            ShenCeTrackHelper.INSTANCE.receiveVideo(inviter, "", AppUtils.getFriendSex(), 0L, "", false, text, "视频");
        }
    }

    private static void parseInvite(String inviteID, String inviter, String groupID, List<String> inviteeList, String data, long serverTime) {
        LogUtil.logLogic(TAG, data);
        // A null parse result ends handling here, with no track event.
        CallInfoBean callInfoBean = CallAgentManager.parseCallState(data, inviter);

        // This logging runs before the null check below, so it skips a null result from
        // parseCallState.
        if (ConfigValue.isOpenLog && callInfoBean != null) {
            Gson gson = new Gson();
            LogUtil.print(TAG, "当前解析的特惠信息：" + gson.toJson(callInfoBean));
            LogUtil.print(TAG, "当前解析的特惠信息：" + callInfoBean.getDiscountType());
        }
        if (callInfoBean == null) return;
        LogUtil.logLogic(TAG, "onReceiveNewInvitation，inviteID,serverTime：" + serverTime + "_" + callInfoBean.getStartCallTime());
        isOutTime = false;
        if (serverTime != 0 && callInfoBean.getStartCallTime() != 0) {
            // Both times are in milliseconds and the absolute difference is turned into whole
            // seconds. For example, a server time of 1,000,060,000 and a start of 1,000,000,000
            // give 60, which marks the invite as out of time. A server clock behind the start
            // gives the same result.
            long differ = Math.abs((serverTime - callInfoBean.getStartCallTime()) / 1000); // 毫秒转换为秒
            LogUtil.logLogic(TAG, "onReceiveNewInvitation，inviteID,通话时间差：" + differ);
            if (differ >= 30) {
                isOutTime = true;
            }
        }

        // An invitation that already says hangup, or that carries talk time above 0, describes a
        // finished call, so state is cleared and nothing is shown.
        if (callInfoBean.getCmd().equals("hangup") || callInfoBean.getTalkTime() > 0) {
            mInvitedId = "";
            hasCancel = true;
            Constants.isVideoIng = false;
            stopCall();
            return;
        }
        // 如果通话页面已在前台，就要放弃来电
        if (!TextUtils.isEmpty(receiverId)) {
            Activity activity = ZyBaseAgent.getActivity();
            if (activity != null) {
                String localClassName = activity.getLocalClassName();
                if (!TextUtils.isEmpty(localClassName)) {
                    if (localClassName.contains("AnswerActivity") || localClassName.contains("CallActivity")) {
                        track("通话页面已经被吊起", inviter);
                        return;
                    }
                }
            }
        }

        // Drops the invitation if its own cancel arrived while the server time was being fetched.
        if (isCancel && inviteID.equals(cancel_id)) {
            track("通话已经被取消", inviter);
            return;
        }
        if (TextUtils.equals("videoCall", callInfoBean.getCmd())) {
            // An invitation is taken only when no invite id is held, so a second videoCall during
            // a call is silently ignored.
            if (TextUtils.isEmpty(mInvitedId)) {
                receiverId = inviter;
                mInvitedId = inviteID;
                callType = callInfoBean.getCallType();
                // Soon after init, the start is deferred by 1000 ms. If a matching cancel sets
                // hasCancel in that time, the call is not shown and the flag is consumed. For
                // example, init at t and an invite at t+1500 will launch at about t+2500 unless it
                // is cancelled first.
                if (System.currentTimeMillis() - startInitTime > 3000) {
                    startCall(callInfoBean, inviteID, inviter, groupID, inviteeList, data);
                } else {
                    hasInit = true;
                    ZyBaseAgent.HANDLER.postDelayed(() -> {
                        if (hasCancel) {
                            hasCancel = false;
                        } else {
                            // 延迟1秒执行，期间被取消则不再调起
                            startCall(callInfoBean, inviteID, inviter, groupID, inviteeList, data);
                        }
                    }, 1000);
                }
            }
        } else {
            track("来电不是视频通话", inviter);
        }
    }

    private static void startCall(CallInfoBean callInfoBean, String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
        // Marks the call as shown and not yet accepted. It then tells the app call handler to stop
        // any previous call before storing the new one.
        calling = true;
        hasAccept = false;
        LogUtil.logLogic(TAG, "视频通话流程_IM初始化流程_startCall 112");
        App.Companion.sCall().stopCall();
        // 缓存本次来电信息
        String calInfoCache = receiverId + "_" + callType + "_" + callInfoBean.getDiscountType();
        if (ConfigValue.isOpenLog) {
            LogUtil.e(TAG, "那个家伙又来电话啦" + calInfoCache);
        }
        CacheData.INSTANCE.setCallInfo(calInfoCache);
        // 显示来电
        calling(callInfoBean, inviter);
        App.Companion.sCall().onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
    }

    // 停止来电监听
    public static void stopCall() {
        // Resets the per-call fields through recycle and stops ring "34". The invite ids and
        // listeners are left untouched.
        calling = false;
        recycle();
        // 关闭铃声
        RingToneHelper.Companion.getInstance().stop("34");
    }

    public static void stopCall(String userId) {
        // Stops only when the user who left is the current receiver; any other id is ignored.
        if (TextUtils.equals(userId, receiverId)) {
            LogUtil.e(TAG, "IM初始化流程_onRemoteUserLeaveRoom");
            stopCall();
        }
    }

    // 重启接听页面
    public static void restartAnswer() {
        LogUtil.e(TAG, "重启电话接听页面 开始：" + receiverId + "" + callType);
        // Nothing is relaunched without a receiver. The caller reopens CallActivity, and the
        // callee reopens AnswerActivity only when the cache says it was answering. Launch
        // exceptions are printed and swallowed.
        if (TextUtils.isEmpty(receiverId)) return;
        ZyBaseAgent.getActivity(activity -> {
            try {
                LogUtil.e(TAG, "重启电话接听页面 调起");
                if (isCall) {
                    Intent intent = new Intent(ZyBaseAgent.getActivity(), CallActivity.class);
                    activity.startActivity(intent);
                } else if (CacheData.INSTANCE.getIsanswer()) {
                    Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                    intent.putExtra("fromEnter", "B");
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private static void reCall(String userId, int callType, int discountType) {
        // 关闭铃声
        RingToneHelper.Companion.getInstance().stop("35");
        ZyBaseAgent.getActivity(activity -> {
            // In live mode, only a LiveCallEve carrying the current time is posted, and no page
            // opens.
            if (com.callenia.baselibrary.utils.CacheData.INSTANCE.isLive() == 1) {
                // 清除通话记录
                EventBus.getDefault().post(new LiveCallEve(userId, 4, System.currentTimeMillis()));
            } else {
                // While the answer dialog is up, nothing is launched. Otherwise the answer page
                // opens with fromEnter "C" and the cached type and discount.
                if (!isVideoDialog) {
                    RingToneHelper.Companion.getInstance().playCalling();
                    Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("video_type", callType);
                    intent.putExtra("enter_time", System.currentTimeMillis());
                    intent.putExtra("gender", getChatUserGender());
                    intent.putExtra("fromEnter", "C");
                    intent.putExtra("discountType", discountType);
                    try {
                        calling = true;
                        hasAccept = false;
                        LogUtil.e(TAG, "重启电话接听");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static void calling(CallInfoBean callInfoBean, String inviter) {
        ZyBaseAgent.getActivity(activity -> {
            // In live mode, only a LiveCallEve is posted. Otherwise the answer page opens directly
            // from the chat page, or after the callDisplay request.
            if (com.callenia.baselibrary.utils.CacheData.INSTANCE.isLive() == 1) {
                // 清除通话记录
                EventBus.getDefault().post(new LiveCallEve(inviter, 4, System.currentTimeMillis()));
            } else {
                // Inviter ids that do not parse as a number are sent to the server as 0.
                long userId = 0;
                try {
                    userId = Long.parseLong(inviter);
                } catch (NumberFormatException e) {

                }
                // From the chat page, the answer page opens right away with small_window_type 0
                // and no server request.
                if (activity.getLocalClassName().contains("IMNChatActivity")) {
                    RingToneHelper.Companion.getInstance().playCalling();
                    Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                    intent.putExtra("user_id", inviter);
                    intent.putExtra("video_type", callInfoBean.getCallType());
                    intent.putExtra("enter_time", System.currentTimeMillis());
                    intent.putExtra("gender", getChatUserGender());
                    intent.putExtra("fromEnter", "D");
                    intent.putExtra("discountType", callInfoBean.getDiscountType());
                    intent.putExtra("small_window_type", 0);
                    try {
                        LogUtil.e(TAG, "调起电话接听");
                        activity.startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        track("私聊页面启动来电页面失败", inviter);
                    }

                } else {
                    // Asks the server how to show the call, with type 2 and the room id.
                    // RetryWithDelay runs before the error handler sees a failure. A null reply
                    // shows nothing.
                    RetrofitHelper.INSTANCE.getApiService(ApiService.class).callDisplay(new callDisplayReq(CacheData.INSTANCE.getMUserId(), userId, 2, callInfoBean.getRoomIdStr()))
                            .compose(SchedulerUtils.INSTANCE.ioToMain())
                            .retryWhen(new RetryWithDelay())
                            // 订阅
                            .subscribe(orginData -> {
                                        if (orginData == null) {
                                            return;
                                        }
                                        // A non-zero reply code falls back to the full answer page
                                        // with small_window_type 0.
                                        if (orginData.getCode() != 0) {
                                            RingToneHelper.Companion.getInstance().playCalling();
                                            Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                                            intent.putExtra("user_id", inviter);
                                            intent.putExtra("video_type", callInfoBean.getCallType());
                                            intent.putExtra("enter_time", System.currentTimeMillis());
                                            intent.putExtra("gender", getChatUserGender());
                                            intent.putExtra("fromEnter", "D");
                                            intent.putExtra("discountType", callInfoBean.getDiscountType());
                                            intent.putExtra("small_window_type", 0);
                                            try {
                                                LogUtil.e(TAG, "调起电话接听");
                                                activity.startActivity(intent);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // When the reply's a value is 1, a dialog is shown
                                            // instead of a page. Action 1 opens the page with
                                            // window type 1, action 2 rejects the call, and action
                                            // 3 opens it with window type 2. Any other a value
                                            // opens the page with type 0.
                                            if (orginData.getData().getA() == 1) {
                                                RingToneHelper.Companion.getInstance().playCalling();
                                                isVideoDialog = true;
                                                dialogHelper.showAnswerVideoDialg(ZyBaseAgent.getActivity(), orginData.getData(), new CallbackInt() {
                                                    @Override
                                                    public void onCallback(int action) {
                                                        // 关闭铃声
                                                        RingToneHelper.Companion.getInstance().stop("9");
                                                        // The flag drops on any dialog action, so a later
                                                        // cancel takes the page path instead of the dialog
                                                        // path.
                                                        isVideoDialog = false;
                                                        if (action == 1) {
                                                            FragmentActivity currentActivity = ZyBaseAgent.getActivity();
                                                            if (currentActivity == null) {
                                                                return;
                                                            }
                                                            // The page opens only after camera and audio
                                                            // permissions pass the check.
                                                            PermissionXUtil.check(currentActivity, () -> {
                                                                Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                                                                intent.putExtra("user_id", inviter);
                                                                intent.putExtra("video_type", callInfoBean.getCallType());
                                                                intent.putExtra("enter_time", System.currentTimeMillis());
                                                                intent.putExtra("gender", getChatUserGender());
                                                                intent.putExtra("fromEnter", "D");
                                                                intent.putExtra("discountType", callInfoBean.getDiscountType());
                                                                intent.putExtra("small_window_type", 1);
                                                                try {
                                                                    LogUtil.e(TAG, "调起电话接听");
                                                                    activity.startActivity(intent);
                                                                } catch (Exception e) {
                                                                    track("显示来电接口异常，调起通话页面失败 4", inviter);
                                                                    e.printStackTrace();
                                                                }
                                                            }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");

                                                        } else if (action == 2) {
                                                            long userId = 0;
                                                            try {
                                                                userId = Long.parseLong(inviter);
                                                            } catch (NumberFormatException e) {

                                                            }
                                                            track("显示来电接口异常，拒绝", inviter);
                                                            // Sends the rejection to the server. On either a
                                                            // reply or an error, the ring stops, the prompt
                                                            // dialog is dismissed and the app call handler
                                                            // rejects.
                                                            RetrofitHelper.INSTANCE.getApiService(ApiService.class).rejectCall(new VideoCall(CacheData.INSTANCE.getMUserId(), userId, 2, ""))
                                                                    .compose(SchedulerUtils.INSTANCE.ioToMain())
                                                                    .retryWhen(new RetryWithDelay())
                                                                    // 订阅
                                                                    .subscribe(orginData -> {
                                                                        if (orginData != null) {
                                                                            // 关闭铃声
                                                                            RingToneHelper.Companion.getInstance().stop("10");
                                                                            // getCallPromptDialog() is called with no null check here,
                                                                            // unlike in onInvitationCancelled.
                                                                            dialogHelper.getCallPromptDialog().dismiss();
                                                                            App.Companion.sCall().reject();
                                                                        }
                                                                    }, throwable -> {
                                                                        // 关闭铃声
                                                                        RingToneHelper.Companion.getInstance().stop("11");
                                                                        dialogHelper.getCallPromptDialog().dismiss();
                                                                        App.Companion.sCall().reject();

                                                                    });
                                                        } else if (action == 3) {
                                                            FragmentActivity currentActivity = ZyBaseAgent.getActivity();
                                                            if (currentActivity == null) {
                                                                track("显示来电接口异常，不露脸接听拿不到activity", inviter);
                                                                return;
                                                            }
                                                            // Same as action 1 but with small_window_type 2. A
                                                            // missing current activity is tracked instead of
                                                            // silently returned.
                                                            PermissionXUtil.check(currentActivity, () -> {
                                                                Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                                                                intent.putExtra("user_id", inviter);
                                                                intent.putExtra("video_type", callInfoBean.getCallType());
                                                                intent.putExtra("enter_time", System.currentTimeMillis());
                                                                intent.putExtra("gender", getChatUserGender());
                                                                intent.putExtra("fromEnter", "D");
                                                                intent.putExtra("discountType", callInfoBean.getDiscountType());
                                                                intent.putExtra("small_window_type", 2);
                                                                try {
                                                                    LogUtil.e(TAG, "调起电话接听");
                                                                    activity.startActivity(intent);

                                                                } catch (Exception e) {
                                                                    track("显示来电接口异常，调起通话页面失败 3", inviter);
                                                                    e.printStackTrace();
                                                                }
                                                            }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                                                        }

                                                    }
                                                });
                                            } else {
                                                RingToneHelper.Companion.getInstance().playCalling();
                                                Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                                                intent.putExtra("user_id", inviter);
                                                intent.putExtra("video_type", callInfoBean.getCallType());
                                                intent.putExtra("enter_time", System.currentTimeMillis());
                                                intent.putExtra("gender", getChatUserGender());
                                                intent.putExtra("fromEnter", "D");
                                                intent.putExtra("discountType", callInfoBean.getDiscountType());
                                                intent.putExtra("small_window_type", 0);
                                                try {
                                                    LogUtil.e(TAG, "调起电话接听");
                                                    activity.startActivity(intent);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    track("显示来电接口异常，调起通话页面失败 2", inviter);
                                                }
                                            }
                                        }

                                    },
                                    throwable -> {
                                        // When the request finally fails, the answer page still
                                        // opens with small_window_type 0, so the call is never
                                        // lost to a network error.
                                        RingToneHelper.Companion.getInstance().playCalling();
                                        Intent intent = new Intent(ZyBaseAgent.getActivity(), AnswerActivity.class);
                                        intent.putExtra("user_id", inviter);
                                        intent.putExtra("video_type", callInfoBean.getCallType());
                                        intent.putExtra("enter_time", System.currentTimeMillis());
                                        intent.putExtra("gender", getChatUserGender());
                                        intent.putExtra("fromEnter", "D");
                                        intent.putExtra("discountType", callInfoBean.getDiscountType());
                                        intent.putExtra("small_window_type", 0);
                                        try {
                                            LogUtil.e(TAG, "调起电话接听");
                                            activity.startActivity(intent);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            track("显示来电接口异常，调起通话页面失败 1", inviter);
                                        }
                                    }
                            );
                }
            }
        });
    }

    private static int getChatUserGender() {
        // 0是女，1是男
        return CacheData.INSTANCE.getMSex() == 0 ? 1 : 0;
    }

    public static void recycle() {
        // Resets only the caller flag, type, receiver and cached string. Invite ids, listeners and
        // the profile stay as they are.
        isCall = false;
        callType = 0;
        receiverId = "";
        LogUtil.e(TAG, "回收资源");
        CacheData.INSTANCE.setCallInfo("");
    }

    public static void recycleRes() {
        // Full teardown: it also drops the presenter and profile, clears the deferral flags and
        // zeroes startInitTime, so the next init() starts a new 3-second window.
        if (imPageInfoPresenter != null) {
            imPageInfoPresenter.onDestroy();
            imPageInfoPresenter = null;
        }
        impageinfo = null;
        recycle();
        hasInit = false;
        hasCancel = false;
        startInitTime = 0;
        LogUtil.e(TAG, "移除来电就监听回收");
        // Unregisters both listeners and nulls them, so the next init() builds a fresh call
        // listener.
        if (prepareListener != null) {
            V2TIMManager.getSignalingManager().removeSignalingListener(prepareListener);
            prepareListener = null;
        }
        if (callListener != null) {
            LogUtil.e(TAG, "移除来电就监听");
            App.Companion.sCall().destroy();
            V2TIMManager.getSignalingManager().removeSignalingListener(callListener);
            App.Companion.sCall().destroy();
            callListener = null;
        }
    }

    public static void stopCalling() {
        // Like stopCall, but it also clears mInvitedId so the next invitation is accepted, and it
        // leaves the ringtone alone.
        calling = false;
        mInvitedId = "";
        recycle();
    }
}
