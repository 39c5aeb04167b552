package zyxd.fish.imnewlib.callback;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;

/** The IM message listener that IMNewMsgHelper registers for the open chat. */
public class IMNReceiverMsgResult extends V2TIMAdvancedMsgListener {
}
