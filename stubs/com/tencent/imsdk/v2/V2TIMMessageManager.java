// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): creates, sends, revokes, modifies, deletes, stores locally and lists messages in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    private V2TIMMessage create(int type, V2TIMElem elem) {
        V2TIMMessage msg = new V2TIMMessage(type, elem);
        msg.msgID = UUID.randomUUID().toString();
        msg.sender = V2TIMManager.getInstance().getLoginUser();
        V2TIMUserFullInfo self = V2TIMManager.getInstance().selfInfo();
        if (self != null) {
            msg.nickName = self.nickName;
            msg.faceUrl = self.faceUrl;
        }
        msg.self = true;
        msg.read = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        return msg;
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, elem);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMImageElem elem = new V2TIMImageElem();
        elem.setPath(imagePath);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, elem);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMSoundElem elem = new V2TIMSoundElem();
        elem.set(soundPath, duration);
        return create(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, elem);
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // Priority and onlineUserOnly are ignored, and the callback reports progress 100 and
        // success at once, before delivery, where the SDK reports only after the server answers.
        message.userID = groupID == null || groupID.isEmpty() ? receiver : null;
        message.groupID = groupID == null || groupID.isEmpty() ? null : groupID;
        message.offlinePushInfo = offlinePushInfo;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(message);
        }
        V2TIMManager.getInstance().deliver(message);
        return message.msgID;
    }

    void notifyNew(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(msg);
    }

    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        if (callback != null) callback.onSuccess();
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageRevoked(msg.msgID);
    }

    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        // Succeeds at once with code 0 and the message as given, since no server is asked; the SDK
        // can report a failure here.
        if (callback != null) callback.onComplete(0, "", msg);
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageModified(msg);
    }

    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        List<V2TIMMessageReceipt> receipts = new ArrayList<>();
        for (V2TIMMessage msg : messageList) {
            msg.read = true;
            receipts.add(new V2TIMMessageReceipt(msg));
        }
        if (callback != null) callback.onSuccess();
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvMessageReadReceipts(receipts);
    }

    /** Messages before (get types 1, 3) or after (2, 4) option's last message, newest first for "before". */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMConversation conversation = V2TIMManager.getInstance()
                .conversation(V2TIMConversation.idOf(option.userID, option.groupID), false);
        List<V2TIMMessage> result = new ArrayList<>();
        if (conversation != null) {
            List<V2TIMMessage> all;
            synchronized (V2TIMManager.getInstance()) {
                all = new ArrayList<>(conversation.messages);
            }
            // Cloud (1, 2) and local (3, 4) get types both read the same in-memory list here,
            // where the SDK fetches cloud history from the server.
            boolean newer = option.getType == 2 || option.getType == 4;
            int anchor = option.lastMsg == null ? -1 : all.indexOf(option.lastMsg);
            if (newer) {
                for (int i = anchor + 1; i < all.size() && result.size() < option.count; i++) result.add(all.get(i));
            } else {
                int start = anchor < 0 ? all.size() - 1 : anchor - 1;
                for (int i = start; i >= 0 && result.size() < option.count; i--) result.add(all.get(i));
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        msg.userID = userID;
        msg.sender = sender;
        V2TIMConversation conversation = V2TIMManager.getInstance().conversation(V2TIMConversation.idOf(userID, null), true);
        synchronized (V2TIMManager.getInstance()) {
            conversation.messages.add(msg);
        }
        if (callback != null) callback.onSuccess(msg);
        return msg.msgID;
    }

    /**
     * Removes messages only from the in-memory lists; nothing is deleted on a server as the SDK
     * does.
     */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        for (V2TIMMessage msg : messages) {
            V2TIMConversation conversation = V2TIMManager.getInstance()
                    .conversation(V2TIMConversation.idOf(msg.userID, msg.groupID), false);
            if (conversation == null) continue;
            synchronized (V2TIMManager.getInstance()) {
                conversation.messages.remove(msg);
            }
        }
        if (callback != null) callback.onSuccess();
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        V2TIMConversation conversation = V2TIMManager.getInstance()
                .conversation(V2TIMConversation.idOf(null, groupID), false);
        if (conversation != null) {
            synchronized (V2TIMManager.getInstance()) {
                conversation.messages.clear();
                conversation.lastMessage = null;
                conversation.unreadCount = 0;
            }
        }
        if (callback != null) callback.onSuccess();
    }
}
