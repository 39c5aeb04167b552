// Stand-in for Aliyun face verification (com.alipay.face.api): no face service or camera SDK is here, so
// it gives no device meta info and every verification reports a failure code; it never reports success.
package com.alipay.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class ZIMFacade {
    public static final int CODE_UNAVAILABLE = 1001;

    public static void install(Context context) {
    }

    /** Empty: the device meta info comes from the vendor SDK, which is absent. */
    public static String getMetaInfos(Context context) {
        return "";
    }

    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> params, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.response(new ZIMResponse(CODE_UNAVAILABLE, "face verification service unavailable")));
    }
}
