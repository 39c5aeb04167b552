package zyxd.fish.live.manager;

/**
 * Holds the helper of the "today's fate" dialog while it is in use.
 */
public final class TodayFateManager {

    private static TodayFateHelper helper;

    private TodayFateManager() {
    }

    public static TodayFateHelper getHelper() {
        return helper;
    }

    public static void setHelper(TodayFateHelper todayFateHelper) {
        helper = todayFateHelper;
    }

    public static void release() {
        if (helper != null) {
            helper.release();
        }
    }
}
