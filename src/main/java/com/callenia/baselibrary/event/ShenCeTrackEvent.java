/*
 * Mutable Java bean grouping a ShenCeTrackType, a connect flag and a reason string behind plain
 * getters and setters; type and reason start null and connect starts false.
 */
package com.callenia.baselibrary.event;

public class ShenCeTrackEvent {
    private ShenCeTrackType type;
    private boolean connect;
    private String reason;

    public ShenCeTrackType getType() {
        return type;
    }

    public void setType(ShenCeTrackType type) {
        this.type = type;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
