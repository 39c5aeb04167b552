/*
 * Holds three integer click and confession states for a chat notification message, and implements
 * both Serializable and Parcelable. Only getters and setters touch the fields.
 */
package com.callenia.baselibrary.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 云信通知消息扩展参数
 */
@SuppressLint("ParcelCreator")
public class IMCloudInfo implements Serializable, Parcelable {

    private int confessionsStatus;
    private int receiverClickState;
    private int senderClickState;

    /**
     * The confession accessors read and write the field confessionsStatus, so the naming differs
     * but only that one field is involved.
     */
    public int getConfessionState() {
        return confessionsStatus;
    }

    public void setConfessionState(int confessionState) {
        this.confessionsStatus = confessionState;
    }

    public int getReceiverClickState() {
        return receiverClickState;
    }

    public void setReceiverClickState(int receiverClickState) {
        this.receiverClickState = receiverClickState;
    }

    public int getSenderClickState() {
        return senderClickState;
    }

    public void setSenderClickState(int senderClickState) {
        this.senderClickState = senderClickState;
    }


    /**
     * Returning 0 tells Android that the parcel content holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
