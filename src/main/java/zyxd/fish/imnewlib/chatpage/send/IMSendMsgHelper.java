/*
 * Sends one chat message by first reporting it to the server, then acting on the reply, and can
 * also send a separate request with a token when cache switches allow. sendMessage runs a
 * phone-number check for text only, then goes through reportAndSendMessage, whose success callback
 * hands the reply to sendMsg. sendMsg either handles a failure early or, for a LiveAct result,
 * updates chat views, rewrites the cloud custom data of matching messages through modifyMsg,
 * informs the IMRequestBack and stores extra local custom messages. setLocalMsg should be called
 * before a send so a failed or redirected send can remove the message already shown; init resets
 * the static state that all instances share.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.J1;
import com.callenia.baselibrary.bean.K1;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.chatReplyMsgData;
import com.callenia.baselibrary.bean.impageinfo;
import com.callenia.baselibrary.bean.sendImMessageRequest;
import com.callenia.baselibrary.bean.sendImMessageRequestYIDUN;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.manager.YiDunHelper;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.SvgaPlayHelper;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.imnewlib.R;
import zyxd.fish.imnewlib.bean.IMNSendBadBean;
import zyxd.fish.imnewlib.chatpage.IMNChatActivity;
import zyxd.fish.imnewlib.chatpage.IMSendChatEvent;
import zyxd.fish.imnewlib.chatpage.parser.IMNSendMsgManger;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/**
 * Each instance holds only the pending local message; the counters below are static, so every
 * instance shares them until init resets them.
 */
public class IMSendMsgHelper {

    /**
     * Message type codes passed as dataType; track maps 1 to 4 to tracking calls, while MSG_EMOJI
     * (5) matches no case there and is recorded only through trackEmoji.
     */
    public static final int MSG_TEXT = 1;
    public static final int MSG_IMAGE = 2;
    public static final int MSG_VOICE = 3;
    public static final int MSG_GIF = 4;
    public static final int MSG_EMOJI = 5;

    private final String TAG = "IMSendMsgHelper";
    private boolean hasSendYiDun = false;

    /**
     * Static, so it counts LiveAct replies across all instances; sendMsg increments it and passes
     * it to IMNSendMsgManger.parseResult.
     */
    private static int sendMsgCount = 0;
    private static boolean hasCheck = false;
    private static boolean isStartWhatMan = true;


    /**
     * Message already shown locally for the send in progress; sendMsg copies it, clears the field
     * and then removes the copy, so one message is removed at most once even if more replies
     * arrive.
     */
    private V2TIMMessage localMsg;

    public IMSendMsgHelper() {
    }

    public void setLocalMsg(V2TIMMessage msg){
        localMsg = msg;
    }

    /**
     * Resets the static state shared by every instance, including the send count given to
     * parseResult, so a new run of sends counts from zero.
     */
    public void init() {
        hasCheck = false;
        sendMsgCount = 0;
        isStartWhatMan = true;
    }


    /**
     * Delegates to a fresh IMSendMsgLocalHelper with the current data helper; when
     * IMNAppUtil.getDataHelper returns null the message is not stored and nothing reports it.
     */
    public void addLocalCustomMsg(String msg, int dataType) {
        IMMsgDataHelper helper = IMNAppUtil.getDataHelper();
        if (null != helper) {
            IMSendMsgLocalHelper sendMsgLocalHelper = new IMSendMsgLocalHelper();
            sendMsgLocalHelper.addLocalCustomMsg(msg, dataType, helper);
        }
    }

    /**
     * 存一条消息数据到本地数据库
     *
     * @param message    本地消息
     * @param chatUserId 聊天对象
     * @param type       消息类型
     */
    public void saveLocalCustomMsg(String message, String chatUserId, int type) {
        IMMsgDataHelper helper = IMNAppUtil.getDataHelper();
        if (null != helper) {
            IMSendMsgLocalHelper helperLocal = new IMSendMsgLocalHelper();
            helperLocal.saveLocalCustomMsg(message, chatUserId, type, helper, null);
        }
    }

