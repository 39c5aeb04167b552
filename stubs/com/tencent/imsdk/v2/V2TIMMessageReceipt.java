// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): read receipt of a message.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final V2TIMMessage message;

    V2TIMMessageReceipt(V2TIMMessage message) {
        this.message = message;
    }

    public String getUserID() {
        return message.getUserID();
    }

    public String getMsgID() {
        return message.getMsgID();
    }

    public long getTimestamp() {
        return message.getTimestamp();
    }

    public boolean isPeerRead() {
        return message.isPeerRead();
    }

    public String getGroupID() {
        return message.getGroupID();
    }

    public long getUnreadCount() {
        // Only 0 or 1 here, from the read flag, not unread members.
        return message.isRead() ? 0 : 1;
    }
}
