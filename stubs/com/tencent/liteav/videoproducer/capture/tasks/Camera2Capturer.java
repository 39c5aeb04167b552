// Stand-in for LiteAV internals (com.tencent.liteav.videoproducer.capture.tasks.Camera2Capturer): the synthetic
// accessors the app's runnables and comparator call; no camera is opened.
package com.tencent.liteav.videoproducer.capture.tasks;

class Camera2Capturer {
    private int runs;

    static void access$16200(Camera2Capturer capturer) {
        capturer.runs++;
    }

    /** Orders int arrays (sizes, fps ranges) element by element, then by length. */
    static int access$16300(int[] lhs, int[] rhs) {
        for (int i = 0; i < Math.min(lhs.length, rhs.length); i++) {
            if (lhs[i] != rhs[i]) return Integer.compare(lhs[i], rhs[i]);
        }
        return Integer.compare(lhs.length, rhs.length);
    }
}
