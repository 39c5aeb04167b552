// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): lists the groups that have a conversation in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> groups = new ArrayList<>();
        for (V2TIMConversation c : V2TIMManager.getInstance().conversationList()) {
            if (c.getGroupID() == null) continue;
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(c.getGroupID());
            info.setFaceUrl(c.getFaceUrl());
            groups.add(info);
        }
        callback.onSuccess(groups);
    }
}
