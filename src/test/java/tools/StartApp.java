/*
 * Runs the app's entry activity under Robolectric with native graphics and dumps what it shows.
 * The single test picks the activity, either the class named by the "activity" property or the
 * first activity of the package that answers a MAIN/LAUNCHER intent, builds it and idles the main
 * looper until a dialog shows or 50 rounds pass. It then prints the visible view tree of the
 * activity window and of each showing dialog, and draws the window with the dialogs over it into
 * one PNG. The helpers shown, print and safeName serve both the printout and the drawing.
 */
package tools;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start launcher (not part of the normal test run): builds the Application from the manifest,
 * after starting the backend stand-in (backendstub) and pointing the app's request domain at it,
 * launches the LAUNCHER activity (or -Dactivity=CLASS), prints its view tree and the dialogs shown over it, and writes
 * a screenshot of both.
 * mvn -q test -Dtest=StartApp [-Dactivity=CLASS] [-Dshot=target/start.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + Backend.point());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // An empty default means the manifest's LAUNCHER activity is looked up instead.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
            // A manifest with no launcher ends the test early with a message, without failing it.
            if (found.isEmpty()) {
                System.out.println("no LAUNCHER activity in the manifest yet; application " + app.getClass().getName());
                return;
            }
            // When several activities match, only the first is started.
            name = found.get(0).activityInfo.name;
        } else {
            // A named class gets a bare intent with no action or category.
            intent = new Intent();
        }
        // The name must be a fully qualified class name, since the same string is also loaded
        // through Class.forName below.
        intent.setComponent(new ComponentName(app, name));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the page's first answers may bring up a dialog (the splash's agreement once appInit has answered)
        for (int i = 0; i < 50 && shown().isEmpty(); i++) {
            // Each round advances the looper's clock by 100 ms and runs what fell due; the 20 ms
            // real sleep lets work on other threads post its results. At most 50 rounds means
            // about 5 s of looper time.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        System.out.println("started " + name + " in " + app.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        for (android.app.Dialog dialog : shown()) {
            System.out.println("dialog " + dialog.getClass().getName() + " over it:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        File shot = new File(System.getProperty("shot", "target/start.png"));
        // An unlaid-out root falls back to 320x470 per side, e.g. width 480 and height 0 give a
        // 480x470 bitmap.
        int w = root.getWidth() > 0 ? root.getWidth() : 320, h = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (android.app.Dialog dialog : shown()) { // each on top, centred as the window manager places a dialog
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Save and restore keep each translate from adding to the next; for w=320 and a dialog
            // 280 wide, the x offset is (320-280)/2 = 20.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // The parent directory is not created here, so the default target/ must already exist.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + shot.getAbsolutePath());
    }

    /**
     * Dialogs that were shown and later dismissed are dropped; a new list is built on each call,
     * so every caller sees the current state.
     */
    private static List<android.app.Dialog> shown() {
        List<android.app.Dialog> out = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) if (d.isShowing()) out.add(d);
        return out;
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree; each level indents two more
     * spaces.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    /**
     * Ids missing from the resources, such as generated ones, make getResourceEntryName throw, and
     * the view is then printed without a name.
     */
    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
