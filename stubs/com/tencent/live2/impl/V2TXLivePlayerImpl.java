// Stand-in for the LiteAV live SDK (com.tencent.live2.impl.V2TXLivePlayerImpl): keeps play state and reports the
// connection to the observer; draws nothing.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private String url;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startLivePlay(String url) {
        if (url == null || url.isEmpty()) return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER;
        this.url = url;
        // Reports onConnected on the main thread without opening any stream, unlike the SDK; the
        // url check drops the report if stopPlay or another start came first.
        handler.post(() -> {
            if (observer != null && url.equals(this.url)) observer.onConnected(this, new Bundle());
        });
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

}
