// Stand-in for the Tencent Chat SDK internals (com.tencent.imsdk.conversation.Conversation): a C2C conversation.
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

/**
 * Each field is set once in the constructor and only read after.
 */
public class Conversation {
    private final String c2cUserID;
    private final String c2cNickname;
    private final String c2cFaceUrl;
    private final Message lastMessage;

    public Conversation(String c2cUserID, String c2cNickname, String c2cFaceUrl, Message lastMessage) {
        this.c2cUserID = c2cUserID;
        this.c2cNickname = c2cNickname;
        this.c2cFaceUrl = c2cFaceUrl;
        this.lastMessage = lastMessage;
    }

    public String getC2cUserID() {
        return c2cUserID;
    }

    public String getC2cNickname() {
        return c2cNickname;
    }

    public String getC2cFaceUrl() {
        return c2cFaceUrl;
    }

    public Message getLastMessage() {
        return lastMessage;
    }
}
