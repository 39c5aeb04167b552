/*
 * Plain data holder with one getter and setter per field and no checks, so unset strings read as
 * null and numbers as 0.
 */
package zyxd.fish.live.bean;

/** A system message parsed from its custom IM data (type and body fields). */
public class NewSystemMsg {
    /**
     * Kept as text; match kinds with equals rather than ==.
     */
    private String type;
    private String desc;
    /**
     * Stored separately from imgUrl; nothing here ties the two together.
     */
    private String imgJumpUrl;
    private String imgUrl;
    private String msgId;
    private int random;
    /**
     * A long, so values past the int range fit.
     */
    private long timeStamp;
    /**
     * An int flag; no range is enforced here.
     */
    private int unReadState;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getImgJumpUrl() { return imgJumpUrl; }
    public void setImgJumpUrl(String imgJumpUrl) { this.imgJumpUrl = imgJumpUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public int getRandom() { return random; }
    public void setRandom(int random) { this.random = random; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public int getUnReadState() { return unReadState; }
    public void setUnReadState(int unReadState) { this.unReadState = unReadState; }
}
