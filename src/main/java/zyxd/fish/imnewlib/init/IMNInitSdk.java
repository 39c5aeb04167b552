package zyxd.fish.imnewlib.init;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

/** The IM message manager the chat page listens on. */
public class IMNInitSdk {

    public static V2TIMMessageManager getReceiveNewMsgHelper() {
        return V2TIMManager.getMessageManager();
    }

    /** The chat page's own listeners are removed by their holders; no SDK-wide one is kept here. */
    public static void releaseReceiverListener() {
    }
}
