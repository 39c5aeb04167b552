// Stand-in for Ocean Engine AppConvert's options (com.bytedance.ads.convert.config).
package com.bytedance.ads.convert.config;

public class BDConvertConfig {
    private boolean enableLog;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
