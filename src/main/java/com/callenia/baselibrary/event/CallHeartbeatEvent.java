/*
 * Event object holding one IdT value, given at construction and replaceable through setIdT.
 */
package com.callenia.baselibrary.event;

import com.callenia.baselibrary.bean.IdT;

public class CallHeartbeatEvent {
    private IdT idT;

    public CallHeartbeatEvent(IdT idT) {
        this.idT = idT;
    }

    public IdT getIdT() {
        return idT;
    }

    public void setIdT(IdT idT) {
        this.idT = idT;
    }
}
