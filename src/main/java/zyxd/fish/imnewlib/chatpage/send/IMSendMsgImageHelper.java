/*
 * Sends a chat image in a fixed chain of steps. sendPicture checks the path and shows a local
 * message bubble. compressImage turns the file into a Base64 string. sendToService asks the app
 * server through IMSendMsgHelper. startSend attaches the server's LiveAct data as cloud custom
 * JSON and hands the message to the Tencent IM SDK. The V2TIMMessage created in sendPicture is
 * passed down every step and is the object finally sent, so the bubble on screen and the sent
 * message are the same instance. Failures report through ToastUtil, a status update via
 * IMMsgDataHelper and IMSendMsgHelper.trackImage.
 */
package zyxd.fish.imnewlib.chatpage.send;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.JumpInfo;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.callenia.baselibrary.bean.TipsInfoDataV3;
import com.callenia.baselibrary.callback.IMRequestBack;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.utils.AppUtils;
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

public class IMSendMsgImageHelper {
    private final String TAG = "图片消息_";

    public IMSendMsgImageHelper() {
    }

    /**
     * 发送图片
     */
    public void sendPicture(String imagePath, String mId, IMMsgDataHelper dataHelper, String uuid) {
        ShenCeTrackHelper.INSTANCE.mainFunction("回复消息");
        // An empty or null path stops here, before any V2TIMMessage exists, so nothing is added to
        // the chat list and only the toast and the tracking event record the failure.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.showToast("发送图片失败");
            IMSendMsgHelper.trackImage(mId, false, "图片本地路径为null");
            return;
        }
        // The inspiration card is removed before the new bubble is added, so it does not stay on
        // screen below the outgoing image.
        if (dataHelper != null) {
            dataHelper.removeAIInspirationWordsCard();
        }
        V2TIMMessage msg = V2TIMManager.getMessageManager().createImageMessage(imagePath);
        MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
        // The cloud JSON first holds only the local path, stored in the imageBase64 field. It is
        // sent as is unless startSend later replaces it through its uuid or LiveAct branch.
        msgCustomInfoBean.setImageBase64(imagePath);
        msg.setCloudCustomData(new Gson().toJson(msgCustomInfoBean));
        if (dataHelper != null) {
            // The message is shown before encoding and network work start. Later status calls in
            // this class pass this same object back to updateMessage.
            dataHelper.receiveNewMsg(msg, true);
        }
        compressImage(msg, imagePath, mId, dataHelper, uuid);
    }

    /**
     * 压缩图片
     */
    private void compressImage(V2TIMMessage msg, String imagePath, String mId, IMMsgDataHelper dataHelper, String uuid) {
        // The encoded string is what the app server request carries. The SDK message itself was
        // created from the file path in sendPicture.
        String imageToBase64 = AppUtils.imageToBase64(imagePath);
        // On encoding failure this shows a toast, marks the placeholder added in sendPicture as
        // failed, records tracking and returns.
        if (TextUtils.isEmpty(imageToBase64)) {
            ToastUtil.showToast("发送图片失败");
            if (dataHelper != null) {
                msg.setLocalCustomInt(3);
                dataHelper.updateMessage(msg, 5);
            }
            IMSendMsgHelper.trackImage(mId, false, "图片转64位失败");
            return;
        }
        // Both the path and the encoded string go on. The path later lands in startSend's
        // imageBase64 parameter, and the Base64 string is only used for the server request.
        sendToService(msg, imagePath, mId, imageToBase64, dataHelper, uuid);
    }

    /**
     * 请求发送图片接口
     */
    private void sendToService(V2TIMMessage msg, String imagePath, String mId, String imageToBase64, IMMsgDataHelper dataHelper, String uuid) {
        // On code 0 the payload is cast to LiveAct and sending continues. Any other code marks the
        // bubble with local int 3 and status 0, with no toast and no tracking, unlike the encoding
        // and SDK failure paths.
        IMRequestBack imRequestBack = new IMRequestBack() {
            @Override
            public void onBack(Object data, String desc, int code, int tag) {
                if (code == 0) {
                    startSend(msg, imagePath, mId, ((LiveAct) data), dataHelper, uuid);
                } else {
                    if (dataHelper != null && msg != null) {
                        msg.setLocalCustomInt(3);
                        dataHelper.updateMessage(msg, 0);
                    }
                }
            }
        };
        // If the current activity is finished, nothing after this point runs. The bubble added in
        // sendPicture keeps its initial state and gets no status update.
        if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity())) {
            IMSendMsgHelper sendMsgHelper = new IMSendMsgHelper();
            // The helper is given the on-screen message object before the request is made.
            sendMsgHelper.setLocalMsg(msg);
            // An empty uuid means the server is asked first, with type 2 and an empty experience
            // string. A non-empty uuid skips the server: startSend runs at once with a null
            // LiveAct, so only its uuid block sets the cloud JSON.
            if (TextUtils.isEmpty(uuid)) {
                sendMsgHelper.sendMessage(mId, imageToBase64, 2, dataHelper.getChatUserInfo(), "", imRequestBack);
            } else {
                startSend(msg, imagePath, mId, null, dataHelper, uuid);
            }
        }
    }

    /**
     * 发送图片
     */
    public void startSend(V2TIMMessage msg, String imageBase64, String mId, LiveAct liveAct, IMMsgDataHelper dataHelper, String uuid) {
        // 已有 uuid 时直接写入云定制数据
        if (!TextUtils.isEmpty(uuid)) {
            // Callers pass the local file path as imageBase64. When a uuid is present this block
            // writes it with that path, but a non-null liveAct below replaces the whole JSON. A
            // call with both therefore sends liveAct's uuid, not the argument.
            MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
            msgCustomInfoBean.setUuid(uuid);
            msgCustomInfoBean.setImageBase64(imageBase64);
            msg.setCloudCustomData(new Gson().toJson(msgCustomInfoBean));
        }

        // 缘分值接口回调逻辑
        if (liveAct != null) {
            // Every value comes from liveAct. Fields not set here keep MsgCustomInfoBean's
            // defaults in the JSON.
            MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
            msgCustomInfoBean.setIntimacy(liveAct.getE());
            msgCustomInfoBean.setIncome(liveAct.getN());
            msgCustomInfoBean.setIncomeUserId(liveAct.getM());
            msgCustomInfoBean.setUuid(liveAct.getUuid());
            msgCustomInfoBean.setImageBase64(imageBase64);
            msgCustomInfoBean.setReceiverRedPacketCountdown(liveAct.getA5());
            msgCustomInfoBean.setReceiverShortPrefix(liveAct.getA4());
            msgCustomInfoBean.setIconType(liveAct.getA6());
            msgCustomInfoBean.setSenderContent(liveAct.getD1());
            msgCustomInfoBean.setSenderType(liveAct.getC1());
            msgCustomInfoBean.setSenderUrl(liveAct.getE1());

            // 引用回复定制消息 有值在这处理
            if (liveAct.getA2() != null && liveAct.getA2().size() > 0) {
                // replyMsglist is static, so entries appended here are visible to every
                // IMMsgDataHelper user, and nothing in this class removes them. The rescan is
                // posted to ZyBaseAgent.HANDLER and runs later, not inside this call.
                IMMsgDataHelper.replyMsglist.addAll(liveAct.getA2());
                ZyBaseAgent.HANDLER.post(() -> {
                    // For each reply entry, every message in the list is parsed from its cloud
                    // JSON. A match needs the entry's getA() to equal that message's uuid. For
                    // example, an entry with getA() "u1" updates the message whose JSON uuid is
                    // "u1" with the entry's B, C and D values, then saves it through modifyMsg.
                    for (int i = 0; i < liveAct.getA2().size(); i++) {
                        for (V2TIMMessage message : dataHelper.getDataList()) {
                            if (message.getCloudCustomData() != null) {
                                // 定制消息
                                String cloudCustomData = message.getCloudCustomData();
                                // Messages with null or empty cloud JSON are skipped, so plain
                                // messages without custom data are never parsed.
                                if (!TextUtils.isEmpty(cloudCustomData)) {
                                    MsgCustomInfoBean customInfoBean = new Gson().fromJson(cloudCustomData, MsgCustomInfoBean.class);
                                    if (liveAct.getA2().get(i).getA().equals(customInfoBean.getUuid())) {
                                        customInfoBean.setDefaultContent(liveAct.getA2().get(i).getB());
                                        customInfoBean.setExpireContent(liveAct.getA2().get(i).getC());
                                        customInfoBean.setExpireTime(liveAct.getA2().get(i).getD());
                                        message.setCloudCustomData(new Gson().toJson(customInfoBean));
                                        new IMSendMsgHelper().modifyMsg(message);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            // 消息到期处理逻辑
            if (liveAct.getA8() != null && liveAct.getA8().size() > 0) {
                // Only the first A8 entry is read. Its values set the expiry fields of this
                // outgoing message, whereas the A2 entries above update older messages in the
                // list.
                msgCustomInfoBean.setDefaultContent(liveAct.getA8().get(0).getB());
                msgCustomInfoBean.setExpireContent(liveAct.getA8().get(0).getC());
                msgCustomInfoBean.setExpireTime(liveAct.getA8().get(0).getD());
            }

            // 聊天小黄条
            if (liveAct.getA1() != null) {
                HashMap<String, JumpInfo> bottomContentTag = new HashMap<>();
                if (liveAct.getA1().getD() != null && liveAct.getA1().getD().size() > 0) {
                    JumpInfo jumpInfo = new JumpInfo(
                            liveAct.getA1().getD().get(0).getA(),
                            liveAct.getA1().getD().get(0).getB(),
                            liveAct.getA1().getD().get(0).getC(),
                            liveAct.getA1().getD().get(0).getD(),
                            0,
                            "",
                            null,
                            0
                    );
                    bottomContentTag.put(liveAct.getA1().getD().get(0).getE(), jumpInfo);
                }
                HashMap<String, JumpInfo> rightText = new HashMap<>();
                if (liveAct.getA1().getI() != null && liveAct.getA1().getI().size() > 0) {
                    JumpInfo jumpInfo = new JumpInfo(
                            liveAct.getA1().getI().get(0).getA(),
                            liveAct.getA1().getI().get(0).getB(),
                            liveAct.getA1().getI().get(0).getC(),
                            liveAct.getA1().getI().get(0).getD(),
                            0,
                            "",
                            null,
                            0
                    );
                    rightText.put(liveAct.getA1().getI().get(0).getE(), jumpInfo);
                }
                // Arguments after getJ() are filled with fixed nulls, empty strings and a single
                // zero, so only the A1 data and the two maps carry content.
                TipsInfoDataV3 chatTipsMsgInfo = new TipsInfoDataV3(
                        liveAct.getA1().getA(),
                        liveAct.getA1().getB(),
                        liveAct.getA1().getC(),
                        bottomContentTag,
                        liveAct.getA1().getE(),
                        liveAct.getA1().getF(),
                        liveAct.getA1().getG(),
                        liveAct.getA1().getH(),
                        rightText,
                        liveAct.getA1().getJ(),
                        null,
                        "",
                        "",
                        "",
                        null,
                        "",
                        "",
                        "",
                        null,
                        "",
                        0,
                        "",
                        "",
                        "",
                        "", null
                );
                msgCustomInfoBean.setChatTipsMsg(chatTipsMsgInfo);
            }
            // 悬浮小黄条
            if (liveAct.getA10() != null) {
                // A10 is handled with the same shape as A1 but stored as chatTipsMsgUnexpired, so
                // one message can carry both tips.
                HashMap<String, JumpInfo> bottomContentTag = new HashMap<>();
                if (liveAct.getA10().getD() != null && liveAct.getA10().getD().size() > 0) {
                    JumpInfo jumpInfo = new JumpInfo(
                            liveAct.getA10().getD().get(0).getA(),
                            liveAct.getA10().getD().get(0).getB(),
                            liveAct.getA10().getD().get(0).getC(),
                            liveAct.getA10().getD().get(0).getD(),
                            0,
                            "",
                            null,
                            0
                    );
                    bottomContentTag.put(liveAct.getA10().getD().get(0).getE(), jumpInfo);
                }
                HashMap<String, JumpInfo> rightText = new HashMap<>();
                if (liveAct.getA10().getI() != null && liveAct.getA10().getI().size() > 0) {
                    JumpInfo jumpInfo = new JumpInfo(
                            liveAct.getA10().getI().get(0).getA(),
                            liveAct.getA10().getI().get(0).getB(),
                            liveAct.getA10().getI().get(0).getC(),
                            liveAct.getA10().getI().get(0).getD(),
                            0,
                            "",
                            null,
                            0
                    );
                    rightText.put(liveAct.getA10().getI().get(0).getE(), jumpInfo);
                }
                TipsInfoDataV3 chatTipsMsgInfo = new TipsInfoDataV3(
                        liveAct.getA10().getA(),
                        liveAct.getA10().getB(),
                        liveAct.getA10().getC(),
                        bottomContentTag,
                        liveAct.getA10().getE(),
                        liveAct.getA10().getF(),
                        liveAct.getA10().getG(),
                        liveAct.getA10().getH(),
                        rightText,
                        liveAct.getA10().getJ(),
                        null,
                        "",
                        "",
                        "",
                        null,
                        "",
                        "",
                        "",
                        null,
                        "",
                        0,
                        "",
                        "",
                        "",
                        "", null
                );
                msgCustomInfoBean.setChatTipsMsgUnexpired(chatTipsMsgInfo);
            }
            // This replaces any JSON set in sendPicture or in the uuid block above.
            msg.setCloudCustomData(new Gson().toJson(msgCustomInfoBean));
        }

        // The offline push data is built from the logged-in account's user id and the receiver
        // mId.
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(new V2TIMOfflinePushInfo(),
                new IMSendMsgOfflineInfoBean("" + AppAccountHelper.INSTANCE.getUserId(), null,
                        mId));
        // The message goes one-to-one to mId: the group id is null, priority is normal, and
        // onlineUserOnly is false, so offline users can still receive it.
        V2TIMManager.getMessageManager().sendMessage(msg, mId, null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                        // 刷新会话列表
                        IMNAppUtil.refreshQuickHelloMessage();

                        // The SDK-returned message is marked with status 4 and passed to the
                        // red-packet task. With a null dataHelper both calls are skipped, but
                        // tracking still records success.
                        if (dataHelper != null) {
                            // 消息发送成功
                            dataHelper.updateMessage(v2TIMMessage, 4);
                            // 发送图片消息任务
                            dataHelper.receiveRedPkgTask(v2TIMMessage);
                        }
                        IMSendMsgHelper.trackImage(mId, true, "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // For code 20006 the SDK description is replaced with a fixed message
                        // before the toast and tracking, so both show that text instead.
                        if (code == 20006) {
                            desc = "内容疑似违规，发送失败";
                        }
                        ToastUtil.showToast(desc);
                        // The original msg gets status 5, the same value the encoding failure path
                        // uses.
                        if (dataHelper != null) {
                            // 消息发送失败
                            dataHelper.updateMessage(msg, 5);
                        }
                        IMSendMsgHelper.trackImage(mId, false, "图片发送失败：" + code + "_" + desc);
                    }

                    // Progress reports are ignored.
                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }
}
