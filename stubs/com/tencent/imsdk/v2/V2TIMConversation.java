// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): a C2C or group conversation kept in memory by V2TIMManager.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String userID;
    private final String groupID;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;
    final List<V2TIMMessage> messages = new ArrayList<>();
    private final List<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>();
    private final List<String> conversationGroupList = new ArrayList<>();

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
        this.type = conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
        String id = conversationID.substring(conversationID.indexOf('_') + 1);
        this.userID = type == V2TIM_C2C ? id : null;
        this.groupID = type == V2TIM_GROUP ? id : null;
        this.showName = id;
    }

    static String idOf(String userID, String groupID) {
        return groupID != null && !groupID.isEmpty() ? "group_" + groupID : "c2c_" + userID;
    }

    long orderKey() {
        return lastMessage == null ? 0 : lastMessage.getTimestamp();
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** As the SDK: a C2C conversation shows the remark the signed-in user gave the peer, else the peer's nick. */
    public String getShowName() {
        String remark = userID == null ? null : V2TIMManager.getFriendshipManager().remarkOf(userID);
        return remark == null || remark.isEmpty() ? showName : remark;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return groupAtInfoList;
    }

    /** The names of the conversation groups this conversation was put in (none are made here). */
    public List<String> getConversationGroupList() {
        return conversationGroupList;
    }

    public boolean isPinned() {
        return pinned;
    }
}
