// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): conversation list listener.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Every callback is empty; subclasses override only those they need.
 */
public abstract class V2TIMConversationListener {
    public void onSyncServerStart() {
    }

    public void onSyncServerFinish() {
    }

    public void onSyncServerFailed() {
    }

    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onConversationDeleted(List<String> conversationIDList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }

    public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
    }
}
