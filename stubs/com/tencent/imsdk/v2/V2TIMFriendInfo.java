// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): friend entry.
package com.tencent.imsdk.v2;

/**
 * Keeps only the user id and remark.
 */
public class V2TIMFriendInfo {
    private String userID;
    private String friendRemark;

    public V2TIMFriendInfo() {
    }

    V2TIMFriendInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
}
