package com.tencent.imsdk.v2;

/** Test side of the IM stand-in: an empty store, and a message that another user sends. */
public final class ImPeer {
    private ImPeer() {}

    public static void reset() {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager.getInstance().conversations.clear();
        }
    }

    /** A message from userId arriving in the C2C conversation with that user (sent secondsAgo). */
    public static void receive(String userId, V2TIMMessage msg, long secondsAgo) {
        msg.sender = userId;
        msg.userID = userId;
        msg.self = false;
        msg.read = false;
        msg.timestamp = System.currentTimeMillis() / 1000 - secondsAgo;
        V2TIMManager.getInstance().deliver(msg);
    }

    /** A message from userId (shown as nickName) arriving in the IM group groupId. */
    public static void inGroup(String groupId, String userId, String nickName, V2TIMMessage msg) {
        msg.sender = userId;
        msg.nickName = nickName;
        msg.groupID = groupId;
        msg.userID = null;
        msg.self = false;
        msg.read = false;
        V2TIMManager.getInstance().deliver(msg);
    }
}
