// Stand-in for the LiteAV live SDK (com.tencent.live2.V2TXLivePlayerObserver): player events.
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePlayerObserver {
    public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
    }

    public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
    }
}
