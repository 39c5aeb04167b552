// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter): loads a group's
// messages from the IM stand-in, keeps them as beans for the list (a family message as the bean of its type), sends
// text and follows new/revoked/modified messages.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AtAllMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FamilyGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GameMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedTipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

import java.util.Collections;
import java.util.List;

public class GroupChatPresenter {
    private ChatInfo chatInfo;
    private MessageAdapter adapter;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getGroupID()) && adapter != null) {
                adapter.addMessage(toBean(msg));
            }
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            if (adapter != null) adapter.removeMessage(msgID);
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            if (adapter != null) adapter.updateMessage(msg.getMsgID());
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    /** The bean of a message: a custom message by the type its data names (FamilyChatActivity's "Family:Biz:..." markers), else text. */
    private static TUIMessageBean toBean(V2TIMMessage msg) {
        String data = msg.getCustomElem() == null || msg.getCustomElem().getData() == null ? "" : new String(msg.getCustomElem().getData());
        TUIMessageBean bean = data.contains("Family:Biz:AtAll") ? new AtAllMessageBean()
                : data.contains("Family:Biz:Game") ? new GameMessageBean()
                : data.contains("Family:Biz:RedPackage") ? new RedPackMessageBean()
                : data.contains("Family:Biz:RedTips") ? new RedTipsMessageBean()
                : data.contains("Family:Biz:Gift") ? new FamilyGiftMessageBean()
                : new TextMessageBean();
        bean.setCommonAttribute(msg);
        return bean;
    }

    public void loadMessages() {
        if (chatInfo == null || adapter == null) return;
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGroupID(chatInfo.getId());
        option.setCount(20);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                Collections.reverse(messages);
                for (V2TIMMessage msg : messages) adapter.addMessage(toBean(msg));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public void sendTextMessage(String text) {
        if (chatInfo == null || text == null || text.isEmpty()) return;
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(msg, null, chatInfo.getId(), V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        if (adapter != null) adapter.addMessage(toBean(message)); // the IM SDK hands one's own message back to no listener
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public TUIMessageBean getLoadedMessage(String msgId) {
        return adapter == null ? null : adapter.getMessage(msgId);
    }
}
