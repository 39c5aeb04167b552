/*
 * Wraps a Camera2Capturer in a Runnable whose run calls Camera2Capturer.access$16200 on it, so
 * that call can be posted to another thread or executor.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

final class CapturerRunnable implements Runnable {

    private final Camera2Capturer capturer;

    private CapturerRunnable(Camera2Capturer capturer) {
        this.capturer = capturer;
    }

    public static Runnable create(Camera2Capturer capturer) {
        return new CapturerRunnable(capturer);
    }

    @Override
    public final void run() {
        Camera2Capturer.access$16200(capturer);
    }
}
