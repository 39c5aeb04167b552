/*
 * Sends a recorded voice file as a one-to-one IM message and adds it to the open chat list.
 * sendVoice first issues a pre-send request through IMSendMsgHelper, and the result code decides
 * whether sendMessage runs and whether a LiveAct payload comes with it. sendMessage reads the file
 * duration asynchronously, builds the sound message, and copies LiveAct values into a
 * MsgCustomInfoBean stored as the message's cloud custom data. It can also rewrite that data on
 * older messages already in the list. It then attaches offline push info, sends, and reports the
 * outcome to IMMsgDataHelper and to tracking.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.bean.JumpInfo2;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.TipsInfoDataV3;
import com.callenia.baselibrary.bean.chatReplyMsgData;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.RecordVoiceMedia;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.daltavia.pins_account.helper.AppAccountHelper;
import com.daltavia.pins_imbase.bean.IMSendMsgOfflineInfoBean;
import com.daltavia.pins_imbase.helper.IMSendMsgOfflineInfoManager;

import java.util.HashMap;

import zyxd.fish.imnewlib.data.IMMsgDataHelper;
import zyxd.fish.imnewlib.util.IMNAppUtil;

/**
 * 发送语音消息
 */
public class IMSendMsgVoiceHelper {

    private final String TAG = "IMSendMsgVoiceHelper_";

    public IMSendMsgVoiceHelper() {

    }

