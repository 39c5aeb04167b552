package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;

import androidx.annotation.NonNull;

/** Row of the newer message kinds, which are bound by their message type (IMNChatMsgType). */
public class IMLoadHolder extends IMNChatMsgBaseHolder {
    private final int msgType;

    public IMLoadHolder(@NonNull View itemView, int msgType) {
        super(itemView);
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }
}
