// Stand-in for the Shanyan one-key login SDK (com.shlogin.sdk): the operator service is not reachable
// here, so every call reports it unavailable and the app takes its SMS login fallback. It never
// reports success.
package com.shlogin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.listener.InitListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;
import com.shlogin.sdk.tool.LoginUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String MSG_UNAVAILABLE = "one-key login service unavailable";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean debug;
    private int preLoginTimeout;
    private LoginUIConfig portraitConfig;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setTimeOutForPreLogin(int seconds) {
        this.preLoginTimeout = seconds;
    }

    public void init(Context context, String appId, InitListener listener) {
        main.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
    }

    public void setAuthThemeConfig(LoginUIConfig portrait, LoginUIConfig landscape) {
        this.portraitConfig = portrait;
    }

    /** The auth page cannot open, so only the open listener hears back; no token is ever delivered. */
    public void openLoginAuth(boolean finishOnClick, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
    }
}
