/*
 * Holds crash-handling settings with their defaults: enabled, error details and the restart button
 * shown, a 3000 ms minimum gap between crashes, and background mode SHOW_CUSTOM. The Builder
 * writes straight into one private instance, and apply hands that same instance to
 * CustomActivityOnCrash.install, whose handler reads it again at each crash. It is Serializable so
 * these settings can travel in an Intent extra to the error screen and be read back there.
 */
package com.callenia.baselibrary.crash;

import android.app.Activity;

import java.io.Serializable;

/**
 * How the app behaves after a crash: whether the error screen (DefaultErrorActivity) shows, with a
 * restart button and the error details; apply() installs it (CustomActivityOnCrash).
 */
public class CrashConfig implements Serializable {
    public static final int BACKGROUND_MODE_SILENT = 0;
    public static final int BACKGROUND_MODE_SHOW_CUSTOM = 1;
    /**
     * With this mode the installed handler passes every crash straight to the previous handler.
     */
    public static final int BACKGROUND_MODE_CRASH = 2;

    private int backgroundMode = BACKGROUND_MODE_SHOW_CUSTOM;
    private boolean enabled = true;
    private boolean showErrorDetails = true;
    private boolean showRestartButton = true;
    private boolean trackActivities = false;
    /**
     * A crash less than this many ms after the previous one goes to the previous handler; for
     * example, crashes at 1000 and 3500 ms are 2500 ms apart, and 2500 < 3000, so the second one
     * is passed on.
     */
    private int minTimeBetweenCrashesMs = 3000;
    private Integer errorDrawable;
    /**
     * Page that restartApplication starts; null unless restartActivity is called.
     */
    private Class<? extends Activity> restartActivityClass;

    public int getBackgroundMode() {
        return backgroundMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowErrorDetails() {
        return showErrorDetails;
    }

    public boolean isShowRestartButton() {
        return showRestartButton;
    }

    public boolean isTrackActivities() {
        return trackActivities;
    }

    public int getMinTimeBetweenCrashesMs() {
        return minTimeBetweenCrashesMs;
    }

    public Integer getErrorDrawable() {
        return errorDrawable;
    }

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public static class Builder {
        /**
         * Every setter writes to this one instance, so setting values after apply also changes
         * what the installed handler reads; only enabled is checked once, at install time.
         */
        private final CrashConfig config = new CrashConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int mode) {
            config.backgroundMode = mode;
            return this;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean show) {
            config.showErrorDetails = show;
            return this;
        }

        public Builder showRestartButton(boolean show) {
            config.showRestartButton = show;
            return this;
        }

        public Builder trackActivities(boolean track) {
            config.trackActivities = track;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int ms) {
            config.minTimeBetweenCrashesMs = ms;
            return this;
        }

        public Builder errorDrawable(Integer drawable) {
            config.errorDrawable = drawable;
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> cls) {
            config.restartActivityClass = cls;
            return this;
        }

        /**
         * When enabled is false, install returns without doing anything; calling apply again
         * installs a second handler that wraps the first one as its previous.
         */
        public void apply() {
            CustomActivityOnCrash.install(config);
        }
    }
}
