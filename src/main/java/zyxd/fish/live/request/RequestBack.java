package zyxd.fish.live.request;

/**
 * Result callback of the app's requests: the caller overrides the outcome it handles.
 */
public class RequestBack {

    public void onSuccess(Object data, String msg, int code, int flag) {
    }

    public void onFail(String msg, int code, int flag) {
    }
}
