// Stand-in for NetEase HTProtect's init options (com.netease.htprotect).
package com.netease.htprotect;

public class HTProtectConfig {
}
