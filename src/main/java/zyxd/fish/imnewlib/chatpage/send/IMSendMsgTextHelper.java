/*
 * Sends a chat text message in two stages. sendText shows a local placeholder and asks the app
 * server through IMSendMsgHelper. startSend builds a new V2TIMMessage from the server's reply,
 * with the text possibly replaced, and sends it through the Tencent IM SDK. Because the sent
 * message is a different object, startSend swaps the placeholder out of IMMsgDataHelper's list for
 * it right after the send call. The flag and uid fields set by the five-argument sendText shape
 * the server request.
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

/**
 * 聊天页面发送文字内容类
 */
public class IMSendMsgTextHelper {
    private static final String TAG = "IMSendMsgTextHelper_";

    public IMSendMsgTextHelper() {

    }

    /**
     * Only the five-argument sendText sets these fields, and the three-argument overload reads
     * them. A reused instance keeps the last values, while a fresh one starts with 0 and "".
     */
    private int flag = 0;
    private String uid = "";

    public void sendText(String text, String mId, IMMsgDataHelper dataHelper, int flag, String uid) {
        this.flag = flag;
        this.uid = uid;
        ShenCeTrackHelper.INSTANCE.mainFunction("回复消息");
        sendText(text, mId, dataHelper);
    }

    /**
     * 发送文字
     */
    public void sendText(String text, String mId, IMMsgDataHelper dataHelper) {
        ShenCeTrackHelper.INSTANCE.mainFunction("回复消息");
        // Empty or null text stops before any message is created, so nothing is shown and only the
        // toast and tracking event fire.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("发送内容不能为空");
            IMSendMsgHelper.trackText(mId, false, "发送内容为空");
            return;
        }
        if (dataHelper != null) {
            dataHelper.removeAIInspirationWordsCard();
        }
        // This message is only a placeholder: startSend sends a different object and later removes
        // this one from the list.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        if (dataHelper != null) {
            // 清空本地定制数据
            msg.setLocalCustomData("");
            dataHelper.receiveNewMsg(msg, true);
        }

        // Code 0 continues with the server's LiveAct. Code 8 continues without it, so no cloud
        // JSON is attached. Any other code does nothing: the placeholder stays in the list with no
        // status change, toast or tracking.
        IMRequestBack imRequestBack = new IMRequestBack() {
            @Override
            public void onBack(Object data, String desc, int code, int tag) {
                if (code == 0) {
                    startSend(msg, text, mId, ((LiveAct) data), dataHelper);
                } else if (code == 8) {
                    startSend(msg, text, mId, null, dataHelper);
                }
            }
        };
        // The request needs an unfinished page and a dataHelper. Otherwise sendText ends here, and
        // with a null dataHelper not even a placeholder was added.
        if (!AppUtils.isPageFinish(ZyBaseAgent.getActivity()) && dataHelper != null) {
            IMSendMsgHelper sendMsgHelper = new IMSendMsgHelper();
            sendMsgHelper.setLocalMsg(msg);
            String experience = "";
            // uid is only forwarded when flag is 2. For example, flag 2 with uid "123" sends
            // "123", while flag 1 sends "".
            if (flag == 2) {
                experience = uid;
            }
            // Type 1 marks a text request; the image helper uses 2.
            sendMsgHelper.sendMessage(mId, text, 1, dataHelper.getChatUserInfo(), experience, imRequestBack);
        }
    }

    public void startSend(V2TIMMessage msg, String text, String mId, LiveAct liveAct, IMMsgDataHelper dataHelper) {
        // 要发送的内容
        String mText = text;
        // When getT() is true the body becomes getU(), and the original text is kept in
        // violationContent below. For example, text "hi" with getU() "xx" sends "xx" and stores
        // "hi".
        if (liveAct != null) {
            // true-被拦截
            if (liveAct.getT()) {
                mText = liveAct.getU();
            }
        }
        // 创建一个文本消息体
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(mText);

        if (liveAct != null) {
            // Every value comes from liveAct. Fields not set keep MsgCustomInfoBean's defaults in
            // the JSON.
            MsgCustomInfoBean msgCustomInfoBean = new MsgCustomInfoBean();
            msgCustomInfoBean.setIntimacy(liveAct.getE());

            // 热恋期
            msgCustomInfoBean.setShowRelationUI(liveAct.getB4());
            msgCustomInfoBean.setRelationDesc(liveAct.getD4());
            msgCustomInfoBean.setRelationProgress(liveAct.getE4());

            msgCustomInfoBean.setIncome(liveAct.getN());
            msgCustomInfoBean.setIncomeUserId(liveAct.getM());
            msgCustomInfoBean.setUuid(liveAct.getUuid());

            // 红包消息自定义消息字段
            msgCustomInfoBean.setReceiverRedPacketCountdown(liveAct.getA5());
            msgCustomInfoBean.setReceiverShortPrefix(liveAct.getA4());
            msgCustomInfoBean.setIconType(liveAct.getA6());

            // 试聊解锁所需消息
            msgCustomInfoBean.setSenderContent(liveAct.getD1());
            msgCustomInfoBean.setSenderType(liveAct.getC1());
            msgCustomInfoBean.setSenderUrl(liveAct.getE1());

            // 引用回复定制消息 有值在这处理
            if (liveAct.getA2() != null && liveAct.getA2().size() > 0) {
                // replyMsglist is static and only grows here. The posted task runs later on
                // ZyBaseAgent.HANDLER's thread, and for each entry it parses the cloud JSON of
                // every listed message. It updates and saves, via modifyMsg, those whose uuid
                // equals the entry's getA().
                IMMsgDataHelper.replyMsglist.addAll(liveAct.getA2());
                ZyBaseAgent.HANDLER.post(() -> {
                    for (int i = 0; i < liveAct.getA2().size(); i++) {
                        for (V2TIMMessage message : dataHelper.getDataList()) {
                            if (message.getCloudCustomData() != null) {
                                // 定制消息
                                String cloudCustomData = message.getCloudCustomData();
                                // Messages with empty cloud JSON are skipped before parsing.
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
                // Only the first A8 entry is read, and it fills the expiry fields of this outgoing
                // message.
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
                // Arguments after getJ() are fixed nulls, empty strings and a zero, so only the A1
                // data and the two maps carry content.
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
                // Same construction as A1 but stored as chatTipsMsgUnexpired, so both tips can sit
                // on one message.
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
            // 内容被拦截时，自己能看到被拦截的原文内容
            if (liveAct.getT()) {
                msgCustomInfoBean.setViolationContent(text);
            }
            // Cloud JSON is attached only when liveAct is non-null. The code 8 path sends plain
            // text with no custom data.
            v2TIMMessage.setCloudCustomData(new Gson().toJson(msgCustomInfoBean));
        }

        // 离线推送信息
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = IMSendMsgOfflineInfoManager.createV2TIMOfflinePushInfo(new V2TIMOfflinePushInfo(),
                new IMSendMsgOfflineInfoBean(
                        "" + AppAccountHelper.INSTANCE.getUserId(), null, mId));
        // The message is sent one-to-one to mId, with no group, normal priority and onlineUserOnly
        // false, plus push data built from the logged-in user id.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, mId, null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {

                        // 刷新会话列表
                        IMNAppUtil.refreshQuickHelloMessage();

                        // The SDK-returned message gets status 8 and is passed to the red-packet
                        // task. Tracking runs even when dataHelper is null.
                        if (dataHelper != null) {
                            // 消息发送成功
                            dataHelper.updateMessage(v2TIMMessage, 8);
                            // 发送文字消息任务
                            dataHelper.receiveRedPkgTask(v2TIMMessage);
                        }
                        IMSendMsgHelper.trackText(mId, true, "");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // Unlike the image helper, every error code shows the SDK's own
                        // description.
                        ToastUtil.showToast(desc);
                        if (dataHelper != null) {
                            // 消息发送失败
                            dataHelper.updateMessage(v2TIMMessage, 9);
                        }
                        IMSendMsgHelper.trackText(mId, false, "发送消息失败：" + code + "_" + desc);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });

        // The swap runs right after sendMessage is called. The placeholder msg is removed and the
        // message actually handed to the SDK is shown in its place. With a null dataHelper neither
        // step happens.
        if (dataHelper != null) {
            // 页面上删除本地定制过的消息，加入真正发送到腾讯云的消息
            dataHelper.removeMessageLocal(msg);
            dataHelper.receiveNewMsg(v2TIMMessage, true);
        }
    }
}
