package zyxd.fish.imnewlib.util;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.IMCloudInfo;
import com.callenia.baselibrary.bean.MsgCustomInfoBean;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

import zyxd.fish.imnewlib.bean.IMNCallBean;
import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.bean.IMNTipsBean;

/** Reads the payloads the chat page stores in a message: custom data, local data, cloud data. */
public class IMNMsgParser {
    private static final Gson gson = new Gson();

    /** The custom element's data as text; null when the message is not a custom message. */
    public static String customContent(V2TIMMessage msg) {
        if (msg == null) return null;
        V2TIMCustomElem elem = msg.getCustomElem();
        if (elem == null || elem.getData() == null) return null;
        return new String(elem.getData(), StandardCharsets.UTF_8);
    }

    /** The custom data of a custom message, the text of a text message, else "". */
    public static String getContent(V2TIMMessage msg) {
        String custom = customContent(msg);
        if (custom != null) return custom;
        if (msg != null && msg.getTextElem() != null && msg.getTextElem().getText() != null) {
            return msg.getTextElem().getText();
        }
        return "";
    }

    /** A call signalling payload, or null when the text is not one (no inviter). */
    public static IMNCallBean callInfo(String content) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            IMNCallBean bean = gson.fromJson(content, IMNCallBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.getCallerId())) return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static IMNMsgLocalBean getMsgLocalBean(V2TIMMessage msg) {
        return parse(msg == null ? null : msg.getLocalCustomData(), IMNMsgLocalBean.class);
    }

    public static IMNTipsBean getIMNTipsBean(V2TIMMessage msg) {
        return parse(getContent(msg), IMNTipsBean.class);
    }

    public static MsgCustomInfoBean getCustomInfo(V2TIMMessage msg) {
        return parse(msg == null ? null : msg.getCloudCustomData(), MsgCustomInfoBean.class);
    }

    public static IMCloudInfo getCloudInfo(V2TIMMessage msg) {
        MsgCustomInfoBean info = getCustomInfo(msg);
        return info == null ? null : info.getCloudInfo();
    }

    /** Writes info into the message's cloud data and saves the change through the IM SDK. */
    public static void modifyCloudInfo(V2TIMMessage msg, MsgCustomInfoBean info) {
        if (msg == null || info == null) return;
        msg.setCloudCustomData(gson.toJson(info));
        V2TIMManager.getMessageManager().modifyMessage(msg, null);
    }

    private static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
