/*
 * Base for dialogs drawn as a full-screen overlay inside an activity instead of a separate window.
 * show() adds this layout to the activity's content and dismiss() removes it through AppUtils. The
 * activity and the subclass's content view are held by weak references. getActivity() gates both
 * show() and dismiss(), so once the activity is collected or finishing they do nothing.
 */
package com.callenia.baselibrary.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;

public abstract class MyBaseDialog extends RelativeLayout {
    private WeakReference containerRef;
    private WeakReference activityRef;
    public OnCallback callback;

    public void setCallback(OnCallback callback) {
        this.callback = callback;
    }

    /**
     * Result hook that subclasses can invoke through the public callback field.
     */
    public interface OnCallback {
        void back(int type, String faceUrl, Object entity);
    }

    public MyBaseDialog(Activity context) {
        super(context);
        cacheActivity(context);
    }

    public void show() {
        if (getActivity() != null) {
            getActivity().addContentView(MyBaseDialog.this, new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getActivity() != null) {
            AppUtils.removeView(getActivity(), MyBaseDialog.this, null);
        }
    }

    /**
     * Replaces any earlier content view, then applies RelativeLayout.ALIGN_BOTTOM with touches
     * blocked.
     */
    public void cacheContentView(View contentView) {
        if (containerRef != null) {
            containerRef.clear();
            containerRef = null;
        }
        containerRef = new WeakReference(contentView);
        setGravity(RelativeLayout.ALIGN_BOTTOM, false);
    }

    public void setGravity(int rule, boolean isCouldCancel) {
        if (containerRef != null) {
            //从弱引用中获取container
            View container = (View) containerRef.get();
            if (container != null) {
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                layoutParams.addRule(rule);
                container.setLayoutParams(layoutParams);
                container.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every touch on the content so it does not fall
                        // through to the overlay; passing isCouldCancel true lets touches through.
                        return !isCouldCancel;
                    }
                });
            }
        }
    }

    public Activity getActivity() {
        if (activityRef != null) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                // A finishing activity counts as gone, so adding or removing views is skipped.
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    private void cacheActivity(Activity activity) {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference(activity);
    }

    public void initClose(View view, int id) {
        // A click on the close view dismisses the dialog. It then reports a fixed close event to
        // the server and to the SensorsDataAutoTrackHelper click tracker.
        view.findViewById(id).setOnClickListener(v -> {
            dismiss();
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_CloseBT_InChooseAgeBT.getEventID());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
