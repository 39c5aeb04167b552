package zyxd.fish.live.callback;

/**
 * Outcome of a request: its data on success, its message on failure.
 */
public interface RequestCallback {
    void onSuccess(Object result, String msg, int code, int flag);

    void onFail(String msg, int code, int flag);
}
