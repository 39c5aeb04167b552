// Stand-in for the Tencent Chat SDK internals (com.tencent.imsdk.message): a message as its list of elements.
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();
    private final long timestamp;

    public Message(long timestamp, List<MessageBaseElement> elements) {
        this.timestamp = timestamp;
        this.elements.addAll(elements);
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
