// Stand-in for NetEase Yidun HTProtect (com.netease.htprotect, native anti-cheat): the service is not
// here, so init reports it unavailable and tokens come back empty.
package com.netease.htprotect;

import android.content.Context;

import com.netease.htprotect.result.AntiCheatResult;

public class HTProtect {
    public static final int CODE_UNAVAILABLE = -1;

    public static void init(Context context, String appId, HTPCallback callback, HTProtectConfig config) {
        if (callback != null) callback.onReceive(CODE_UNAVAILABLE, "anti-cheat service unavailable");
    }

    public static AntiCheatResult getToken(int timeoutMs, String businessId) {
        return new AntiCheatResult(CODE_UNAVAILABLE, "");
    }
}
