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
        receive(userId, null, msg, secondsAgo);
    }

    /** The same, from a user whose IM profile carries the nick. */
    public static void receive(String userId, String nick, V2TIMMessage msg, long secondsAgo) {
        msg.nickName = nick;
        msg.sender = userId;
        msg.userID = userId;
        msg.self = false;
        msg.read = false;
        msg.timestamp = System.currentTimeMillis() / 1000 - secondsAgo;
        V2TIMManager.getInstance().deliver(msg);
    }
}