    /**
     * Same as the overload above but passes the callback on; when the data helper is null the
     * callback is never invoked.
     */
    public void saveLocalCustomMsg(String message, String chatUserId, int type, CallbackInt callback) {
        IMMsgDataHelper helper = IMNAppUtil.getDataHelper();
        if (null != helper) {
            IMSendMsgLocalHelper helperLocal = new IMSendMsgLocalHelper();
            helperLocal.saveLocalCustomMsg(message, chatUserId, type, helper, callback);
        }
    }

    /**
     * @param content    内容
     * @param chatUserId 聊天页面对象id
     * @param basicInfo  登录用户的基本信息
     * @param dataType   数据类型
     * @param imageUrl   图片地址
     * @param respondBack 监听器
     */
    protected void sendMessage(String chatUserId, String content, int dataType,
                               impageinfo basicInfo, String imageUrl,IMRequestBack respondBack) {
        // A null basicInfo stops the send before any request, leaving only a toast and a failed
        // tracking event for this dataType.
        if (null == basicInfo) {
            ToastUtil.showToast("网络慢，请稍后！new");
            track(dataType, chatUserId, false, "用户基本信息为空");
            return;
        }

        //文本类型消息 先检查手机号
        if (dataType != MSG_TEXT) {
            // Only text goes through the phone-number check; its send runs inside that callback,
            // so a text is sent only if checkPhoneNumber calls the callback.
            startSendMessage(basicInfo, chatUserId, content, dataType, imageUrl, respondBack);
        } else {
            IMNSendMsgManger.checkPhoneNumber(basicInfo, content, chatUserId, () -> {
                startSendMessage(basicInfo, chatUserId, content, dataType, imageUrl, respondBack);
            });
        }

    }


    private void startSendMessage(impageinfo basicInfo, String chatUserId, String content,
                                  int dataType, String imageUrl, IMRequestBack responseBack) {

        reportAndSendMessage(basicInfo, chatUserId, content, dataType, imageUrl, responseBack);

    }

    /**
     * Builds the report request with a fresh UUID and posts it; the server reply drives sendMsg.
     * The token request below gets its own new UUID, so the two requests do not share an id.
     */
    public void reportAndSendMessage(impageinfo basicInfo, String chatUserId, String content,
                                  int dataType, String imageUrl, IMRequestBack responseBack) {
        long formUid = AppUtils.getUserId();
        long toUid = AppUtils.toLong(chatUserId);
        sendImMessageRequest reportRequest = new sendImMessageRequest(formUid, toUid, getUuId(), content, dataType, "", imageUrl);

        IMSendChatEvent chatHelper = IMNAppUtil.getChatHelper();
        // The report goes out only while a chat helper exists; without one, nothing is reported
        // and responseBack is never called, though the token request below can still be sent.
        if (null != chatHelper) {
            RequestManagerNew.reportIMMessage(reportRequest, null, 0, new RequestBack() {
                @Override
                public void onFail(String msg, int code, int tag) {
                    super.onFail(msg, code, tag);
                    // On request failure only tracking happens: responseBack is not called and
                    // localMsg stays set.
                    track(dataType, chatUserId, false, "发送消息请求失败：" + msg);
                }

                @Override
                public void onSuccess(Object object, String msg, int code, int tag) {
                    super.onSuccess(object, msg, code, tag);
                    // sendMsg runs for every server reply; a nonzero code is tracked as a failure
                    // after it returns.
                    sendMsg(object, msg, code, tag, dataType, content, chatUserId, basicInfo, responseBack);
                    if (code != 0) {
                        track(dataType, chatUserId, false, "发送消息异常：" + msg);
                    }
                }
            });
        }

        // Runs regardless of the report above. With both switches on, the request is built inside
        // the token callback; with only the first on, it is sent at once with an empty token. A
        // null callback means its result is not handled here.
        if (CacheData.INSTANCE.getCheckCheatSwitch()) {
            if (CacheData.INSTANCE.getYdTokenSwitch()) {
                YiDunHelper.INSTANCE.send(token -> {
                    sendImMessageRequestYIDUN request = new sendImMessageRequestYIDUN(formUid,
                            toUid, getUuId(), content, dataType, 1, token);
                    RequestManagerNew.sendImMessageV2ByYiDun(request, null);
                });
            } else {
                sendImMessageRequestYIDUN request = new sendImMessageRequestYIDUN(formUid,
                        toUid, getUuId(), content, dataType, 1, "");
                RequestManagerNew.sendImMessageV2ByYiDun(request, null);
            }
        }
    }

