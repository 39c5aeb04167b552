/*
 * Shows a full-screen overlay with an image on top of an activity, holding the activity only
 * through a weak reference. show adds the view to the activity's content and dismiss removes it,
 * and both, like the background tap, go through getActivity and do nothing once the activity is
 * gone or finishing. A background tap either reports to the inherited callback or closes both the
 * overlay and the activity, and the save button stores an image resource before closing the
 * overlay.
 */
package zyxd.fish.live.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.baselibrary.manager.SaveImgManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;

public class DialogTypeTwo extends BaseView {

    private WeakReference activityRef;

    public DialogTypeTwo(AppCompatActivity context) {
        super(context);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(context);
        init(context);
    }

    private void init(AppCompatActivity context) {
        @SuppressLint("InflateParams") View contentView = View.inflate(context, R.layout.dialog_two_bar_codes_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.setLayoutParams(params);

        addView(contentView);

        RelativeLayout bg = contentView.findViewById(R.id.twoBarCodesBgClick);
        // With a callback set, the tap is reported as 0 and the overlay stays up; only without one
        // does it dismiss and finish the activity.
        bg.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onCallback(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            Activity activity = getActivity();
            if (activity != null) {
                dismiss();
                activity.finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ImageView twoBarCodesBgContent = contentView.findViewById(R.id.dialog_type_Two_content);
        // Returning true marks every touch on the image as handled, so it is not taken as a tap on
        // the background.
        twoBarCodesBgContent.setOnTouchListener((v, event) -> true);

        TextView save = contentView.findViewById(R.id.saveRQCode);
        save.setOnClickListener(v -> {
            // Dismisses when the save call reports back, whatever its result.
            SaveImgManager.save(context, R.mipmap.two_bar_codes_bg, result -> dismiss());

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.addContentView(this, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null) {
            AppUtils.removeView(activity, this, null);
        }
    }

    //获取Activity
    private Activity getActivity() {
        // Returns null when the reference is empty, the activity was collected or it is finishing.
        if (activityRef != null) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
