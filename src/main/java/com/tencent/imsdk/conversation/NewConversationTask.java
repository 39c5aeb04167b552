package com.tencent.imsdk.conversation;

import android.os.Looper;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * Loads the C2C conversation list. Peer-last: the other side wrote last (people who want to know you);
 * self-last: I wrote last and got no reply (people you want to know). The results also fill
 * ConversationDataHelper's caches.
 */
public class NewConversationTask {
    private static final int PAGE = 100;

    public static List<IMConversation> getConversationList() {
        List<IMConversation> list = new ArrayList<>();
        long[] next = {0};
        boolean[] finished = {false};
        do {
            CountDownLatch latch = new CountDownLatch(1);
            V2TIMManager.getConversationManager().getConversationList(next[0], PAGE, new V2TIMValueCallback<V2TIMConversationResult>() {
                @Override
                public void onSuccess(V2TIMConversationResult result) {
                    for (V2TIMConversation c : result.getConversationList()) {
                        if (c.getType() == V2TIMConversation.V2TIM_C2C) list.add(new IMConversation(c));
                    }
                    next[0] = result.getNextSeq();
                    finished[0] = result.isFinished();
                    latch.countDown();
                }

                @Override
                public void onError(int code, String desc) {
                    finished[0] = true;
                    latch.countDown();
                }
            });
            try {
                // The SDK answers on the main thread, so waiting there would never end.
                if (Looper.myLooper() != Looper.getMainLooper()) latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        } while (!finished[0] && next[0] > 0);
        ConversationDataHelper.Companion.setCacheData(list);
        return list;
    }

    /** Conversations whose last message came from the other side; those already in exclude are left out. */
    public static List<IMConversation> getPeerLastConversationList(List<IMConversation> exclude) {
        List<IMConversation> list = filter(exclude, false);
        ConversationDataHelper.Companion.setPeerLastCacheData(list);
        return list;
    }

    /** Conversations whose last message is my own; those already in exclude are left out. */
    public static List<IMConversation> getSelfLastConversationList(List<IMConversation> exclude) {
        List<IMConversation> list = filter(exclude, true);
        ConversationDataHelper.Companion.setSelfLastCacheData(list);
        return list;
    }

    private static List<IMConversation> filter(List<IMConversation> exclude, boolean selfLast) {
        Set<String> skip = new HashSet<>();
        if (exclude != null) {
            for (IMConversation c : exclude) skip.add(c.getC2cUserID());
        }
        List<IMConversation> list = new ArrayList<>();
        for (IMConversation c : getConversationList()) {
            V2TIMMessage last = c.getLastMessage();
            if (last == null || last.isSelf() != selfLast || skip.contains(c.getC2cUserID())) continue;
            list.add(c);
        }
        return list;
    }

    public static void loginOut() {
        ConversationDataHelper.Companion.clear();
    }
}
