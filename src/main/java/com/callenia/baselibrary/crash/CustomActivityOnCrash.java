/*
 * Installing wraps the current default handler. When a crash is not passed on, the stack trace is
 * turned into text, put with the config into an Intent for DefaultErrorActivity in a new, cleared
 * task, and then the process is ended. The error screen reads them back through
 * getConfigFromIntent and getAllErrorDetailsFromIntent, and it leaves through restartApplication
 * or closeApplication, both of which end the process. lastCrashTime is static, so every installed
 * handler shares it.
 */
package com.callenia.baselibrary.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.callenia.baselibrary.utils.KBaseAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions and shows DefaultErrorActivity with the error, as CrashConfig says. A
 * second crash within minTimeBetweenCrashesMs, or a crash of the error screen itself, goes to the
 * previous handler.
 */
public final class CustomActivityOnCrash {
    private static final String EXTRA_CONFIG = "crash_config";
    private static final String EXTRA_STACK_TRACE = "crash_stack_trace";
    /**
     * Starts at 0, so the first crash is only too soon if the clock reads under
     * minTimeBetweenCrashesMs.
     */
    private static long lastCrashTime;

    private CustomActivityOnCrash() {
    }

    static void install(final CrashConfig config) {
        if (!config.isEnabled()) return;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            long now = System.currentTimeMillis();
            boolean tooSoon = now - lastCrashTime < config.getMinTimeBetweenCrashesMs();
            // Updated before the check below, so each crash in a burst whose crashes fall within
            // the gap of one another keeps going to the previous handler.
            lastCrashTime = now;
            if (tooSoon || config.getBackgroundMode() == CrashConfig.BACKGROUND_MODE_CRASH || isFromErrorActivity(error)) {
                // If there is no previous handler, nothing further is done with the crash here.
                if (previous != null) previous.uncaughtException(thread, error);
                return;
            }
            StringWriter trace = new StringWriter();
            // The trace is kept as text so that it can travel in the Intent as a String extra.
            error.printStackTrace(new PrintWriter(trace));
            Context context = KBaseAgent.Companion.getContext();
            Intent intent = new Intent(context, DefaultErrorActivity.class);
            intent.putExtra(EXTRA_CONFIG, config);
            intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
            // NEW_TASK lets a non-Activity context start the page, and CLEAR_TASK removes the
            // task's existing activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            killCurrentProcess();
        });
    }

    /**
     * True when any frame belongs to DefaultErrorActivity, so a crash on the error screen does not
     * open it again in a loop.
     */
    private static boolean isFromErrorActivity(Throwable error) {
        for (StackTraceElement element : error.getStackTrace()) {
            if (element.getClassName().equals(DefaultErrorActivity.class.getName())) return true;
        }
        return false;
    }

    public static CrashConfig getConfigFromIntent(Intent intent) {
        CrashConfig config = (CrashConfig) intent.getSerializableExtra(EXTRA_CONFIG);
        // If the extra is missing, a config with all default values is returned.
        return config != null ? config : new CrashConfig();
    }

    /** The stack trace of the crash, with the app's version. */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        String version = "";
        try {
            // If this lookup fails, the version stays empty; if the trace extra is absent, the
            // text reads "null".
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return "Build version: " + version + "\n\nStack trace:\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    public static void restartApplication(Activity activity, CrashConfig config) {
        // Starts the configured page in a new, cleared task, finishes this one, then ends the
        // process.
        Intent intent = new Intent(activity, config.getRestartActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(intent);
        killCurrentProcess();
    }

    public static void closeApplication(Activity activity, CrashConfig config) {
        activity.finish();
        killCurrentProcess();
    }

    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        // System.exit is a second way out in case killProcess returns.
        System.exit(10);
    }
}
