package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Test side of the IM stand-in: an empty store, and what another user's client sends or receives. */
public final class ImPeer {
    private ImPeer() {}

    public static void reset() {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager.getInstance().conversations.clear();
        }
        V2TIMManager.getSignalingManager().invitations.clear();
    }

    /** A message from userId arriving in the C2C conversation with that user (sent secondsAgo). */
    public static void receive(String userId, V2TIMMessage msg, long secondsAgo) {
        receive(userId, null, msg, secondsAgo);
    }

    /** The same, from a user whose IM profile carries the nick. */
    public static void receive(String userId, String nick, V2TIMMessage msg, long secondsAgo) {
        msg.timestamp = System.currentTimeMillis() / 1000 - secondsAgo;
        deliver(msg, userId, nick, userId, null);
    }

    /** userId's client invites invitee; gives the invitation id. */
    public static String invite(String userId, String invitee, String data) {
        return V2TIMManager.getSignalingManager().open(userId, invitee, data).id;
    }

    /** The ids of the invitations to invitee that are still open. */
    public static List<String> invitations(String invitee) {
        List<String> out = new ArrayList<>();
        for (V2TIMSignalingManager.Invitation i : V2TIMManager.getSignalingManager().invitations.values()) {
            if (i.invitee.equals(invitee) && i.state.equals("invited")) out.add(i.id);
        }
        return out;
    }

    /** The state of an invitation: invited, accepted, rejected or cancelled. */
    public static String state(String inviteID) {
        return V2TIMManager.getSignalingManager().invitations.get(inviteID).state;
    }

    /** Whether a client in another process (V2TIMSignalingManager.serve) has user signed in. */
    public static boolean online(String user) {
        return V2TIMManager.getSignalingManager().clients.containsValue(user);
    }

    /** The invitee's client accepts or rejects. */
    public static void answer(String inviteID, boolean accept) {
        V2TIMManager.getSignalingManager().answer(inviteID, accept ? "accepted" : "rejected", "", null);
    }

    /** A message from userId (shown as nickName) arriving in the IM group groupId. */
    public static void inGroup(String groupId, String userId, String nickName, V2TIMMessage msg) {
        deliver(msg, userId, nickName, null, groupId);
    }

    /** Another user's unread message, into the C2C conversation userID or the group groupID. */
    private static void deliver(V2TIMMessage msg, String sender, String nick, String userID, String groupID) {
        msg.sender = sender;
        msg.nickName = nick;
        msg.userID = userID;
        msg.groupID = groupID;
        msg.self = false;
        msg.read = false;
        V2TIMManager.getInstance().deliver(msg);
    }
}
