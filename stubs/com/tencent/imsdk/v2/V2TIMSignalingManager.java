// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): signalling; an invitation goes to the registered listeners.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMSignalingManager {
    private final List<V2TIMSignalingListener> listeners = new CopyOnWriteArrayList<>();

    public void addSignalingListener(V2TIMSignalingListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        String inviteID = UUID.randomUUID().toString();
        if (callback != null) callback.onSuccess();
        String inviter = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMSignalingListener l : listeners) {
            l.onReceiveNewInvitation(inviteID, inviter, "", Collections.singletonList(invitee), data);
        }
        return inviteID;
    }
}
