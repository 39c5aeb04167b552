package zyxd.fish.live.page;

/** Whether the secretary page still has unread messages; opening the page reads them all. */
public class SecretaryPageData {
    private static boolean hasUnread;

    public static void setHasUnread(boolean unread) {
        hasUnread = unread;
    }

    public static boolean hasUnread() {
        return hasUnread;
    }

    public static void setAllRead() {
        hasUnread = false;
    }

    public static void recycle() {
        hasUnread = false;
    }
}
