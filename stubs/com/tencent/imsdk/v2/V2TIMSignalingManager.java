// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): signalling. The server side keeps each invitation
// (inviter, invitee, data, state); an event goes to this client's listeners when it is addressed to the signed-in user.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();
    final Map<String, Invitation> invitations = new ConcurrentHashMap<>();

    /** One invitation as the signalling server holds it; state is invited, accepted, rejected or cancelled. */
    static final class Invitation {
        final String id, inviter, invitee, data;
        volatile String state = "invited";

        Invitation(String id, String inviter, String invitee, String data) {
            this.id = id;
            this.inviter = inviter;
            this.invitee = invitee;
            this.data = data;
        }
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        Invitation inv = open(V2TIMManager.getInstance().getLoginUser(), invitee, data);
        if (callback != null) callback.onSuccess();
        return inv.id;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, "accepted", data, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        answer(inviteID, "rejected", data, callback);
    }

    /** The inviter withdraws an invitation that is still open. */
    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        Invitation inv = invitations.get(inviteID == null ? "" : inviteID);
        if (inv == null || !inv.state.equals("invited")) {
            if (callback != null) callback.onError(8010, "invitation is not open");
            return;
        }
        inv.state = "cancelled";
        if (callback != null) callback.onSuccess();
        if (self(inv.invitee)) for (V2TIMSignalingListener l : listeners) l.onInvitationCancelled(inv.id, inv.inviter, data);
    }

    /** A new invitation at the server; the invitee's client hears of it when that is the signed-in user. */
    Invitation open(String inviter, String invitee, String data) {
        Invitation inv = new Invitation(UUID.randomUUID().toString(), inviter, invitee, data);
        invitations.put(inv.id, inv);
        if (self(invitee)) {
            for (V2TIMSignalingListener l : listeners) {
                l.onReceiveNewInvitation(inv.id, inviter, "", Collections.singletonList(invitee), data);
            }
        }
        return inv;
    }

    /** The invitee's answer; the inviter's client hears of it when that is the signed-in user. */
    void answer(String inviteID, String state, String data, V2TIMCallback callback) {
        Invitation inv = invitations.get(inviteID == null ? "" : inviteID);
        if (inv == null || !inv.state.equals("invited")) {
            if (callback != null) callback.onError(8010, "invitation is not open");
            return;
        }
        inv.state = state;
        if (callback != null) callback.onSuccess();
        if (!self(inv.inviter)) return;
        for (V2TIMSignalingListener l : listeners) {
            if (state.equals("accepted")) l.onInviteeAccepted(inv.id, inv.invitee, data);
            else l.onInviteeRejected(inv.id, inv.invitee, data);
        }
    }

    private static boolean self(String user) {
        return user != null && user.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
