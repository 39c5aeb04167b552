/*
 * Only the latest request's callback gets an answer. Each request records its callback in pending,
 * and an answer is delivered only while that callback is still pending. An older request, or any
 * request after onDestroy, is answered silently.
 */
package zyxd.fish.live.request;

import zyxd.fish.live.callback.RequestCallback;

/**
 * Loads a user's page for the signed-in user; a page that is closed drops the answer.
 */
public final class RequestPersonHome {

    /**
     * Static, so it is shared by every caller in the process.
     */
    private static RequestCallback pending;

    private RequestPersonHome() {
    }

    public static void request(long myId, long userId, RequestCallback callback) {
        pending = callback;
        RequestManager.requestPersonaHome(userId, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                // For example, request A then request B: when A's answer arrives, pending already
                // holds B, so A's callback is skipped.
                if (pending == callback) callback.onSuccess(obj, msg, code, flag);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                if (pending == callback) callback.onFail(msg, code, flag);
            }
        });
    }

    public static void onDestroy() {
        pending = null;
    }
}
