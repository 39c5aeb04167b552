// Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloudDef): parameter types and constants.
package com.tencent.trtc;

/**
 * Declares only a few of the SDK's constants and fields; the real render parameters and video
 * frames carry more, such as rotation, fill mode and frame data.
 */
public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_LIVE = 1;
    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_QOS_CONTROL_SERVER = 1;
    public static final int TRTC_VIDEO_QOS_PREFERENCE_SMOOTH = 1;
    public static final int TRTCSystemVolumeTypeMedia = 2;
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role = TRTCRoleAnchor;
        public String privateMapKey;
    }

    public static class TRTCRenderParams {
        public int mirrorType;
    }

    public static class TRTCNetworkQosParam {
        public int preference;
        public int controlMode;
    }

    public static class TRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
        public byte[] extraData;
    }

    public static class TRTCTexture {
        public int textureId;
    }

    public static class TRTCVideoFrame {
        public TRTCTexture texture = new TRTCTexture();
        public int width;
        public int height;
        public int pixelFormat;
        public int bufferType;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
