package zyxd.fish.live.callback;

/**
 * Hands back one string.
 */
public interface CallbackString {
    void onBack(String value);
}
