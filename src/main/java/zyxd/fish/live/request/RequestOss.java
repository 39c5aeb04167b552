package zyxd.fish.live.request;

import android.content.Context;

import java.util.Map;

import zyxd.fish.live.callback.CallbackString;

/**
 * The Aliyun OSS settings the server hands out (core/getOssCfg): the endpoint, the bucket and the
 * public domain of uploaded files. Asked once; a failed request answers an empty value.
 */
public class RequestOss {
    private static Map<?, ?> cfg;

    public static void getOssEndPoint(Context context, long userId, CallbackString back) {
        get(context, "endPoint", back);
    }

    public static void getBucketName(Context context, long userId, CallbackString back) {
        get(context, "bucketName", back);
    }

    public static void getSourceDomain(Context context, long userId, CallbackString back) {
        get(context, "sourceDomain", back);
    }

    private static void get(Context context, String key, CallbackString back) {
        if (cfg != null) {
            back.onCallback(value(key));
            return;
        }
        // the settings are the app's, not the asking page's: an upload outlives a page that closes as it starts
        RequestManager.getOss(null, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                if (obj instanceof Map) cfg = (Map<?, ?>) obj;
                back.onCallback(value(key));
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                back.onCallback("");
            }
        });
    }

    private static String value(String key) {
        Object v = cfg == null ? null : cfg.get(key);
        return v == null ? "" : v.toString();
    }
}
