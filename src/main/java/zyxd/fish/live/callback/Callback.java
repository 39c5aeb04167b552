package zyxd.fish.live.callback;

/**
 * Tells the caller that something is done.
 */
public interface Callback {
    void onCallback();
}
