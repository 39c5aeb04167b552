/*
 * Event object holding one AnswerHeartRsp, given at construction and replaceable through setData.
 */
package com.callenia.baselibrary.event;

import com.callenia.baselibrary.bean.AnswerHeartRsp;

public class AnswerHeartbeatEvent {
    private AnswerHeartRsp data;

    public AnswerHeartbeatEvent(AnswerHeartRsp data) {
        this.data = data;
    }

    public AnswerHeartRsp getData() {
        return data;
    }

    public void setData(AnswerHeartRsp data) {
        this.data = data;
    }
}
