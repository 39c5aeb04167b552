package zyxd.fish.imnewlib.bean;

import com.callenia.baselibrary.bean.Gift;
import com.callenia.baselibrary.bean.Gold;

/** Payload of a gift message sent in chat (businessID "chatGift", action 8). */
public class IMNCallModel {
    public String businessID;
    public int action;
    public int callType;
    public int duration;
    public int roomId;
    public String requestUser;
    public String videoGift;
    public Gift gift;
    public Gold gold;
}
