// Stand-in for the LiteAV live SDK (com.tencent.live2.V2TXLiveDef): enums, codes and frame types.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveMode { TXLiveMode_RTMP, TXLiveMode_RTC }

    public enum V2TXLivePixelFormat { V2TXLivePixelFormatUnknown, V2TXLivePixelFormatI420, V2TXLivePixelFormatTexture2D }

    public enum V2TXLiveBufferType { V2TXLiveBufferTypeUnknown, V2TXLiveBufferTypeByteBuffer, V2TXLiveBufferTypeByteArray, V2TXLiveBufferTypeTexture }

    /**
     * Only three resolutions are declared here; the SDK enum lists more.
     */
    public enum V2TXLiveVideoResolution { V2TXLiveVideoResolution640x360, V2TXLiveVideoResolution640x480, V2TXLiveVideoResolution1280x720 }

    public enum V2TXLivePushStatus { V2TXLivePushStatusDisconnected, V2TXLivePushStatusConnecting, V2TXLivePushStatusConnectSuccess, V2TXLivePushStatusReconnecting }

    /**
     * Only some of the SDK's result codes are declared here.
     */
    public static class V2TXLiveCode {
        public static final int V2TXLIVE_OK = 0;
        public static final int V2TXLIVE_ERROR_FAILED = -1;
        public static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
        public static final int V2TXLIVE_ERROR_DISCONNECTED = -8;
    }

    public static class V2TXLiveVideoEncoderParam {
        public V2TXLiveVideoResolution videoResolution;

        public V2TXLiveVideoEncoderParam(V2TXLiveVideoResolution resolution) {
            videoResolution = resolution;
        }
    }

    public static class V2TXLiveTexture {
        public int textureId;
    }

    public static class V2TXLiveVideoFrame {
        public V2TXLiveTexture texture = new V2TXLiveTexture();
        public int width;
        public int height;
    }
}
