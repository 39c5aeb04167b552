package zyxd.fish.live.callback;

/**
 * Tells the caller that a dialog was closed, and how.
 */
public interface closeDialogCallback {
    void cancel(int type);
}
