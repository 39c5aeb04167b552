/*
 * Mutable Java bean holding one Tencent IM message through a getter and setter; the message starts
 * null.
 */
package com.callenia.baselibrary.event;

import com.tencent.imsdk.v2.V2TIMMessage;

public class IMessageEvent {
    private V2TIMMessage message;

    public V2TIMMessage getMessage() {
        return message;
    }

    public void setMessage(V2TIMMessage message) {
        this.message = message;
    }
}
