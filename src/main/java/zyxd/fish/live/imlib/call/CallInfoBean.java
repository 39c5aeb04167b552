/*
 * Holds one parsed call invitation as immutable values, set once by the constructor. The parser
 * passes 0 or an empty string for any key the JSON lacks.
 */
package zyxd.fish.live.imlib.call;

/** What a call invitation's data says: command, call type, discount, start time, talk time and room. */
public class CallInfoBean {
    private final String cmd;
    private final int callType;
    private final int discountType;
    private final long startCallTime;
    private final int talkTime;
    /**
     * The room id kept as a string, as read from room_id.
     */
    private final String roomIdStr;

    public CallInfoBean(String cmd, int callType, int discountType, long startCallTime, int talkTime, String roomIdStr) {
        this.cmd = cmd;
        this.callType = callType;
        this.discountType = discountType;
        this.startCallTime = startCallTime;
        this.talkTime = talkTime;
        this.roomIdStr = roomIdStr;
    }

    public String getCmd() {
        return cmd;
    }

    public int getCallType() {
        return callType;
    }

    public int getDiscountType() {
        return discountType;
    }

    /**
     * Read as a long; 0 when start_call_time was absent.
     */
    public long getStartCallTime() {
        return startCallTime;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public String getRoomIdStr() {
        return roomIdStr;
    }
}
