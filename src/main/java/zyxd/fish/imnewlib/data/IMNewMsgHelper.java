/*
 * Handles incoming IM events for one open chat: new messages, recalls, read receipts and edits.
 * Each handler is given the IMMsgDataHelper it should update. onRecvNewMessage is the main path:
 * it drops messages from other conversations, marks the rest read, and consumes task and typing
 * signals. It also filters listed keywords, posts red-packet countdown events, then adds the
 * message to the list and triggers gift or guard page refreshes. init and removeReceiveListener
 * manage a soft reference to the data helper and detach the SDK listener.
 */
package zyxd.fish.imnewlib.data;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.LiveRoomMsg;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.c2cmsgData2;
import com.callenia.baselibrary.event.IMessageEvent;
import com.callenia.baselibrary.event.RedpackretEve;
import com.callenia.baselibrary.event.TaskC2CEve;
import com.callenia.baselibrary.eventbus.EventReceiveMsgEvent;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.imnewlib.callback.IMNReceiverMsgResult;
import zyxd.fish.imnewlib.init.IMNInitSdk;
import zyxd.fish.imnewlib.util.IMNAppUtil;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * 新接口消息接收监听
 */
public class IMNewMsgHelper {

    private static final String TAG = "IMNewMsgHelper_";
    /**
     * This listener is passed to the SDK for removal and nulled afterwards in
     * removeReceiveListener.
     */
    private IMNReceiverMsgResult receiverMsgListener;
    /**
     * A soft reference lets the data helper be reclaimed under memory pressure. It is set in init
     * and dropped in clearDataHelper.
     */
    private SoftReference<IMMsgDataHelper> dataHelperRef;
    private EventReceiveMsgEvent receiveMsgEvent;

    /**
     * 过滤某些消息
     */
    private final String[] filterMsgList = new String[]{
            "gbsxt",
            "dksxt",
            "gameGifType",
            "InsufficientBalance",
            "answerHeart"
    };

    public IMNewMsgHelper() {

    }

    /**
     * The method is null-safe, so the double call made by init through removeReceiveListener does
     * nothing the second time.
     */
    private void clearDataHelper() {
        if (dataHelperRef != null) {
            dataHelperRef.clear();
            dataHelperRef = null;
        }
    }

