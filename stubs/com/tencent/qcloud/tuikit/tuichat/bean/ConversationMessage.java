// Stand-in for the app's TUIKit fork (ConversationMessage): a message whose row in the list is to be refreshed.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

public class ConversationMessage {
    private V2TIMMessage message;

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }
}
