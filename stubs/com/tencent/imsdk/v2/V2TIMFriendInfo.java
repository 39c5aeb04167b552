// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): friend entry.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final String userID;
    private String friendRemark;

    V2TIMFriendInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }
}
