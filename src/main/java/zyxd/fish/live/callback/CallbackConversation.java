/*
 * One abstract method, so callers can pass a lambda.
 */
package zyxd.fish.live.callback;

import com.tencent.imsdk.conversation.IMConversation;

import java.util.List;

/**
 * Receives the loaded conversations.
 */
public interface CallbackConversation {
    void onCallback(List<IMConversation> list);
}
