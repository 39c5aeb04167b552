/*
 * Holds one shared SoundPool limited to two streams, plus the system Vibrator, and plays one-shot
 * or patterned vibrations on a new background thread per call. getInstance builds the single
 * instance on first use. The context and flags passed on that first call decide what is created,
 * and later calls' arguments are ignored until release() drops the instance. Both vibrate methods
 * create the Vibrator on demand from the stored context if it is still missing.
 */
package com.callenia.baselibrary.utils;

import android.content.Context;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * SoundPool的使用类（SoundPool主要特点能够同时播放多个音频）
 * 震动的使用类
 */
public class SoundPoolUtils {
    private static SoundPoolUtils sSoundPoolUtils;
    private Context mContext;
    private SoundPool mSoundPool;
    private Vibrator mVibrator;
    private boolean mInitSound;
    private boolean mInitVibrator;

    private SoundPoolUtils(Context context, boolean initSound, boolean initVibrator) {
        this.mContext = context;
        this.mInitSound = initSound;
        this.mInitVibrator = initVibrator;
        if (mInitSound) {
            intSoundPool();
        }
        if (mInitVibrator) {
            initVibrator();
        }
    }

    /**
     * 创建一个sound
     *
     */
    private void intSoundPool() {
        // Allows at most two sounds to play at once.
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .build();
    }

    private void initVibrator() {
        /*
         * 获取系统震动服务
         */
        if (mContext != null) {
            // Stays null when no context is held, and then both vibrate methods do nothing.
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Double-checked locking, but the field is not volatile. After release() the next call
     * creates a new instance.
     */
    public static SoundPoolUtils getInstance(Context context, boolean initSound, boolean initVibrator) {
        if (sSoundPoolUtils == null) {
            synchronized (SoundPoolUtils.class) {
                if (sSoundPoolUtils == null) {
                    // The arguments matter only here, on the call that creates the instance.
                    sSoundPoolUtils = new SoundPoolUtils(context, initSound, initVibrator);
                }
            }
        }
        return sSoundPoolUtils;
    }

    /**
     * 开启一般震动
     */
    public void startVibrator(long time) {
        try {
            // Starts a new thread per call. The catch covers only creating and starting the
            // thread, not anything thrown inside it.
            new Thread(() -> {
                if (mVibrator == null) {
                    initVibrator();
                }
                Vibrator vibrator = mVibrator;
                /*
                 * AndroidO震动逻辑
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26 and later use VibrationEffect at default strength; older devices use
                    // the millisecond vibrate call.
                    VibrationEffect effect = VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE);
                    if (effect != null && vibrator != null) {
                        vibrator.vibrate(effect);
                    }
                } else {
                    if (vibrator != null) {
                        vibrator.vibrate(time);
                    }
                }
            }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启波形效率震动
     */
    public void startVibratorWave() {
        try {
            new Thread(() -> {
                if (mVibrator == null) {
                    initVibrator();
                }
                /*
                 *开启波形震动
                 */
                Vibrator vibrator = mVibrator;
                // Waveform timings alternate off and on, starting with off: wait 200 ms, buzz 200
                // ms, wait 200 ms, buzz 200 ms, giving two pulses over 800 ms. Repeat index -1
                // plays it once.
                long[] sendTimeList = {200l, 200l, 200l, 200l};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect effect = VibrationEffect.createWaveform(sendTimeList, -1);
                    if (effect != null && vibrator != null) {
                        vibrator.vibrate(effect);
                    }
                } else {
                    if (vibrator != null) {
                        vibrator.vibrate(sendTimeList, -1);
                    }
                }
            }
            ).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the context, so a later vibrate call on this object cannot re-create the vibrator;
     * call getInstance again to obtain a working instance.
     */
    public void release() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        mContext = null;
        mInitSound = false;
        mInitVibrator = false;
        // Cleared under the same lock as getInstance, and only while this object is still the
        // shared one, so releasing an older instance leaves a newer one in place.
        synchronized (SoundPoolUtils.class) {
            if (sSoundPoolUtils == this) {
                sSoundPoolUtils = null;
            }
        }
    }
}
