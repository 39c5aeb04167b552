/*
 * Packages a TotalCaptureResult with its CaptureRequest and the owning Camera2CaptureCallback so
 * they can be handled later as a Runnable, on whatever thread or executor runs it.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

final class CaptureResultRunnable implements Runnable {

    private final Camera2CaptureCallback owner;
    private final TotalCaptureResult result;
    private final CaptureRequest request;

    private CaptureResultRunnable(Camera2CaptureCallback owner,
                                  TotalCaptureResult result,
                                  CaptureRequest request) {
        this.owner = owner;
        this.result = result;
        this.request = request;
    }

    public static Runnable create(Camera2CaptureCallback owner,
                                  TotalCaptureResult result,
                                  CaptureRequest request) {
        return new CaptureResultRunnable(owner, result, request);
    }

    @Override
    public final void run() {
        // Passes the held fields in the order owner, result, request; all three are final and
        // fixed at creation, so calling run more than once repeats the same call.
        Camera2CaptureCallback.access$14600(owner, result, request);
    }
}
