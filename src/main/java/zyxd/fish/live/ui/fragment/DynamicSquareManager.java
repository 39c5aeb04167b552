package zyxd.fish.live.ui.fragment;

/**
 * Holds the helper of the dynamic square tab while it is shown, so other pages can pause its video.
 */
public final class DynamicSquareManager {

    private static DynamicSquareHelper helper;

    private DynamicSquareManager() {
    }

    public static void setHelper(DynamicSquareHelper squareHelper) {
        helper = squareHelper;
    }

    public static void onPause() {
        if (helper != null) {
            helper.onPause();
        }
    }

    public static void recycleRes() {
        helper = null;
    }
}
