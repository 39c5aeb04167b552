// Stand-in for the Tencent Chat SDK (com.tencent.imsdk.v2): sound element (local path and duration; no speech recognition).
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    private String path;
    private int duration;

    void set(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getUUID() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return path;
    }

    public void getUrl(V2TIMValueCallback<String> callback) {
        if (callback != null) callback.onSuccess(path);
    }

    /** Speech recognition is a cloud service the stand-in has not: it answers with an error. */
    public void convertVoiceToText(String language, V2TIMValueCallback<String> callback) {
        if (callback != null) callback.onError(6017, "voice to text is not available");
    }
}
