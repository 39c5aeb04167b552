/*
 * Holds the app-wide call flags and wraps the IM conversation manager for pinning, marking as read
 * and deleting conversations. The flags are plain static fields that recycle sets back to their
 * defaults. Each conversation call passes a null callback, so its outcome is not reported back
 * here.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

/** The app's IM state (call in progress, call type) and conversation operations. */
public class IMAgent {
    public static boolean isCalling = false;
    /** 0 none, 2 video call. */
    public static int callingType = 0;

    public static void recycle() {
        isCalling = false;
        callingType = 0;
    }

    public static void setPinned(IMConversation conversation) {
        if (conversation == null || conversation.getConversation() == null) return;
        // Toggles the pin: the current isPinned value is negated, so a pinned conversation is
        // unpinned and an unpinned one is pinned.
        V2TIMManager.getConversationManager().pinConversation(
                conversation.getConversation().getConversationID(), !conversation.isPinned(), null);
    }

    public static void setAllRead() {
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount("", 0, 0, null);
    }

    /** type 1: a C2C conversation, otherwise a group one. */
    public static void setRead(String id, int type) {
        // For example, id "42" with type 1 gives "c2c_42", and any other type gives "group_42".
        String conversationId = (type == 1 ? "c2c_" : "group_") + id;
        V2TIMManager.getConversationManager().cleanConversationUnreadMessageCount(conversationId, 0, 0, null);
    }

    public static void deleteConversation(IMConversation conversation) {
        if (conversation == null || conversation.getConversation() == null) return;
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversation().getConversationID(), null);
    }

    public static void deleteConversation(List<IMConversation> list) {
        List<String> ids = new ArrayList<>();
        for (IMConversation conversation : list) {
            if (conversation.getConversation() != null) ids.add(conversation.getConversation().getConversationID());
        }
        // Rows without an IM conversation are skipped, and when none remain no delete request is
        // sent.
        if (!ids.isEmpty()) V2TIMManager.getConversationManager().deleteConversationList(ids, true, null);
    }
}
