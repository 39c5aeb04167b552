package zyxd.fish.live.callback;

/**
 * Hands back one int (an index, a code or a state).
 */
public interface CallbackInt {
    void onCallback(int value);
}