    /**
     * Failures end early by type: an image failure goes to publicBack with tag 4, a text failure
     * removes the shown message and records a failed message, and code 5 for any other type only
     * sends a track. All later steps run only when the reply object is a LiveAct.
     */
    private void sendMsg(Object callObject, String errorMsg, int errorCode,
                         int tag, int dataType, String content,String chatUserId,
                         impageinfo basicInfo, IMRequestBack publicBack) {
        // A GIF is tracked as a successful gift only when the code is 0; failure tracking for it
        // happens in reportAndSendMessage.
        if (dataType == MSG_GIF) {
            if (errorCode == 0) {
                trackGift(chatUserId, true, "");
            }
        }
        // Example: an image reply with code 3 calls publicBack.onBack(null, "", 3, 4) and stops;
        // the caller tracks the failure.
        if (errorCode != 0 && dataType == MSG_IMAGE) {
            if (null != publicBack) {
                publicBack.onBack(null, "", errorCode, 4);
            }
            return;
        } else if (errorCode != 0 && dataType == MSG_TEXT) {
            //文本发送失败
            if (localMsg != null) {
                IMMsgDataHelper dataHelper = IMNAppUtil.getDataHelper();
                if (dataHelper != null) {
                    // The field is cleared before the removal so a later reply cannot remove the
                    // same message again.
                    V2TIMMessage failedMsg = localMsg;
                    localMsg = null;
                    dataHelper.removeMessageLocal(failedMsg);
                }
            }
            IMNSendMsgManger.sendFailMsg(content, chatUserId);

            if (errorCode == 5) {
                IMSendChatEvent chatHelper = IMNAppUtil.getChatHelper();
                if (null != chatHelper) {
                    chatHelper.sendTrack(10, "私聊：发送消息失败");
                }
            }
            return;
        } else {
            // Reached for code 0 and for nonzero codes on types other than image and text; only
            // code 5 stops here, so a voice reply with code 2 still goes on to the LiveAct
            // handling.
            if (errorCode == 5) {
                IMSendChatEvent chatHelper = IMNAppUtil.getChatHelper();
                if (null != chatHelper) {
                    chatHelper.sendTrack(10, "私聊：发送消息失败提示");
                }
                return;
            }
        }

        // Any other reply object, null included, gets no handling past the steps above.
        if (callObject instanceof LiveAct) {
            sendMsgCount++;
            LiveAct liveAct = (LiveAct) callObject;
            IMNChatActivity activity = IMNAppUtil.getChatPage();
            // When getF4 is true, the shown message is replaced by a locally stored custom message
            // of type MSG_TEXT with the same content, and nothing after this runs, publicBack
            // included.
            if (liveAct.getF4()) {//移除本地消息，改存为本地自定义消息
                if (localMsg != null) {
                    IMMsgDataHelper dataHelper = IMNAppUtil.getDataHelper();
                    if (dataHelper != null) {
                        V2TIMMessage failedMsg = localMsg;
                        localMsg = null;
                        dataHelper.removeMessageLocal(failedMsg);
                    }
                }
                saveLocalCustomMsg(content, chatUserId, MSG_TEXT);
                return;
            }

            if (null != activity) {
                // A non-empty getB3 makes the chat_red_re container visible and puts that text in
                // chat_red_text.
                if (liveAct.getB3() != null && !liveAct.getB3().equals("")) {//红包数据
                    activity.findViewById(R.id.chat_red_re).setVisibility(View.VISIBLE);
                    TextView redText = activity.findViewById(R.id.chat_red_text);
                    redText.setText(liveAct.getB3());
                }
                // A non-empty getB2 is played as an SVGA url in chat_red_svga, then the container
                // is hidden after 2500 ms; if only getB3 is set, this code does not hide the
                // container.
                if (liveAct.getB2() != null && !liveAct.getB2().equals("")) {//资源
                    SvgaPlayHelper svgaPlayHelper = new SvgaPlayHelper();
                    SVGAImageView svgaView = activity.findViewById(R.id.chat_red_svga);
                    svgaPlayHelper.playUrl(svgaView, liveAct.getB2(), false);
                    ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.findViewById(R.id.chat_red_re).setVisibility(View.GONE);
                        }
                    }, 2500);
                }
            }

            // A code-0 reply whose message is neither empty nor exactly SUCCESS is shown to the
            // user as a toast.
            if (errorCode == 0 && errorMsg != null && !errorMsg.equals("SUCCESS") && !errorMsg.equals("")) {
                ToastUtil.showToast(errorMsg);
            }

            // Results are written back into basicInfo, so the caller's object changes after each
            // send.
            if (liveAct.getB1() != null) {
                basicInfo.setG2(liveAct.getB1());
            }
            if (dataType == MSG_GIF) {
                if (errorCode == 0) { //表情处理, 修改替换内容
                    // Entries are first added to the static replyMsglist; modifyMsg removes each
                    // one once a message with its uuid has been modified successfully.
                    if (liveAct.getA2() != null && liveAct.getA2().size() > 0) {
                        IMMsgDataHelper dataHelper = IMNAppUtil.getDataHelper();
                        IMMsgDataHelper.replyMsglist.addAll(liveAct.getA2());

                        if (dataHelper != null) {
                            // Posted to ZyBaseAgent.HANDLER, so the scan of the message list runs
                            // after the current reply handling instead of inside it.
                            ZyBaseAgent.HANDLER.post(() -> {
                                // Each entry is added before its scan, and on its first uuid match
                                // the last element, which is that same entry, is removed; entries
                                // that match no message stay pending for the delayed pass.
                                List<chatReplyMsgData> pendingReplies = new ArrayList<>();
                                for (chatReplyMsgData msgData : liveAct.getA2()) {
                                    pendingReplies.add(msgData);
                                    for (V2TIMMessage msg : dataHelper.getDataList()) {
                                        if (msg.getCloudCustomData() != null) {
                                            String cloudCustomData = msg.getCloudCustomData();

                                            if (!TextUtils.isEmpty(cloudCustomData)) {
                                                // The cloud custom data is parsed as
                                                // MsgCustomInfoBean; when its uuid equals the
                                                // entry's getA, getB, getC and getD become default
                                                // content, expire content and expire time.
                                                MsgCustomInfoBean msgCustomInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
                                                if (msgData.getA().equals(msgCustomInfoBean.getUuid())) {
                                                    int lastIndex = pendingReplies.size() - 1;
                                                    if (lastIndex >= 0) {
                                                        pendingReplies.remove(lastIndex);
                                                    }
                                                    msgCustomInfoBean.setDefaultContent(msgData.getB());
                                                    msgCustomInfoBean.setExpireContent(msgData.getC());
                                                    msgCustomInfoBean.setExpireTime(msgData.getD());
                                                    msg.setCloudCustomData(new Gson().toJson(msgCustomInfoBean));
                                                    // A new helper instance is enough here because
                                                    // modifyMsg uses only static and SDK state.
                                                    new IMSendMsgHelper().modifyMsg(msg);
                                                }
                                            }
                                        }
                                    }

                                }
                                // After 600 ms, entries that matched nothing are searched once
                                // more, so messages that reached the list during the delay can
                                // still be updated.
                                ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pendingReplies.size() > 0) {
                                            for (chatReplyMsgData msgData : pendingReplies) {
                                                for (V2TIMMessage msg : dataHelper.getDataList()) {
                                                    if (msg.getCloudCustomData() != null) {
                                                        String cloudCustomData = msg.getCloudCustomData();
                                                        if (!TextUtils.isEmpty(cloudCustomData)) {
                                                            MsgCustomInfoBean msgCustomInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
                                                            if (msgData.getA().equals(msgCustomInfoBean.getUuid())) {
                                                                msgCustomInfoBean.setDefaultContent(msgData.getB());
                                                                msgCustomInfoBean.setExpireContent(msgData.getC());
                                                                msgCustomInfoBean.setExpireTime(msgData.getD());
                                                                msg.setCloudCustomData(new Gson().toJson(msgCustomInfoBean));
                                                                new IMSendMsgHelper().modifyMsg(msg);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }, 600);
                            });
                        }
                    }
                    // Runs for every code-0 GIF reply, even one with no entries, clearing the
                    // input and hiding the GIF list.
                    hideCuteEmoJi();
                }
            }
            // publicBack receives the LiveAct before the remaining steps below run.
            if (null != publicBack) {
                publicBack.onBack(liveAct, errorMsg, errorCode, tag);
            }

            // The remaining steps read the same LiveAct and basicInfo, and parseResult also
            // receives the static running count.
            IMNSendMsgManger.tipsBlackList(basicInfo);

            //解析返回值
            IMNSendMsgManger.parseResult(basicInfo, liveAct, chatUserId, sendMsgCount);

            sendSilkBag(liveAct);

            updateQuickGift(liveAct, basicInfo);

            updateFunQuestionAnswer(liveAct, basicInfo);

            // A non-empty getV resets basicInfo's T1 to 0.
            String video = liveAct.getV();
            if (!TextUtils.isEmpty(video)) {
                basicInfo.setT1(0);
            }
        }
    }

    /**
     * Each call returns a new random UUID string.
     */
    private String getUuId() {
        UUID uuid = UUID.randomUUID();
        return uuid != null ? uuid.toString() : "";
    }

    /**
     * Works on whatever activity ZyBaseAgent reports; it returns when AppUtils.isPageFinish says
     * that page is finished, and it changes nothing unless both views are found.
     */
    private void hideCuteEmoJi() {
        Activity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        EditText mEditText = activity.findViewById(R.id.chatPageInput);
        RecyclerView recyclerView = activity.findViewById(R.id.chatgif_list);
        if (recyclerView != null && mEditText != null) {
            recyclerView.setVisibility(View.GONE);
            mEditText.setText("");
        }
    }

    /**
     * Applies only while an IMNChatActivity is current. A null getQ leaves basicInfo and the view
     * unchanged; otherwise the J1 is stored in basicInfo, and chatPageSmile2 is shown only when
     * getA is true and hidden otherwise.
     */
    private void updateFunQuestionAnswer(LiveAct liveAct, impageinfo basicInfo) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!(activity instanceof IMNChatActivity)) {
            return;
        }
        IMNChatActivity page = (IMNChatActivity) activity;

        J1 answer = liveAct.getQ();
        if (answer == null) {
            return;
        }
        if (null != basicInfo) {
            basicInfo.setJ1(answer);
        }
        SVGAImageView smileImage2 = page.findViewById(R.id.chatPageSmile2);
        if (null == smileImage2) {
            return;
        }
        smileImage2.setVisibility(View.GONE);
        if (answer.getA()) {
            smileImage2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only when getR is present and its getA is true: its four fields are copied into an
     * IMNSendBadBean typed SilkBag, serialized with Gson and stored as a local custom message of
     * type 47 for Constants.chatPageUserId, not for the chatUserId of the send.
     */
    private void sendSilkBag(LiveAct liveAct) {
        if (liveAct.getR() == null) {
            return;
        }
        K1 k1 = liveAct.getR();
        if (k1 == null) {
            return;
        }
        if (!k1.getA()) {
            return;
        }
        IMNSendBadBean bean = new IMNSendBadBean();
        bean.setA(liveAct.getR().getA());
        bean.setB(liveAct.getR().getB());
        bean.setC(liveAct.getR().getC());
        bean.setD(liveAct.getR().getD());
        bean.setType("SilkBag");
        String data = new Gson().toJson(bean);
        saveLocalCustomMsg(data, Constants.chatPageUserId, 47);
    }

    private void updateQuickGift(LiveAct liveAct, impageinfo basicInfo) {
        FragmentActivity activity = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (!(activity instanceof IMNChatActivity)) {
            return;
        }
    }


    /**
     * Submits the edited message to the IM SDK. On code 8006 the callback resubmits the same
     * message, and it keeps doing so while that code returns. On code 0, each replyMsglist entry
     * whose getA equals the message's uuid is removed; any other code is toasted as code and
     * description. For every code but 8006, the data helper then updates the message with 3.
     */
    public void modifyMsg(V2TIMMessage message) {
        V2TIMManager.getMessageManager().modifyMessage(message, (code, desc, msg) -> {
            if (code == 8006) {
                modifyMsg(message);
            } else {
                if (code == 0) { //替换成功,则删除引用集合中的数据
                    if (IMMsgDataHelper.replyMsglist.size() > 0) {
                        // Iterates over a copy so entries can be removed from the static list
                        // during the loop.
                        List<chatReplyMsgData> replyMsgCopy = new CopyOnWriteArrayList<>();
                        replyMsgCopy.addAll(IMMsgDataHelper.replyMsglist);
                        for (chatReplyMsgData msgData : replyMsgCopy) {
                            if (msg.getCloudCustomData() != null) {
                                String cloudCustomData = msg.getCloudCustomData();
                                if (!TextUtils.isEmpty(cloudCustomData)) {
                                    MsgCustomInfoBean msgCustomInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
                                    if (msgData.getA().equals(msgCustomInfoBean.getUuid())) {
                                        IMMsgDataHelper.replyMsglist.remove(msgData);
                                    }
                                }
                            }
                        }
                    }
                }
                if (code != 0) {
                    ToastUtil.showToast(code + "  " + desc);
                }
                IMMsgDataHelper helper = IMNAppUtil.getDataHelper();
                if (null != helper) {
                    helper.updateMessage(msg, 3);
                }
            }
        });
    }

    /**
     * Same submit with the result discarded: no resubmit, no list cleanup and no local update.
     */
    public void modifyMsgIgnoringResult(V2TIMMessage message) {
        V2TIMManager.getMessageManager().modifyMessage(message, (code, desc, msg) -> {
        });
    }


    /**
     * Types 1 to 4 map to their tracking calls; any other value, MSG_EMOJI included, records
     * nothing.
     */
    public static void track(int chatType, String chatUserId, Boolean success, String reason) {
        switch (chatType) {
            case 1:
                trackText(chatUserId, success, reason);
                break;
            case 2:
                trackImage(chatUserId, success, reason);
                break;
            case 3:
                trackVoice(chatUserId, success, reason);
                break;
            case 4:
                trackGift(chatUserId, success, reason);
                break;
        }
    }

    /**
     * Each trackX method sends the same event with the user name and source from IMNAppUtil, and
     * differs only in the type number, which equals the matching MSG_ constant.
     */
    public static void trackText(String chatUserId, Boolean success, String reason) {
        ShenCeTrackHelper.INSTANCE.sendMsg(
                chatUserId,
                IMNAppUtil.getUserName(),
                1,
                IMNAppUtil.getSource(),
                success,
                reason);
    }

    public static void trackImage(String chatUserId, Boolean success, String reason) {
        ShenCeTrackHelper.INSTANCE.sendMsg(
                chatUserId,
                IMNAppUtil.getUserName(),
                2,
                IMNAppUtil.getSource(),
                success,
                reason);
    }

    public static void trackVoice(String chatUserId, Boolean success, String reason) {
        ShenCeTrackHelper.INSTANCE.sendMsg(
                chatUserId,
                IMNAppUtil.getUserName(),
                3,
                IMNAppUtil.getSource(),
                success,
                reason);
    }

    /**
     * sendMsg also calls this directly for a successful GIF reply.
     */
    public static void trackGift(String chatUserId, Boolean success, String reason) {
        ShenCeTrackHelper.INSTANCE.sendMsg(
                chatUserId,
                IMNAppUtil.getUserName(),
                4,
                IMNAppUtil.getSource(),
                success,
                reason);
    }

    /**
     * The only way to record type 5, since track's switch has no case for it.
     */
    public static void trackEmoji(String chatUserId, Boolean success, String reason) {
        ShenCeTrackHelper.INSTANCE.sendMsg(
                chatUserId,
                IMNAppUtil.getUserName(),
                5,
                IMNAppUtil.getSource(),
                success,
                reason);
    }

}
