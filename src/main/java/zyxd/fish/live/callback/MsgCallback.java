package zyxd.fish.live.callback;

/**
 * Tells the caller of a change, with its code or index.
 */
public interface MsgCallback {
    void onUpdate(int value);
}
