// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): video element (read only; nothing here creates one).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    private String videoPath;
    private int duration;

    public String getVideoPath() {
        return videoPath;
    }

    public int getDuration() {
        return duration;
    }

    public int getSnapshotWidth() {
        return 0;
    }

    public int getSnapshotHeight() {
        return 0;
    }
}