    /**
     * 向对方发送语音
     */
    public void sendVoice(String path, String userId, IMMsgDataHelper dataHelper,RecordVoiceMedia recordVoiceMedia) {
        // The tracking event fires on every call, before the page check, so it is recorded even
        // when nothing is sent.
        ShenCeTrackHelper.INSTANCE.mainFunction("回复消息");
        // Code 0 means the returned object is cast to LiveAct and its values are attached to the
        // voice message. Code 8 sends the voice with no custom data. Any other code sends nothing
        // and records no voice tracking.
        IMRequestBack imRequestBack = (object, message, code, extra) -> {
            AppUtils.showTestToast("发送code:"+code);
            if(code==0) {
                sendMessage(path, userId, (LiveAct) object, dataHelper,recordVoiceMedia);
            }else if(code==8){
                sendMessage(path, userId, null, dataHelper,recordVoiceMedia);
            }
        };
        // While the current activity is finishing, no pre-send request is made, so imRequestBack
        // never runs and no message is created.
        if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
            IMSendMsgHelper sendMsgHelper = new IMSendMsgHelper();
            // This is the pre-send request with type value 3 and empty content; only its callback
            // leads on to the actual voice send.
            sendMsgHelper.sendMessage(userId, "", 3, dataHelper.getChatUserInfo(), "", imRequestBack);
        }
    }

    /**
     * 发送语音消息
     */
    private void sendMessage(String path, String userId, LiveAct liveAct, IMMsgDataHelper dataHelper,RecordVoiceMedia recordVoiceMedia) {
        // The duration arrives in a callback, so everything below runs later and sendMessage
        // returns before the message exists.
        AppUtils.getVoiceDuration(path, duration -> {
                int time;
                // Values above 60 are treated as milliseconds and truncated to seconds, so 3500
                // becomes 3 and 999 becomes 0; values of 60 or less are used as seconds, so 45
                // stays 45.
                if (duration > 60) {
                    time = duration / 1000;
                } else {
                    time = duration;
                }
                // A duration under one second stops here. Only the toast and failure tracking
                // happen: nothing is created, sent, or added to the list.
                if (time < 1) {
                    ToastUtil.showToast("语音消息太短");
                    IMSendMsgHelper.trackVoice(userId, false, "语音消息太短");
                    return;
                }

                // 创建语音消息
                V2TIMMessage voiceMsg = V2TIMManager.getMessageManager().createSoundMessage(path, time);
                // Only the code-0 path reaches this block. With code 8, liveAct is null and the
                // voice message carries no cloud custom data.
                if (liveAct != null) {
                    MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
                    msgCustomInfoBean.setIntimacy(liveAct.getE());
                    msgCustomInfoBean.setIncome(liveAct.getN());
                    msgCustomInfoBean.setIncomeUserId(liveAct.getM());
                    msgCustomInfoBean.setUuid(liveAct.getUuid());
                    msgCustomInfoBean.setReceiverRedPacketCountdown(liveAct.getA5());
                    msgCustomInfoBean.setReceiverShortPrefix(liveAct.getA4());
                    msgCustomInfoBean.setIconType(liveAct.getA6());
                    msgCustomInfoBean.setSenderContent(liveAct.getD1());
                    msgCustomInfoBean.setSenderType(liveAct.getC1());
                    msgCustomInfoBean.setSenderUrl(liveAct.getE1());

                    // The list is appended to the static IMMsgDataHelper.replyMsglist. Each entry
                    // is then checked against every message in the chat list by parsing that
                    // message's cloud data JSON and comparing its uuid with the entry's A value.
                    // On a match, the three content and expiry fields are overwritten, the data is
                    // re-serialized, and the message is modified on the server. The cost grows as
                    // entries times messages.
                    if (liveAct.getA2() != null && liveAct.getA2().size() > 0) {//更新搭讪语
                        IMMsgDataHelper.replyMsglist.addAll(liveAct.getA2());
                        for (chatReplyMsgData data : liveAct.getA2()) {
                            for (V2TIMMessage v2TIMMessage : dataHelper.getDataList()) {
                                if (v2TIMMessage.getCloudCustomData() != null) {
                                    String cloudCustomData = v2TIMMessage.getCloudCustomData();
                                    if (!TextUtils.isEmpty(cloudCustomData)) {
                                        Gson gson = new Gson();
                                        MsgCustomInfoBean existingInfo = gson.fromJson(cloudCustomData, MsgCustomInfoBean.class);
                                        if (data.getA().equals(existingInfo.getUuid())) {
                                            existingInfo.setDefaultContent(data.getB());
                                            existingInfo.setExpireContent(data.getC());
                                            existingInfo.setExpireTime(data.getD());
                                            v2TIMMessage.setCloudCustomData(gson.toJson(existingInfo));
                                            IMSendMsgHelper sendMsgHelper = new IMSendMsgHelper();
                                            sendMsgHelper.modifyMsg(v2TIMMessage);
                                        }
                                    }
                                }
                            }

                        }
                    }
                    // Only the first A8 entry is read, and it fills the same three fields on the
                    // new message that the loop above rewrites on older ones.
                    if (liveAct.getA8() != null && liveAct.getA8().size() > 0) {
                        chatReplyMsgData data = liveAct.getA8().get(0);
                        msgCustomInfoBean.setDefaultContent(data.getB());
                        msgCustomInfoBean.setExpireContent(data.getC());
                        msgCustomInfoBean.setExpireTime(data.getD());
                    }

                    if (liveAct.getA1() != null) {//设置已过期提示语
                        HashMap<String, JumpInfo> backList = new HashMap<>();

                        if (liveAct.getA1().getD() != null && liveAct.getA1().getD().size() > 0) {
                            backList.put(liveAct.getA1().getD().get(0).getE(), new JumpInfo(
                                    liveAct.getA1().getD().get(0).getA(),
                                    liveAct.getA1().getD().get(0).getB(),
                                    liveAct.getA1().getD().get(0).getC(),
                                    liveAct.getA1().getD().get(0).getD(), 0, "", null, 0));
                        }
                        HashMap<String, JumpInfo> clickList = new HashMap<>();

                        if (liveAct.getA1().getI() != null && liveAct.getA1().getI().size() > 0) {
                            clickList.put(liveAct.getA1().getI().get(0).getE(), new JumpInfo(
                                    liveAct.getA1().getI().get(0).getA(),
                                    liveAct.getA1().getI().get(0).getB(),
                                    liveAct.getA1().getI().get(0).getC(),
                                    liveAct.getA1().getI().get(0).getD(), 0, "", null, 0));
                        }
                        // The first ten constructor arguments come from A1 and the two maps; all
                        // remaining positional arguments are fixed null, empty-string or zero
                        // values.
                        TipsInfoDataV3 tipsInfoDataV3 = new TipsInfoDataV3(
                                liveAct.getA1().getA(), liveAct.getA1().getB(),
                                liveAct.getA1().getC(),
                                backList, liveAct.getA1().getE(),
                                liveAct.getA1().getF(), liveAct.getA1().getG(),
                                liveAct.getA1().getH(), clickList, liveAct.getA1().getJ(),
                                null, "", "", "", null, "", "", "", null, "", 0, "",
                                "", "", "", null);
                        msgCustomInfoBean.setChatTipsMsg(tipsInfoDataV3);
                    }

                    // This builds the same structure as the block above, but from A10, and stores
                    // it as the unexpired tip instead of the expired one.
                    if (liveAct.getA10() != null) {//设置未过期提示语

                        HashMap<String, JumpInfo> backList = new HashMap<>();
                        if (liveAct.getA10().getD() != null && liveAct.getA10().getD().size() > 0) {
                            backList.put(liveAct.getA10().getD().get(0).getE(), new JumpInfo(
                                    liveAct.getA10().getD().get(0).getA(),
                                    liveAct.getA10().getD().get(0).getB(),
                                    liveAct.getA10().getD().get(0).getC(),
                                    liveAct.getA10().getD().get(0).getD(), 0, "", null, 0));
                        }
                        HashMap<String, JumpInfo> clickList = new HashMap<>();
                        if (liveAct.getA10().getI() != null && liveAct.getA10().getI().size() > 0) {
                            clickList.put(liveAct.getA10().getI().get(0).getE(), new JumpInfo(
                                    liveAct.getA10().getI().get(0).getA(),
                                    liveAct.getA10().getI().get(0).getB(),
                                    liveAct.getA10().getI().get(0).getC(),
                                    liveAct.getA10().getI().get(0).getD(), 0, "", null, 0));
                        }
                        TipsInfoDataV3 tipsInfoDataV3 = new TipsInfoDataV3(
                                liveAct.getA10().getA(), liveAct.getA10().getB(),
                                liveAct.getA10().getC(),
                                backList, liveAct.getA10().getE(),
                                liveAct.getA10().getF(), liveAct.getA10().getG(),
                                liveAct.getA10().getH(), clickList, liveAct.getA10().getJ(),
                                null, "", "", "", null, "", "", "", null, "", 0, "",
                                "", "", "", null);
                        msgCustomInfoBean.setChatTipsMsgUnexpired(tipsInfoDataV3);
                    }

                    Gson gson = new Gson();
                    // The bean is set before sending, so the receiver gets it as JSON, which
                    // IMNewMsgHelper parses back into MsgCustomInfoBean.
                    voiceMsg.setCloudCustomData(gson.toJson(msgCustomInfoBean));
                }
                // 构建离线推送信息
                V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
                IMSendMsgOfflineInfoBean imSendMsgOfflineInfoBean = new IMSendMsgOfflineInfoBean(AppAccountHelper.INSTANCE.getUserId() + "", null, userId);
                // The push info records the own account id as a string plus the receiving userId,
                // and the manager returns the filled instance that is passed to the send below.
                v2TIMOfflinePushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(v2TIMOfflinePushInfo, imSendMsgOfflineInfoBean);

                // 发送消息
                V2TIMManager.getMessageManager().sendMessage(voiceMsg, userId, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // On success, the quick-hello data is refreshed and the recording is
                        // released, but only once the send is confirmed, so a failed send keeps
                        // it.
                        IMNAppUtil.refreshQuickHelloMessage();//刷新搭讪库
                        AppUtils.showTestToast("发送code成功");
                        if (recordVoiceMedia != null) {
                            recordVoiceMedia.recycle();
                        }

                        if (dataHelper != null) {
                            // Status 10 here and 11 in onError mark the outcome on the message
                            // that was added to the list right after the send started.
                            dataHelper.updateMessage(v2TIMMessage, 10);
                            dataHelper.receiveRedPkgTask(v2TIMMessage);
                        }

                        IMSendMsgHelper.trackVoice(userId, true, "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The SDK's error description is shown to the user unchanged, and the
                        // error code goes only into the tracking text.
                        ToastUtil.showToast(desc);
                        if (dataHelper != null) {
                            dataHelper.updateMessage(voiceMsg, 11);
                        }
                        IMSendMsgHelper.trackVoice(userId, false, "语音发送失败：" + code + "_" + desc);
                    }
                });

                // 加入消息列表
                if (dataHelper != null) {
                    // The send call returns before its callbacks run, so the message appears in
                    // the list while still sending and is later updated to 10 or 11. Passing true
                    // marks it as sent by this side.
                    dataHelper.receiveNewMsg(voiceMsg, true);
                }
        });
    }
}
