package zyxd.fish.live.ui.fragment;

/**
 * Pause and release hooks of the dynamic "like" tab; no page of this tree registers a like-tab player yet,
 * so there is nothing to pause or release.
 */
public final class DynamicLikeManager {

    private DynamicLikeManager() {
    }

    public static void onPause() {
    }

    public static void recycleRes() {
    }
}
