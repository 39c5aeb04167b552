// Stand-in for the LiteAV SDK (com.tencent.liteav.audio.TXAudioEffectManager): tracks music playback per id and
// reports start and completion to the observer; no audio is played.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TXAudioEffectManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, AudioMusicParam> playing = new HashMap<>();
    private final Set<Integer> paused = new HashSet<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
    private int voiceCaptureVolume = 100;

    public boolean startPlayMusic(AudioMusicParam param) {
        playing.put(param.id, param);
        paused.remove(param.id);
        handler.post(() -> {
            TXMusicPlayObserver observer = observers.get(param.id);
            if (playing.get(param.id) != param) return;
            if (observer != null) observer.onStart(param.id, 0);
            handler.post(() -> complete(param.id, param));
        });
        return true;
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) observers.remove(id);
        else observers.put(id, observer);
    }

    private void complete(int id, AudioMusicParam param) {
        if (playing.get(id) != param || paused.contains(id)) return;
        playing.remove(id);
        TXMusicPlayObserver observer = observers.get(id);
        if (observer != null) {
            observer.onPlayProgress(id, 0, 0);
            observer.onComplete(id, 0);
        }
    }

    public void stopPlayMusic(int id) {
        playing.remove(id);
        paused.remove(id);
    }

    public void pausePlayMusic(int id) {
        if (playing.containsKey(id)) paused.add(id);
    }

    public void resumePlayMusic(int id) {
        if (paused.remove(id)) {
            AudioMusicParam param = playing.get(id);
            handler.post(() -> complete(id, param));
        }
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        playoutVolumes.put(id, volume);
    }

    public void setVoiceCaptureVolume(int volume) {
        voiceCaptureVolume = volume;
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public boolean isShortFile;
        public long startTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }
}
