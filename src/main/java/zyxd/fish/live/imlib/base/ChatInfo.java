package zyxd.fish.live.imlib.base;

import java.io.Serializable;

/** The chat to open: the peer's id and name; type 1 is a C2C chat. */
public class ChatInfo implements Serializable {
    private String id;
    private String chatName;
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
