// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): scales each activity's density so the
// screen width equals the design width in dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class AutoSize {
    private static boolean started;

    public static void initCompatMultiProcess(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (started || app == null) return;
        started = true;
        AutoSizeConfig.getInstance().init(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { autoConvertDensity(a); }
            @Override public void onActivityStarted(Activity a) { autoConvertDensity(a); }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /**
     * Adapts only the activity's own metrics and only on width. It skips the library's
     * per-activity opt-outs and custom sizes, such as activities implementing CancelAdapt.
     */
    static void autoConvertDensity(Activity activity) {
        int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (designWidth <= 0) return;
        DisplayMetrics system = activity.getApplication().getResources().getDisplayMetrics();
        float density = (float) system.widthPixels / designWidth;
        float scaledDensity = density * (system.scaledDensity / system.density);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = (int) (density * 160);
    }
}
