// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): login state, listeners and the in-memory message store.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMSignalingManager SIGNALING_MANAGER = new V2TIMSignalingManager();

    final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final Set<String> joinedGroups = new LinkedHashSet<>();
    private String loginUser;
    private V2TIMUserFullInfo selfInfo;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return SIGNALING_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        try {
            SIGNALING_MANAGER.signedIn(userID); // a client of another process's IM server tells it (-Dimstub.hub)
        } catch (java.io.IOException e) {
            if (callback != null) callback.onError(6017, "IM server not reached: " + e);
            return;
        }
        loginUser = userID;
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    V2TIMUserFullInfo selfInfo() {
        return selfInfo;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Keeps the signed-in user's profile as given. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        selfInfo = info;
        if (info != null) info.userID = loginUser;
        if (callback != null) callback.onSuccess();
    }

    /** Records the group as joined for the signed-in user; without a login or a group id it fails. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null || groupID == null) {
            if (callback != null) callback.onError(6014, "not logged in or no group");
            return;
        }
        synchronized (this) {
            joinedGroups.add(groupID);
        }
        if (callback != null) callback.onSuccess();
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    synchronized V2TIMConversation conversation(String conversationID, boolean create) {
        V2TIMConversation conversation = conversations.get(conversationID);
        if (conversation == null && create) {
            conversation = new V2TIMConversation(conversationID);
            conversations.put(conversationID, conversation);
        }
        return conversation;
    }

    synchronized List<V2TIMConversation> conversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** The IM server's send from an administrator account, as a backend sends through the IM REST API: a C2C custom
     *  message from `from` to `to`, which this client receives when `to` is the signed-in user, or as its own sent
     *  message (synced to the sender's device) when `from` is. */
    public void serverSend(String from, String to, byte[] data) {
        boolean mine = from != null && from.equals(loginUser);
        if (!mine && (to == null || !to.equals(loginUser))) return;
        V2TIMMessage msg = getMessageManager().createCustomMessage(data);
        msg.sender = from;
        msg.userID = mine ? to : from;
        msg.nickName = null;
        msg.faceUrl = null;
        msg.self = mine;
        msg.read = mine;
        deliver(msg);
    }

    /** The IM server's send to a group, as a backend sends through the IM REST API in a member's name: a custom message
     *  from `from` (nick `nick`) in group `groupID`, which this client receives (its own ones too: this device did not
     *  send them) when the signed-in user is one of `members`, or whoever is signed in when `members` is null. */
    public void serverSendGroup(String from, String groupID, String nick, java.util.Collection<String> members, byte[] data) {
        serverSendGroup(from, groupID, nick, members, getMessageManager().createCustomMessage(data));
    }

    /** The same with a text message. */
    public void serverSendGroupText(String from, String groupID, String nick, java.util.Collection<String> members, String text) {
        serverSendGroup(from, groupID, nick, members, getMessageManager().createTextMessage(text));
    }

    private void serverSendGroup(String from, String groupID, String nick, java.util.Collection<String> members, V2TIMMessage msg) {
        if (loginUser == null || members != null && !members.contains(loginUser)) return;
        msg.sender = from;
        msg.nickName = nick;
        msg.groupID = groupID;
        msg.self = from.equals(loginUser);
        msg.read = msg.self;
        deliver(msg, true);
    }

    void deliver(V2TIMMessage msg) {
        deliver(msg, false);
    }

    /** Stores a message in its conversation and hands it to the registered listeners. */
    void deliver(V2TIMMessage msg, boolean fromServer) {
        String id = V2TIMConversation.idOf(msg.userID, msg.groupID);
        boolean isNew = conversation(id, false) == null;
        V2TIMConversation conversation = conversation(id, true);
        synchronized (this) {
            conversation.messages.add(msg);
            if (!msg.isExcludedFromLastMessage()) conversation.lastMessage = msg;
            if (!msg.self && !msg.read) conversation.unreadCount++;
            // a C2C conversation shows the peer's profile nick, which its messages carry
            if (!msg.self && msg.groupID == null && msg.nickName != null) conversation.showName = msg.nickName;
        }
        V2TIMUserInfo user = new V2TIMUserInfo();
        user.userID = msg.sender;
        user.nickName = msg.nickName;
        user.faceUrl = msg.faceUrl;
        V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo();
        member.userID = msg.sender;
        member.nickName = msg.nickName;
        member.friendRemark = msg.friendRemark;
        member.faceUrl = msg.faceUrl;
        // as the SDK does: one's own group message is not handed back; listeners are called on the main thread
        boolean heard = fromServer || !(msg.self && msg.groupID != null);
        onMain(() -> {
            if (heard) notifyListeners(msg, user, member);
            getConversationManager().notifyChanged(conversation, isNew);
        });
    }

    static void onMain(Runnable r) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) r.run();
        else new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }

    private void notifyListeners(V2TIMMessage msg, V2TIMUserInfo user, V2TIMGroupMemberInfo member) {
        for (V2TIMSimpleMsgListener l : simpleListeners) {
            if (msg.groupID == null) {
                if (msg.getTextElem() != null) l.onRecvC2CTextMessage(msg.msgID, user, msg.getTextElem().getText());
                if (msg.getCustomElem() != null) l.onRecvC2CCustomMessage(msg.msgID, user, msg.getCustomElem().getData());
            } else {
                if (msg.getTextElem() != null) l.onRecvGroupTextMessage(msg.msgID, msg.groupID, member, msg.getTextElem().getText());
                if (msg.getCustomElem() != null) l.onRecvGroupCustomMessage(msg.msgID, msg.groupID, member, msg.getCustomElem().getData());
            }
        }
        getMessageManager().notifyNew(msg);
    }
}
