/*
 * Works out which local chat message type a Tencent IM message should be shown as, using the text
 * content that IMNMsgParser.getContent extracts. parseContent first checks whether the content is
 * a call record, then passes it to parserAction. parserAction reads the content as JSON and looks
 * keys up in the static msgTypeMap in this order: the businessID or type field directly; then a
 * key built from businessID, action number and whether the message is the user's own; then a
 * substring scan over every map key. On the later paths the chosen type and a text are saved as
 * JSON into the message's local custom data, but only when the message has no cloud custom data.
 * When nothing matches, every path falls back to the caller's defaultType.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import android.text.TextUtils;

import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.HashMap;
import java.util.Map;

import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.bean.IMNCustomTipsBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;
import zyxd.fish.imnewlib.util.IMNMsgParser;

/**
 * Holds only static state and static methods; the map and the Gson instance are filled once at
 * class load and shared by all calls.
 */
public class IMNChatMsgCustomParser {
    private static final String TAG = "IMNChatMsgCustomParser_";
    /**
     * Maps lookup keys to IMNChatMsgType values. Keys come in three shapes:
     * businessID_action_isSelf (chatcontact_9_true), businessID_action (chatguard_20), and plain
     * names. Plain names are matched against the JSON businessID or type field, or searched for as
     * substrings of the raw content. Several keys share one value; for example chatSendPhone_30,
     * chatRiskTip_34 and chatRiskTip_35 all give TIPS_DEFRAUD.
     */
    private static Map<String, Integer> msgTypeMap = new HashMap<>();

