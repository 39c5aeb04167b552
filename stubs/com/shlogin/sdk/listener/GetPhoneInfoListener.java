// Stand-in for the Shanyan one-key login SDK's pre-fetch listener (com.shlogin.sdk.listener).
package com.shlogin.sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
