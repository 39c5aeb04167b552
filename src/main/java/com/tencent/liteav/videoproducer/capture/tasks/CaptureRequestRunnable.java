/*
 * Defers one camera2 CaptureRequest to Camera2CaptureCallback: create captures the callback and
 * the request, and run later passes both to the static access$14400, so the work happens on
 * whichever thread executes the Runnable.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

import android.hardware.camera2.CaptureRequest;

final class CaptureRequestRunnable implements Runnable {

    private final Camera2CaptureCallback owner;
    private final CaptureRequest request;

    private CaptureRequestRunnable(Camera2CaptureCallback owner, CaptureRequest request) {
        this.owner = owner;
        this.request = request;
    }

    public static Runnable create(Camera2CaptureCallback owner, CaptureRequest request) {
        return new CaptureRequestRunnable(owner, request);
    }

    @Override
    public final void run() {
        Camera2CaptureCallback.access$14400(owner, request);
    }
}