    static {
        // 礼物1v1:key-> businessID_type
        msgTypeMap.put("chatGift_8", IMNChatMsgType.GIFT);
        //********************联系方式交换************************//
        // 敲门消息通知：
        msgTypeMap.put("chatcontact_9_true", IMNChatMsgType.TIPS_CONNECT_INVITE);
        // 交换申请
        msgTypeMap.put("chatcontact_10_true", IMNChatMsgType.TIPS_CONNECT_WAIT_PASS); //等待通过
        // 交换发送
        msgTypeMap.put("chatcontact_11_true", IMNChatMsgType.TIPS_CONNECT_WAIT_SEND); //发送成功
        //------接收端-----------
        // 敲门消息通知：
        msgTypeMap.put("chatcontact_9_false", IMNChatMsgType.TIPS_CONNECT_WRITE);
        // 交换申请
        msgTypeMap.put("chatcontact_10_false", IMNChatMsgType.TIPS_CONNECT_AGREE); //待同意
        // 交换发送
        msgTypeMap.put("chatcontact_11_false", IMNChatMsgType.TIPS_CONNECT_CHECK);
        //******************** 告白气球************************//
        msgTypeMap.put("chatConfession_12", IMNChatMsgType.TIPS_LOVE_LETTER); // 使用告白气球
        // 对方邀请您成为他的守护伴侣，守护他！
        msgTypeMap.put("chatguard_20", IMNChatMsgType.TIPS_GUARD_BECOME);
        //对方邀请您延长他的守护伴侣，守护他！
        msgTypeMap.put("chatguard_21", IMNChatMsgType.TIPS_GUARD_CONTINUE);
        //您与XXX的守护成功！
        msgTypeMap.put("chatguard_22", IMNChatMsgType.TIPS_GUARD_BECOME_SUCCESS);
        //您与XXX的守护延长成功！
        msgTypeMap.put("chatguard_23", IMNChatMsgType.TIPS_GUARD_CONTINUE_SUCCESS);
        //对方拒绝您邀请成为守护伴侣
        msgTypeMap.put("chatguard_24", IMNChatMsgType.TIPS_GUARD_REFUSE);
        //******************** 拍一拍************************//
        // 女生被拍：
        msgTypeMap.put("nudge_user_26", IMNChatMsgType.TIPS_PAI_PAI_GIRL);
        // 男生被拍：
        msgTypeMap.put("nudge_user_27", IMNChatMsgType.TIPS_PAI_PAI_BOY);
        //******************** 聊天时间************************//
        //"toSendTxtFail_28": toSendTxtFail 聊天时间
        msgTypeMap.put("toSendTxtFail_28", IMNChatMsgType.TIPS_PHONE_FAIL_RIGHT);
        //******************** 诈骗提醒************************//
        //微信、QQ号、记住跳转路径
        msgTypeMap.put("chatSendPhone_29", IMNChatMsgType.TIPS_PHONE_RISK);
        //未实名、风险属性、
        msgTypeMap.put("chatSendPhone_30", IMNChatMsgType.TIPS_DEFRAUD);
        //******************** 破冰消除************************//
        msgTypeMap.put("chatShieldTip_31", IMNChatMsgType.TIPS_RISK_SHIELD);
        //******************** 首次次付款************************//
        msgTypeMap.put("chatFirstPay_32", IMNChatMsgType.TIPS_CHARGES_MSG);
        //支付成功后式音提示
        msgTypeMap.put("chatFirstPay_33", IMNChatMsgType.TIPS_PAYMENT_MSG);
        //******************** 敏感词************************//
        //联系方式
        msgTypeMap.put("chatRiskTip_35", IMNChatMsgType.TIPS_DEFRAUD);
        //正常敏感词
        msgTypeMap.put("chatRiskTip_34", IMNChatMsgType.TIPS_DEFRAUD);
        //******************** 缘分奇妙值************************//
        msgTypeMap.put("fate_angle_timeout_36_true", IMNChatMsgType.TIPS_Fate_Angle);
        // The _true and _false forms map to the same value, so the sending side does not change
        // the result for this businessID and action.
        msgTypeMap.put("fate_angle_timeout_36_false", IMNChatMsgType.TIPS_Fate_Angle);
        //******************** 解析************************//
        //交换联系方式提示1
        msgTypeMap.put("交换联系方式服务协议", IMNChatMsgType.TIPS_CONNECT_EXCHANGE_SERVER);
        // **********************系统风险提示*****************************//
        msgTypeMap.put("系统风险提示#&", IMNChatMsgType.TIPS_SYSTEM_RISK);
        //************************许愿红包*******************************//
        msgTypeMap.put("FateAngel", IMNChatMsgType.FATE_ANGEL);
        //************************默契度问答*******************************//
        msgTypeMap.put("TacitQA", IMNChatMsgType.QuestionMsg);

        // TacitQA and Brainteasers map to different types, 44 and 46, which IMNChatMsgType gives
        // separate left and right layouts.
        msgTypeMap.put("Brainteasers", IMNChatMsgType.QuestionMsg2);
        //************************自定义消息tip 来自Android、iOS的*******************************//
        msgTypeMap.put("CustomTips", IMNChatMsgType.Custom_Tips);

        //************************服务端下发前端，使用动作：解锁联系方式*******************************//
        msgTypeMap.put("TipsInteractToUserButton", IMNChatMsgType.TipsInteractToUserButton);

        //************************服务端下发前端，使用动作：不足弹出付费弹窗*******************************//
        msgTypeMap.put("TipsNotGoldButton", IMNChatMsgType.TipsNotGoldButton);
        //***********************发送Gif现在icon******************************//
        msgTypeMap.put("ChatGIF", IMNChatMsgType.ChatGIF);
        //***********************爱心小屋类型消息******************************//
        msgTypeMap.put("LoveShack", IMNChatMsgType.CONFESSION);
        //***********************骰子消息******************************//
        msgTypeMap.put("ChatDiceA", IMNChatMsgType.TOPIC_THEME_RESULT);
        // ChatDiceQ and ChatDiceA are plain keys, so they match the JSON businessID or type field,
        // or a substring of the content, but not the businessID_action key form.
        msgTypeMap.put("ChatDiceQ", IMNChatMsgType.TOPIC_THEME);
        //***********************真心话问题******************************//
        msgTypeMap.put("HotHeartQ", IMNChatMsgType.TRUE_WORDS_QUESTION);
        //***********************真心话回答******************************//
        msgTypeMap.put("HotHeartA", IMNChatMsgType.TRUE_WORDS_ANSWER);
        //***********************纯文本改为自定义信息类型******************************//
        msgTypeMap.put("ChatText", IMNChatMsgType.CUSTOM_CHAT_TEXT);
        //***********************v3新增tips，在中心******************************//
        msgTypeMap.put("CustomTipsV3", IMNChatMsgType.TIPS_VER_3);
        //***********************同城刷新提示******************************//
        msgTypeMap.put("SameCityTips", IMNChatMsgType.SAME_CITY_TIPS);
        //***********************名片消息类型******************************//
        msgTypeMap.put("IM_CARD", IMNChatMsgType.IM_CARD);
        //***********************动态发布消息******************************//
        msgTypeMap.put("ACTIVITY_IM", IMNChatMsgType.ACTIVITY_IM);
        //***********************房间邀请******************************//
        msgTypeMap.put("FAMILY_INVITE", IMNChatMsgType.JOIN_FAMILY);
        //***********************礼物******************************//
        msgTypeMap.put("GIFT", IMNChatMsgType.QUICK_GIFT);
        //***********************许愿墙未完成******************************//
        msgTypeMap.put("WISH_WALL_UNDONE", IMNChatMsgType.WISH_WALL_UNDONE);
        //***********************许愿墙完成******************************//
        msgTypeMap.put("WISH_WALL_COMPLETE", IMNChatMsgType.WISH_WALL_COMPLETE);
        //***********************AI聊天助手灵感回复******************************//
        msgTypeMap.put("AI_CHAT_ASSISTANT", IMNChatMsgType.AI_INSPIRATION_WORDS);
    }

