// Stand-in for the LiteAV live SDK (com.tencent.live2.V2TXLivePusher): the live pusher interface.
package com.tencent.live2;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Declares only some of the SDK pusher's methods; the real interface has many more.
 */
public interface V2TXLivePusher {
    int setRenderView(TXCloudVideoView view);

    int setObserver(V2TXLivePusherObserver observer);

    int setVideoQuality(V2TXLiveDef.V2TXLiveVideoEncoderParam param);

    int setEncoderMirror(boolean mirror);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int stopVirtualCamera();

    int startMicrophone();

    int startPush(String url);

    int stopPush();

    int enableCustomVideoProcess(boolean enable, V2TXLiveDef.V2TXLivePixelFormat pixelFormat, V2TXLiveDef.V2TXLiveBufferType bufferType);

    TXDeviceManager getDeviceManager();
}
