// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): options of getHistoryMessageList.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    int count = 20;
    int getType;
    V2TIMMessage lastMsg;
    String userID;
    String groupID;

    public void setCount(int count) {
        this.count = count;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
