package zyxd.fish.live.callback;

/**
 * Outcome of a network request.
 */
public interface NetCallback {
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
