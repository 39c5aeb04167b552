// Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloud): keeps room, role, audio and preview state and
// reports entering/leaving the room to the listener; no media is captured or drawn.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class TRTCCloud {
    private static TRTCCloud instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudListener.TRTCAudioFrameListener audioFrameListener;
    private TRTCCloudListener.TRTCVideoFrameListener videoFrameListener;
    private TRTCCloudDef.TRTCParams roomParams;
    private TRTCCloudDef.TRTCRenderParams renderParams;
    private TRTCCloudDef.TRTCNetworkQosParam qosParam;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private int role;
    private boolean localAudio;
    private boolean remoteAudioMuted;
    private int captureVolume = 100;
    private int playoutVolume = 100;
    private int audioRoute;
    private int systemVolumeType;
    private int volumeEvaluationInterval;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds: posts onEnterRoom with the elapsed milliseconds, at least 1, and ignores
     * the scene. TRTC really connects and reports a negative error code when entering fails.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomParams = params;
        role = params.role;
        long start = System.currentTimeMillis();
        handler.post(() -> {
            if (listener != null) listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
        });
    }

    public void exitRoom() {
        if (roomParams == null) return;
        roomParams = null;
        localAudio = false;
        handler.post(() -> {
            if (listener != null) listener.onExitRoom(0);
        });
    }

    public void switchRole(int role) {
        this.role = role;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    /**
     * Only records the view and the camera flag, and calls onGLContextCreated at once. Unlike
     * TRTC, no frame ever reaches onProcessVideoFrame and no video is drawn.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.setFrontCamera(frontCamera);
        localView = view;
        if (videoFrameListener != null) videoFrameListener.onGLContextCreated();
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopLocalPreview() {
        localView = null;
        if (videoFrameListener != null) videoFrameListener.onGLContextDestory();
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public void setAudioCaptureVolume(int volume) {
        captureVolume = volume;
    }

    public void setAudioPlayoutVolume(int volume) {
        playoutVolume = volume;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setSystemVolumeType(int type) {
        systemVolumeType = type;
    }

    /**
     * Only stores the interval: onUserVoiceVolume is never called here, while TRTC reports volumes
     * at that interval.
     */
    public void enableAudioVolumeEvaluation(int intervalMs, boolean enableVad) {
        volumeEvaluationInterval = intervalMs;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        qosParam = param;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        renderParams = params;
    }

    public void setAudioFrameListener(TRTCCloudListener.TRTCAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public int setLocalVideoProcessListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoFrameListener listener) {
        videoFrameListener = listener;
        return 0;
    }

    /** Hands back a blank bitmap the size of the preview view (1x1 when it has no size). */
    public void snapshotVideo(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener listener) {
        int w = localView != null && localView.getWidth() > 0 ? localView.getWidth() : 1;
        int h = localView != null && localView.getHeight() > 0 ? localView.getHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        handler.post(() -> listener.onSnapshotComplete(bitmap));
    }

    public String callExperimentalAPI(String jsonStr) {
        return "";
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
