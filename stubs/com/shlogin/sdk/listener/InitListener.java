// Stand-in for the Shanyan one-key login SDK's init listener (com.shlogin.sdk.listener).
package com.shlogin.sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
