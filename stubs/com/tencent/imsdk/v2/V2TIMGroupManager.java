// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): lists the joined groups and those with a conversation in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class V2TIMGroupManager {
    /**
     * Also lists any group that has a stored conversation, joined or not; the SDK lists joined
     * groups only.
     */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> groups = new ArrayList<>();
        Set<String> ids = new LinkedHashSet<>();
        for (V2TIMConversation c : V2TIMManager.getInstance().conversationList()) {
            if (c.getGroupID() == null) continue;
            ids.add(c.getGroupID());
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(c.getGroupID());
            info.setFaceUrl(c.getFaceUrl());
            groups.add(info);
        }
        synchronized (V2TIMManager.getInstance()) {
            for (String id : V2TIMManager.getInstance().joinedGroups) {
                if (!ids.add(id)) continue;
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setGroupID(id);
                groups.add(info);
            }
        }
        callback.onSuccess(groups);
    }
}
