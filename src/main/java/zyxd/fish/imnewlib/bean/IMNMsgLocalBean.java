package zyxd.fish.imnewlib.bean;

import com.callenia.baselibrary.bean.impageinfo;

/** What the chat page keeps in a message's local custom data: its parsed type, shown text and the chat user's info. */
public class IMNMsgLocalBean {
    private int msgType;
    private String extra;
    private long timeStamp;
    private impageinfo userInfo;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public impageinfo getUserInfo() {
        return userInfo;
    }
}
