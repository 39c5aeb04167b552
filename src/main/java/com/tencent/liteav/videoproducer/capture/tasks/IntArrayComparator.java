/*
 * Supplies one shared Comparator for int arrays, a singleton held in a static field, whose
 * ordering comes entirely from Camera2Capturer.access$16300 applied to both arrays.
 */
package com.tencent.liteav.videoproducer.capture.tasks;

import java.util.Comparator;

final class IntArrayComparator implements Comparator<int[]> {

    private static final IntArrayComparator instance = new IntArrayComparator();

    private IntArrayComparator() {
    }

    public static Comparator<int[]> getInstance() {
        return instance;
    }

    @Override
    public final int compare(int[] lhs, int[] rhs) {
        return Camera2Capturer.access$16300(lhs, rhs);
    }
}
