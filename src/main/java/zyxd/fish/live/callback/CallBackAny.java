package zyxd.fish.live.callback;

/**
 * Outcome of an operation: a code, a message and any data.
 */
public interface CallBackAny {
    void onBack(int code, String msg, Object data);
}
