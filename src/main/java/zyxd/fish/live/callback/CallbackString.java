package zyxd.fish.live.callback;

/**
 * Hands back one string.
 */
public interface CallbackString {
    void onCallback(String value);
}
