package zyxd.fish.live.imlib.base;

/** A call signalling message, sent as JSON: who asks, the business id and the action. */
public class CallModel {
    public String requestUser;
    public String businessID;
    public int action;
}
