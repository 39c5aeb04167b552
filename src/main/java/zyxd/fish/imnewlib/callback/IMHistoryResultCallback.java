package zyxd.fish.imnewlib.callback;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/** Receives the chat's whole message list each time it loads or changes. */
public interface IMHistoryResultCallback {
    void historyMsg(List<V2TIMMessage> list, boolean scrollToFirst);
}
