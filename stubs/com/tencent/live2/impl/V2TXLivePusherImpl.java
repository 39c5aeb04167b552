// Stand-in for the LiteAV live SDK (com.tencent.live2.impl.V2TXLivePusherImpl): keeps camera, microphone and push
// state and reports push status to the observer; captures and draws nothing.
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePusherImpl implements V2TXLivePusher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private final V2TXLiveDef.V2TXLiveMode mode;
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveVideoEncoderParam videoQuality;
    private boolean mirror;
    private boolean camera;
    private boolean virtualCamera;
    private boolean microphone;
    private boolean customProcess;
    private String url;

    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
        this.mode = mode;
    }

    private void status(V2TXLiveDef.V2TXLivePushStatus status) {
        handler.post(() -> {
            if (observer != null) observer.onPushStatusUpdate(status, status.name(), new Bundle());
        });
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param) {
        // Only stored; nothing here encodes video, so the quality and mirror settings change no
        // output.
        videoQuality = param;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int setEncoderMirror(boolean mirror) {
        this.mirror = mirror;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        // Opens no camera, so onProcessVideoFrame is never called; with custom processing already
        // enabled, only the GL-context-created callback is posted.
        camera = true;
        deviceManager.setFrontCamera(frontCamera);
        if (customProcess) {
            handler.post(() -> {
                if (observer != null) observer.onGLContextCreated();
            });
        }
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopCamera() {
        if (camera && customProcess && observer != null) observer.onGLContextDestroyed();
        camera = false;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopVirtualCamera() {
        virtualCamera = false;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startMicrophone() {
        microphone = true;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int startPush(String url) {
        if (url == null || url.isEmpty()) return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_ERROR_INVALID_PARAMETER;
        this.url = url;
        // Posts connecting and then success at once, without contacting the URL as the SDK does,
        // so a push never fails here.
        status(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting);
        status(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess);
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int stopPush() {
        if (url != null) status(V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected);
        url = null;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType) {
        customProcess = enable;
        return V2TXLiveDef.V2TXLiveCode.V2TXLIVE_OK;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

}
