package zyxd.fish.live.manager;

/**
 * Whether a home-page dialog is showing now, so that the next one waits.
 */
public final class HomeDialogData {

    public static boolean showingDialog;

    private HomeDialogData() {
    }
}
