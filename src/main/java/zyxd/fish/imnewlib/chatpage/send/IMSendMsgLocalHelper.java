package zyxd.fish.imnewlib.chatpage.send;

import com.callenia.baselibrary.callback.CallbackInt;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;

import zyxd.fish.imnewlib.bean.IMNMsgLocalBean;
import zyxd.fish.imnewlib.data.IMMsgDataHelper;

/** Messages that only this device shows: tips shown once, or kept in the local IM store. */
public class IMSendMsgLocalHelper {

    /** Shows text as a message of type dataType in the open chat, without storing it. */
    public void addLocalCustomMsg(String text, int dataType, IMMsgDataHelper helper) {
        helper.receiveNewMsg(create(text, dataType), false);
    }

    /** Stores text as a message of the given type in the chat with chatUserId, then shows it. */
    public void saveLocalCustomMsg(String text, String chatUserId, int type, IMMsgDataHelper helper, CallbackInt callback) {
        V2TIMMessage msg = create(text, type);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, chatUserId, V2TIMManager.getInstance().getLoginUser(),
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        helper.receiveNewMsg(message, false);
                        if (callback != null) callback.onBack(0);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onBack(code);
                    }
                });
    }

    private V2TIMMessage create(String text, int type) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(text.getBytes(StandardCharsets.UTF_8));
        IMNMsgLocalBean localBean = new IMNMsgLocalBean();
        localBean.setMsgType(type);
        localBean.setExtra(text);
        localBean.setTimeStamp(System.currentTimeMillis() / 1000);
        msg.setLocalCustomData(new Gson().toJson(localBean));
        return msg;
    }
}
