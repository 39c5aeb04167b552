/*
 * Turns custom messages from IM conversations into call signals and reacts to them. parse takes
 * the last element of a conversation's last message, drops signals 30 or more time units old,
 * decodes the JSON into EventCallData and hands it to CallEventManager. acceptCallEvent sends
 * action 1 to doCall. Other actions go to doAction only if they come from Constants.answerUserId.
 * doAction stops the ringtone, resets shared call state in IMAgent, Constants and CacheDataUtils,
 * shows toasts at most once per signal timestamp, and posts EventCalling. A call held in
 * backgroundCallInfo is replayed by startBackgroundTask unless a call page is in front.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.callenia.baselibrary.bean.CallBaseInfo;
import com.callenia.baselibrary.eventbus.EventCallData;
import com.callenia.baselibrary.eventbus.EventCalling;
import com.callenia.baselibrary.manager.CallEventManager;
import com.callenia.baselibrary.manager.PageManager;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.trtc.RingToneHelper;
import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.event.VideoStart;
import zyxd.fish.live.utils.ToastUtil;

public class CallComing {

    private static final String TAG = "来电消息处理：";

    /**
     * Cleared by startBackgroundTask before it is replayed. The cancel, timeout and finish actions
     * also null it, so an ended call is not replayed later.
     */
    public static EventCallData backgroundCallInfo; // 后台时来电事件信息

    /**
     * These one-shot flags are set to 1 and cleared when a signal with a new timestamp arrives,
     * so each matching toast or state reset runs at most once per signal message.
     */
    private static int callFinishState, cancelState, refuseState, ouTimeState;
    /**
     * Timestamp of the last signal handled by doAction; a signal with a different timestamp resets
     * the one-shot flags.
     */
    private static long lastActionTime;

    // 解析来电信息
    public static void parse(Conversation conversation, int unreadCount) {
        if (conversation == null) return;
        String userId = conversation.getC2cUserID();
        String name = conversation.getC2cNickname();
        // Both the peer id and the nickname must be non-empty, because they fill the id and name
        // of the event.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(name)) return;
        Message message = conversation.getLastMessage();
        if (message == null) return; // 消息为空
        List<MessageBaseElement> list = message.getMessageBaseElements();
        if (list == null) return;
        int length = list.size();
        if (length <= 0) return;
        // Only the last element of the last message is inspected; earlier elements are ignored.
        MessageBaseElement element = list.get(length - 1);
        if (element == null) return;
        if (element instanceof CustomElement) {
            byte[] bytes = ((CustomElement) element).getData();
            if (bytes == null) return;
            long timeSend = message.getTimestamp();
            long timeNow = System.currentTimeMillis();
            // A 10-digit send time is treated as seconds, so the current time is scaled to match.
            // Example: sent at 1000000000, now 1000000020000 ms becomes 1000000020, a difference
            // of 20, so the message is parsed.
            long len = String.valueOf(timeSend).length();
            if (len == 10) {
                timeNow = timeNow / 1000;
            }
            long time = timeNow - timeSend;
            if (time >= 30) return;
            // The bytes are decoded with the platform default charset. The original send time, not
            // the age, becomes the event timestamp.
            parseContent(conversation, new String(bytes), timeSend, unreadCount);
        }
    }

    // 解析内容
    private static void parseContent(Conversation conversation, String content, long time, int unReadCount) {
        CallBaseInfo callBaseInfo = null;
        try {
            // Malformed JSON is caught here, and the null result makes the method return.
            callBaseInfo = new Gson().fromJson(content, CallBaseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callBaseInfo == null) return;
        int callType = callBaseInfo.getImCallType(); // 1 语音 2 视频
        // A value of -1 in either field counts as absent, and the signal is dropped.
        if (callType == -1) return;
        int actionType = callBaseInfo.getImActionType();
        if (actionType == -1) return;

        Constants.isInitConversation = true;

        EventCallData data = new EventCallData();
        data.setCallType(callType);
        data.setTimeStamp(time);
        data.setActionType(actionType);
        data.setId(conversation.getC2cUserID());
        data.setIcon(conversation.getC2cFaceUrl());
        data.setName(conversation.getC2cNickname());

        // The conversation's peer id, avatar and nickname fill the event, so later handling needs
        // no conversation lookup.
        CallEventManager.callBackMsg(data);
    }

    /**
     * Uses the same seconds rule as parse. Example: a stamp of 1000000000 checked at 1000000030 s
     * gives 30, so it returns true.
     */
    public static boolean isOutCallTime(long timeStamp) {
        long timeNow = System.currentTimeMillis();
        long _timeStamp = timeStamp;
        long len = String.valueOf(_timeStamp).length();
        if (len == 10) {
            timeNow = timeNow / 1000;
        }
        long time = timeNow - _timeStamp;
        return time >= 30;
    }

    // 来电处理
    public static void acceptCallEvent(final Activity activity, EventCallData data) {
        if (data == null) return;
        int actionType = data.getActionType();
        long time = data.getTimeStamp();
        String userId = data.getId();
        if (TextUtils.isEmpty(userId)) return;
        // Only action 1 is routed to doCall, and only if it is not stale. Every other action
        // applies only when it comes from the user stored in Constants.answerUserId.
        if (actionType == 1) {
            boolean isOut = isOutCallTime(time);
            if (isOut) return;
            doCall(activity, data);
            return;
        }

        if (userId.equals(Constants.answerUserId)) {
            doAction(data);
        }
    }

    // 开启后台任务
    public static void startBackgroundTask(Activity activity) {
        // If either call page is in front, the saved call is left in place for a later call to
        // this method.
        if (PageManager.isPageOnFront("CallActivity")) return;
        if (PageManager.isPageOnFront("AnswerActivity")) return;
        if (backgroundCallInfo != null) {
            EventCallData data = new EventCallData();
            // The saved event is cleared before doCall runs, so it is replayed at most once.
            data = backgroundCallInfo;
            backgroundCallInfo = null;
            doCall(activity, data);
        }
    }

    private static void doAction(EventCallData info) {
        int actionType = info.getActionType();
        // Example: two signals stamped 500 reset the flags once; the second signal finds the flags
        // already set and shows no toast again.
        if (info.getTimeStamp() != lastActionTime) {
            lastActionTime = info.getTimeStamp();
            callFinishState = cancelState = refuseState = ouTimeState = 0;
        }
        // Action 7 returns early, so it is the only action that posts no EventCalling.
        if (actionType == 7) {
            RingToneHelper.Companion.getInstance().stop("28");
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            return;
        }
        if (actionType == 2) {
            Log.e("callcom_log", "取消");
            backgroundCallInfo = null;
            IMAgent.callingType = 0;
            RingToneHelper.Companion.getInstance().stop("29");
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            // When the flag is 1, it is set to 2 and the local toast is shown. That also keeps the
            // check below from firing, so the peer toast appears only while the flag is 0.
            if (Constants.isCancelCall == 1) {
                Constants.isCancelCall = 2;
                ToastUtil.showToast("已取消");
            }
            if (Constants.isCancelCall == 0) {
                if (cancelState == 0) {
                    cancelState = 1;
                    ToastUtil.showToast("对方已取消");
                }
            }
        }
        if (actionType == 3) {
            Constants.answerRing = false;
            RingToneHelper.Companion.getInstance().stop("30");
            // Posts VideoStart with the peer id and 0 after clearing answerRing and stopping the
            // ringtone.
            EventBus.getDefault().post(new VideoStart(info.getId(), 0));
        }
        if (actionType == 4) {
            IMAgent.callingType = 0;
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            RingToneHelper.Companion.getInstance().stop("31");
            // Works like the cancel branch: a flag of 1 moves to 2 with the local toast, while 0
            // shows the peer toast once per signal.
            if (Constants.isRefuseCall == 1) {
                Constants.isRefuseCall = 2;
                ToastUtil.showToast("已拒绝");
            }
            if (Constants.isRefuseCall == 0) {
                if (refuseState == 0) {
                    refuseState = 1;
                    ToastUtil.showToast("对方已拒绝");
                }
            }
        }
        if (actionType == 5) {
            Log.e("callcom_log", "超时");
            IMAgent.callingType = 0;
            backgroundCallInfo = null;
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            RingToneHelper.Companion.getInstance().stop("32");
            if (ouTimeState == 0) {
                ouTimeState = 1;
                ToastUtil.showToast("通话超时");
            }
        }
        if (actionType == 6) {
            CacheDataUtils.INSTANCE.setNotifyCallingInfo("");
            IMAgent.callingType = 0;
            RingToneHelper.Companion.getInstance().stop("33");
            backgroundCallInfo = null;
            // Constants.callType and isCommunication are reset only the first time a given signal
            // timestamp is handled.
            if (callFinishState == 0) {
                callFinishState = 1;
                IMAgent.callingType = 0;
                Constants.callType = 0;
                Constants.isCommunication = false;
            }
        }
        // 发送通话事件
        EventCalling event = new EventCalling();
        event.setActionType(actionType);
        EventBus.getDefault().post(event);
    }

    // 开启通话
    private static void doCall(final Activity activity, final EventCallData info) {

    }
}
