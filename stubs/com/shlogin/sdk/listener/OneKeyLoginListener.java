// Stand-in for the Shanyan one-key login SDK's token listener (com.shlogin.sdk.listener).
package com.shlogin.sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
