// Stand-in for LiteAV internals (com.tencent.liteav.videoproducer.capture.tasks.Camera2CaptureCallback): keeps the
// last capture request and result handed over by the app's runnables through the synthetic accessors.
package com.tencent.liteav.videoproducer.capture.tasks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

class Camera2CaptureCallback {
    private CaptureRequest startedRequest;
    private TotalCaptureResult lastResult;
    private CaptureRequest completedRequest;

    static void access$14400(Camera2CaptureCallback callback, CaptureRequest request) {
        callback.startedRequest = request;
    }

    static void access$14600(Camera2CaptureCallback callback, TotalCaptureResult result, CaptureRequest request) {
        callback.lastResult = result;
        callback.completedRequest = request;
    }
}
