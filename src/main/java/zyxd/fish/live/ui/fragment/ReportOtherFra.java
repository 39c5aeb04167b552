/*
 * A fragment that shares the report-centre layout but fills it with the "other reports" list
 * through its own ReportPageManager. It rechecks that tab on every resume, and each lifecycle
 * callback also notifies the analytics tracking helper after the platform call.
 */
package zyxd.fish.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zysj.tcyda.R;

import zyxd.fish.live.manager.ReportPageManager;

public class ReportOtherFra extends Fragment {
    /**
     * Created in the constructor, so every instance has its own manager ready before
     * onViewCreated.
     */
    private final ReportPageManager reportHelper;

    public ReportOtherFra() {
        reportHelper = new ReportPageManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.report_centre_fra_view, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the other-reports list to the inflated view, using the hosting activity.
        reportHelper.initOtherReportRecycleView(getActivity(), view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Rechecked on every resume rather than once, so returning to this tab refreshes it.
        reportHelper.checkOtherReportTab(getActivity());
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
