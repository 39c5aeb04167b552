// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): friend lookups and the remarks each signed-in user set.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMFriendshipManager {
    /** Remarks by the signed-in user and the user they name ("me/other"). */
    private final Map<String, String> remarks = new HashMap<>();

    public synchronized void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMFriendInfo info = new V2TIMFriendInfo(id);
            info.setFriendRemark(remarks.get(V2TIMManager.getInstance().getLoginUser() + "/" + id));
            results.add(new V2TIMFriendInfoResult(info));
        }
        callback.onSuccess(results);
    }

    /** Keeps the remark the signed-in user gives a user; without a login it fails. */
    public synchronized void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null || info.getUserID() == null) {
            if (callback != null) callback.onError(6014, "not logged in or no user");
            return;
        }
        remarks.put(me + "/" + info.getUserID(), info.getFriendRemark());
        if (callback != null) callback.onSuccess();
        // as the SDK does: the conversation with that user changes its shown name
        V2TIMConversation c = V2TIMManager.getInstance().conversation(V2TIMConversation.idOf(info.getUserID(), null), false);
        if (c != null) V2TIMManager.onMain(() -> V2TIMManager.getConversationManager().notifyChanged(c, false));
    }

    /** The remark the signed-in user gave [id], or null. */
    synchronized String remarkOf(String id) {
        return remarks.get(V2TIMManager.getInstance().getLoginUser() + "/" + id);
    }
}
