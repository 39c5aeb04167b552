package zyxd.fish.live.callback;

import com.callenia.baselibrary.bean.LoginRequest;

/**
 * Receives the login request once its parameters are ready.
 */
public interface LoginParamsBack {
    void onBack(LoginRequest request);
}
