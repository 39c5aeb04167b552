package com.callenia.baselibrary.manager;

import java.util.HashMap;
import java.util.Map;

/** Pending IM-side requests by flag; respond hands the answer to the one waiting for that flag. */
public class IMRequestManager {

    public interface ResponseBack {
        void onResponse(Object data, String msg, int code);
    }

    private static final Map<Integer, ResponseBack> pending = new HashMap<>();

    public static void request(int flag, ResponseBack back) {
        pending.put(flag, back);
    }

    public static void respond(Object data, String msg, int code, int flag) {
        ResponseBack back = pending.remove(flag);
        if (back != null) {
            back.onResponse(data, msg, code);
        }
    }
}
