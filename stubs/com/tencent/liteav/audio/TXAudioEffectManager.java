// Stand-in for the LiteAV SDK (com.tencent.liteav.audio.TXAudioEffectManager): tracks music playback per id and
// reports start, progress each second and completion to the observer, a file lasting as long as it would at
// 128 kbit/s (a missing file ends at once); no audio is played.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TXAudioEffectManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, AudioMusicParam> playing = new HashMap<>();
    private final Set<Integer> paused = new HashSet<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, Long> positions = new HashMap<>();
    private final Map<Integer, Integer> playoutVolumes = new HashMap<>();
    private int voiceCaptureVolume = 100;

    /**
     * loopCount, publish and startTimeMS are never read, so a song runs once from its start,
     * unlike the SDK, which honours the loop count.
     */
    public boolean startPlayMusic(AudioMusicParam param) {
        cancel(playing.get(param.id));
        playing.put(param.id, param);
        paused.remove(param.id);
        positions.put(param.id, 0L);
        handler.post(() -> {
            TXMusicPlayObserver observer = observers.get(param.id);
            if (playing.get(param.id) != param) return;
            if (observer != null) observer.onStart(param.id, 0);
            advance(param);
        });
        return true;
    }

    /** Reports where the song is, then moves it on a second (or to its end, and completes). */
    private void advance(AudioMusicParam param) {
        // Length / 16 is milliseconds at 128 kbit/s, which is 16 bytes a millisecond: a
        // 160000-byte file lasts 10000 ms. The SDK reads the real duration instead.
        long duration = new File(param.path).length() / 16, at = positions.get(param.id);
        TXMusicPlayObserver observer = observers.get(param.id);
        if (observer != null) observer.onPlayProgress(param.id, at, duration);
        if (at >= duration) {
            complete(param.id, param);
            return;
        }
        long step = Math.min(1000, duration - at);
        handler.postAtTime(() -> {
            if (playing.get(param.id) != param || paused.contains(param.id)) return;
            positions.put(param.id, at + step);
            advance(param);
        }, param, SystemClock.uptimeMillis() + step);
    }

    private void cancel(AudioMusicParam param) {
        if (param != null) handler.removeCallbacksAndMessages(param);
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) observers.remove(id);
        else observers.put(id, observer);
    }

    private void complete(int id, AudioMusicParam param) {
        if (playing.get(id) != param || paused.contains(id)) return;
        playing.remove(id);
        TXMusicPlayObserver observer = observers.get(id);
        if (observer != null) observer.onComplete(id, 0);
    }

    public void stopPlayMusic(int id) {
        cancel(playing.remove(id));
        paused.remove(id);
    }

    public void pausePlayMusic(int id) {
        if (playing.containsKey(id) && paused.add(id)) cancel(playing.get(id));
    }

    public void resumePlayMusic(int id) {
        if (paused.remove(id)) advance(playing.get(id));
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
