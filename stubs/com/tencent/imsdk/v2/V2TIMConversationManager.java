// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): conversation list, pinning, deletion and unread counts in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    void notifyChanged(V2TIMConversation conversation, boolean isNew) {
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        for (V2TIMConversationListener l : listeners) {
            if (isNew) l.onNewConversation(list);
            else l.onConversationChanged(list);
        }
        notifyUnread();
    }

    private void notifyUnread() {
        long total = 0;
        for (V2TIMConversation c : V2TIMManager.getInstance().conversationList()) total += c.unreadCount;
        for (V2TIMConversationListener l : listeners) l.onTotalUnreadMessageCountChanged(total);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        callback.onSuccess(V2TIMManager.getInstance().conversation(conversationID, true));
    }

    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> result = new ArrayList<>();
        for (String id : conversationIDList) {
            V2TIMConversation c = V2TIMManager.getInstance().conversation(id, false);
            if (c != null) result.add(c);
        }
        callback.onSuccess(result);
    }

    /** Pinned first, then by last message time, newest first; nextSeq is the index of the next page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = V2TIMManager.getInstance().conversationList();
        Collections.sort(all, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey(), a.orderKey()));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation c = V2TIMManager.getInstance().conversation(conversationID, false);
        if (c == null) {
            if (callback != null) callback.onError(6004, "conversation not found");
            return;
        }
        c.pinned = isPinned;
        if (callback != null) callback.onSuccess();
        notifyChanged(c, false);
    }

    private boolean remove(String conversationID) {
        synchronized (V2TIMManager.getInstance()) {
            return V2TIMManager.getInstance().conversations.remove(conversationID) != null;
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        remove(conversationID);
        if (callback != null) callback.onSuccess();
        for (V2TIMConversationListener l : listeners) l.onConversationDeleted(Collections.singletonList(conversationID));
        notifyUnread();
    }

    /**
     * clearMessage is ignored: removing a conversation drops its stored messages either way, while
     * the SDK keeps the message history when it is false.
     */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (String id : conversationIDList) {
            boolean ok = remove(id);
            if (ok) deleted.add(id);
            results.add(new V2TIMConversationOperationResult(id, ok ? 0 : 6004));
        }
        if (callback != null) callback.onSuccess(results);
        for (V2TIMConversationListener l : listeners) l.onConversationDeleted(deleted);
        notifyUnread();
    }

    /** Marks messages up to cleanTimestamp (seconds, 0 = all) read; an empty id clears every conversation. */
    public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
        List<V2TIMConversation> targets = new ArrayList<>();
        if (conversationID == null || conversationID.isEmpty()) {
            targets.addAll(V2TIMManager.getInstance().conversationList());
        } else {
            V2TIMConversation c = V2TIMManager.getInstance().conversation(conversationID, false);
            if (c != null) targets.add(c);
        }
        for (V2TIMConversation c : targets) {
            int unread = 0;
            synchronized (V2TIMManager.getInstance()) {
                for (V2TIMMessage m : c.messages) {
                    if (cleanTimestamp == 0 || m.timestamp <= cleanTimestamp) m.read = true;
                    if (!m.self && !m.read) unread++;
                }
                c.unreadCount = unread;
            }
        }
        if (callback != null) callback.onSuccess();
        for (V2TIMConversation c : targets) {
            for (V2TIMConversationListener l : listeners) l.onConversationChanged(Collections.singletonList(c));
        }
        notifyUnread();
    }
}