    /**
     * 接收新消息，并更新到消息列表
     *
     * @param chatUserId   聊天对象的ID
     */
    public void onRecvNewMessage(V2TIMMessage v2TIMMessage, String chatUserId, IMMsgDataHelper dataHelperTmp) {
        // A message is kept only if it comes from the chat partner or from the own account. For
        // example, with chatUserId "A", a message whose user id is "B", not our own, returns here
        // without being marked read.
        if (!TextUtils.equals(chatUserId, v2TIMMessage.getUserID()) && !TextUtils.equals(v2TIMMessage.getUserID(), AppUtils.getUserIdStr())) {
            return;
        }

        //设置消息已读
        IMNAppUtil.setMessageAsRead(v2TIMMessage);

        //TASK_C2C消息
        if (v2TIMMessage.getCustomElem() != null && v2TIMMessage.getCustomElem().getData() != null) {
            // The raw payload bytes are checked by substring, so any payload containing "TASK_C2C"
            // anywhere takes this branch.
            String data = new String(v2TIMMessage.getCustomElem().getData());
            if (data.contains("TASK_C2C")) {
                LiveRoomMsg msg = new Gson().fromJson(data, LiveRoomMsg.class);
                // The body goes through a JSON round trip to convert it into c2cmsgData2. The
                // event is posted only when the open chat page's user equals the male id, and
                // either way the message never reaches the list.
                c2cmsgData2 dataEntity = new Gson().fromJson(new Gson().toJson(msg.getBody()), c2cmsgData2.class);
                if (Constants.chatPageUserId.equals(dataEntity.getMaleId())) {
                    EventBus.getDefault().post(new TaskC2CEve(dataEntity));
                }
                return;
            } else if (data.contains("user_typing_status")) {//正在输入
                return;
            }
        }

        String content = IMNMsgParser.getContent(v2TIMMessage);
        if (!TextUtils.isEmpty(content)) {
            // Any content containing a filter entry as a substring is dropped, for example text
            // containing "answerHeart". Empty content skips this check.
            for (String s : filterMsgList) {
                if (content.contains(s)) return;
            }
        }

        //红包倒计时
        if (v2TIMMessage.getCloudCustomData() != null && v2TIMMessage.getUserID().equals(Constants.chatPageUserId)) {
            // Countdown events go out only for messages from the user whose chat page is open, and
            // only when the countdown is above zero.
            MsgCustomInfoBean customInfoBean = new Gson().fromJson(v2TIMMessage.getCloudCustomData(), MsgCustomInfoBean.class);
            if (customInfoBean != null && customInfoBean.getReceiverRedPacketCountdown() > 0) {
                EventBus.getDefault().post(new RedpackretEve(customInfoBean.getReceiverRedPacketCountdown()));
            }
        }

        if (dataHelperTmp != null) {
            if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                v2TIMMessage.isSelf();
            }
            // False marks the message as received, unlike the true passed for own voice messages
            // in IMSendMsgVoiceHelper.
            dataHelperTmp.receiveNewMsg(v2TIMMessage, false);
            dataHelperTmp.receiveRedPkgTask(v2TIMMessage);
            // Gift markers lead to page update 6 and a gift check. Guard content with action 22 or
            // 23 leads to update 7. Content that matches neither adds the message with no page
            // update.
            if (content.contains("chatGift") || content.contains("videoGift") || content.contains("GIFT")) {//礼物更新
                AppUtils.updateChatPageInfo(6);
                dataHelperTmp.checkGift(v2TIMMessage);
            } else if (content.contains("chatguard") && (content.contains("\"action\":22") || content.contains("\"action\":23"))) {
                AppUtils.updateChatPageInfo(7);
            }

        }
    }

    /**
     * 消息被撤回
     */
    public void onRecvMessageRevoked(String msgID, IMMsgDataHelper dataHelperTmp) {
        LogUtil.logLogic(TAG, "撤回消息：" + msgID);
        if (dataHelperTmp != null) {
            dataHelperTmp.receiveRevokeMsg(msgID);
        }
    }

    //单聊，消息已读回执
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList, IMMsgDataHelper dataHelperTmp) {
        // The loop acts only at the last index, so a non-empty receipt list of any size causes
        // exactly one refresh, and an empty list causes none.
        int msgSize = receiptList.size();
        for (int i = 0; i < msgSize; i++) {
            if (i == (msgSize - 1) && dataHelperTmp != null) {
                dataHelperTmp.notifyDataChange(false, 1);
            }
        }
    }

    /**
     * 消息被修改
     */
    public void onRecvMessageModified(V2TIMMessage msg) {
        String content = IMNMsgParser.getContent(msg);
        if (!TextUtils.isEmpty(content)) {
            // Only edits whose content holds these markers are posted on the EventBus. A failure
            // while posting is caught and printed so it does not escape the SDK callback.
            if (content.contains("ChatDiceQ") || content.contains("HotHeartQ")) {
                try {
                    final IMessageEvent imessageEvent = new IMessageEvent();
                    imessageEvent.setMessage(msg);
                    EventBus.getDefault().post(imessageEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param chatUserId    聊天对象的用户ID
     */
    public void init(IMMsgDataHelper dataHelperTmp, String chatUserId) {
        // The old listener is detached and the old helper reference cleared before the new helper
        // is stored.
        removeReceiveListener();

        clearDataHelper();
        dataHelperRef = new SoftReference<>(dataHelperTmp);
    }

    /**
     * 移除消息变化监听
     */
    public void removeReceiveListener() {
        // All steps share one try, so an exception part way leaves the remaining steps undone and
        // is only printed.
        try {
            IMNInitSdk.getReceiveNewMsgHelper().removeAdvancedMsgListener(receiverMsgListener);
            clearDataHelper();

            receiverMsgListener = null;
            IMNInitSdk.releaseReceiverListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
