package zyxd.fish.live.request;

import android.app.Activity;

import com.callenia.baselibrary.bean.HttpResult;
import com.callenia.baselibrary.utils.http.exception.ExceptionHandle;

/**
 * Hands a RequestManager request's outcome to its RequestBack: code 0 is success, any other code or
 * an error is a failure. [desc] names the request; [args] is what the caller sent.
 */
public abstract class RequestManagerBack {

    public static void callback(HttpResult data, RequestBack back, String desc, Throwable e, Object args) {
        callback(data, back, desc, e, args, 0);
    }

    public static void callback(HttpResult data, RequestBack back, String desc, Throwable e, Object args, int flag) {
        if (back == null) return;
        if (e != null || data == null) {
            String msg = ExceptionHandle.INSTANCE.handleException(e != null ? e : new IllegalStateException(desc), 0);
            back.onFail(msg, ExceptionHandle.INSTANCE.getErrorCode(), flag);
        } else if (data.getCode() == 0) {
            back.onSuccess(data.getData(), data.getMsg(), data.getCode(), flag);
        } else {
            back.onFail(data.getMsg(), data.getCode(), flag);
        }
    }

    /** As above, dropped once [activity] has finished. */
    public static void callback(Activity activity, HttpResult data, RequestBack back, String desc, Throwable e, Object args) {
        if (activity != null && activity.isFinishing()) return;
        callback(data, back, desc, e, args, 0);
    }
}
