// Stand-in for NetEase HTProtect's init callback (com.netease.htprotect).
package com.netease.htprotect;

public interface HTPCallback {
    void onReceive(int code, String message);
}
