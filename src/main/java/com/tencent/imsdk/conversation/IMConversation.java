/*
 * Wraps an IM conversation for the list and adds a check flag for rows marked to delete. The
 * derived getters read the wrapped conversation and fall back when it is absent. The C2C getters
 * return an empty string for a missing conversation or field, the unread count is 0, the last
 * message is null and pinned is false.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

/** The app's row of the conversation list: an IM conversation plus the batch-clean check mark. */
public class IMConversation {
    private V2TIMConversation conversation;
    /**
     * False for a new row; only setCheckDelete changes it, and replacing the wrapped conversation
     * leaves it as it was.
     */
    private boolean checkDelete;

    public IMConversation() {
    }

    public IMConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public V2TIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public boolean isCheckDelete() {
        return checkDelete;
    }

    public void setCheckDelete(boolean checkDelete) {
        this.checkDelete = checkDelete;
    }

    public String getC2cUserID() {
        return conversation == null || conversation.getUserID() == null ? "" : conversation.getUserID();
    }

    public String getC2cNickname() {
        return conversation == null || conversation.getShowName() == null ? "" : conversation.getShowName();
    }

    public String getC2cFaceUrl() {
        return conversation == null || conversation.getFaceUrl() == null ? "" : conversation.getFaceUrl();
    }

    public int getUnreadCount() {
        return conversation == null ? 0 : conversation.getUnreadCount();
    }

    /**
     * Returns exactly the value of getUnreadCount.
     */
    public int getUnreadMessageCount() {
        return getUnreadCount();
    }

    public V2TIMMessage getLastMessage() {
        return conversation == null ? null : conversation.getLastMessage();
    }

    public boolean isPinned() {
        return conversation != null && conversation.isPinned();
    }
}
