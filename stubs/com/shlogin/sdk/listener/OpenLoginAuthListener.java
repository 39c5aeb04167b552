// Stand-in for the Shanyan one-key login SDK's auth-page listener (com.shlogin.sdk.listener).
package com.shlogin.sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