    /**
     * Used both for parsing the content and for serialising the local bean in setLocalMsgType.
     */
    private static Gson gson = new Gson();

    /**
     * Returns defaultType for empty content. The call check runs before any map lookup, so content
     * that IMNMsgParser.callInfo accepts becomes CALL_ACTION or CALL_ENDED. Success is judged by
     * comparing with defaultType, so a call type that equals defaultType counts as no match and
     * parsing continues.
     */
    public static int parseContent(V2TIMMessage message, int defaultType) {
        String action = IMNMsgParser.getContent(message);
        if (TextUtils.isEmpty(action)) {
            return defaultType;
        }
        int type = callAction(action, defaultType);
        if (type != defaultType) {
            return type;
        }
        return parserAction(message, action, defaultType);
    }

    private static int callAction(String action, int defaultType) {
        IMNCallBean bean = IMNMsgParser.callInfo(action);
        if (bean != null) {
            // -1 is the only calledTime read as CALL_ACTION; any other value, including 0, gives
            // CALL_ENDED.
            if (bean.getCalledTime() != -1) {
                return IMNChatMsgType.CALL_ENDED;
            } else {
                return IMNChatMsgType.CALL_ACTION;
            }
        } else {
            return defaultType;
        }
    }

    /**
     * The first stage returns without writing local data. The second stage writes local data
     * unless the substring scan replaces its result, in which case the scan has already written
     * its own.
     */
    private static int parserAction(V2TIMMessage message, String action, int defaultType) {
        if (TextUtils.isEmpty(action)) {
            return defaultType;
        }
        try {
            // Any exception thrown anywhere in this block is printed and swallowed, so control
            // moves on to the IMNTipsBean parse below.
            IMNCustomTipsBean customBean = gson.fromJson(action, IMNCustomTipsBean.class);
            String businessID = customBean.getBusinessID();
            // A businessID match wins over a type match.
            if (!TextUtils.isEmpty(businessID) && msgTypeMap != null && msgTypeMap.containsKey(businessID)) {
                Integer result = msgTypeMap.get(businessID);
                if (result != null) {
                    return result;
                }
            }
            // 兼容v3，以type为区分，前面businessID 匹配不到，则会使用以下type匹配
            String type = customBean.getType();
            // v3 messages are told apart by type: a type of CustomTipsV3 with an unmapped
            // businessID returns TIPS_VER_3 (63).
            if (!TextUtils.isEmpty(type) && msgTypeMap != null && msgTypeMap.containsKey(type)) {
                Integer result = msgTypeMap.get(type);
                if (result != null) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IMNTipsBean bean = null;
        try {
            // The second stage re-reads the same JSON as IMNTipsBean, which carries the action
            // number and the tip fields.
            bean = gson.fromJson(action, IMNTipsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) { // 不存在就不自定义tips
            return defaultType;
        }
        int act = bean.getAction();
        String businessID = bean.getBusinessID();
        // A missing businessID or an action of 0 leaves no key to build, so the default is
        // returned without touching local data.
        if (TextUtils.isEmpty(businessID) || act == 0) {
            return defaultType;
        }
        // isSelf is appended as true or false. Example: businessID chatcontact with action 10 on a
        // received message gives chatcontact_10_false, which is TIPS_CONNECT_AGREE (24); on a sent
        // message, chatcontact_10_true gives TIPS_CONNECT_WAIT_PASS (21).
        String typeKey = businessID + "_" + act + "_" + message.isSelf();
        if (!msgTypeMap.containsKey(typeKey)) {
            // Falls back to the key without the side. Example: businessID chatguard with action 20
            // misses chatguard_20_true or chatguard_20_false, then finds chatguard_20, which is
            // TIPS_GUARD_BECOME (28).
            typeKey = businessID + "_" + act;
            if (!msgTypeMap.containsKey(typeKey)) {
                // 如果未找到消息类型，则默认未识别消息类型
                return defaultType;
            }
        }
        Integer msgTypeValue = msgTypeMap.get(typeKey);
        if (msgTypeValue == null) {
            return defaultType;
        }
        int msgType = msgTypeValue;
        String tip = bean.getTip();
        // tip is read first and tips only when tip is empty; the result may still be empty and is
        // stored as it is.
        if (TextUtils.isEmpty(tip)) {
            tip = bean.getTips();
        }
        // Only the side-less key chatShieldTip_31 gets a prefix. Example: shortTips [Note] with
        // tip hello becomes Note：hello, with a full-width colon. A shortTips without both brackets
        // leaves tip unchanged.
        if ("chatShieldTip_31".equals(typeKey)) {
            String shortTips = bean.getShortTips();
            if (!TextUtils.isEmpty(shortTips)) {
                if (shortTips.contains("[") && shortTips.contains("]")) {
                    tip = shortTips.replace("[", "").replace("]", "") + "：" + tip;
                }
            }
        }

        // Reached only when the mapped value itself equals defaultType. The substring scan then
        // gets a chance to find a different type, and if it does, it has already written local
        // data with the raw content as extra.
        if (msgType == defaultType) { // 再根据全局字符获取消息类型
            int typeResult = parseBySpecialData(message, action, msgType);
            if (typeResult != defaultType) {
                return typeResult;
            }
        }
        // 设备本地扩展
        setLocalMsgType(message, msgType, tip);
        // When the write in setLocalMsgType happened, the returned type is the one just stored.
        return msgType;
    }

    /**
     * Scans every map key and takes the first one found anywhere inside the raw content. HashMap
     * iteration order is not defined, so when the content contains several keys, this code does
     * not fix which one wins. With no hit, msgType comes back unchanged and nothing is written.
     */
    private static int parseBySpecialData(V2TIMMessage message, String action, int msgType) {
        LogUtil.d(TAG, "消息加载，通过关键字符解析消息类型：" + msgType);
        LogUtil.d(TAG, "消息加载，通过关键字符解析消息类型：" + action);
        for (String key : msgTypeMap.keySet()) {
            if (action.contains(key)) {
                LogUtil.d(TAG, "消息加载，通过关键字符解析消息类型：" + key);
                Integer typeResultValue = msgTypeMap.get(key);
                if (typeResultValue != null) {
                    msgType = typeResultValue;
                    LogUtil.d(TAG, "消息加载，通过关键字符解析消息类型,msgType：" + msgType);
                    // Unlike parserAction, this saves the whole raw content as extra, not a tip.
                    setLocalMsgType(message, msgType, action);
                    break;
                }
            }
        }
        return msgType;
    }

    /**
     * Writes only when getCloudCustomData is empty. A message carrying cloud custom data keeps its
     * local data untouched, and the parsed type is not stored on it.
     */
    private static void setLocalMsgType(V2TIMMessage message, int msgType, String tip) {
        String info = message.getCloudCustomData();
        if (TextUtils.isEmpty(info)) {
            IMNMsgLocalBean localBean = new IMNMsgLocalBean();
            localBean.setMsgType(msgType);
            localBean.setExtra(tip);
            message.setLocalCustomData(gson.toJson(localBean)); // 扩展
        }
    }
}
