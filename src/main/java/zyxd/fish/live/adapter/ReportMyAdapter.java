/*
 * Shows the current user's reports in a RecyclerView. Each row is inflated from
 * report_centre_my_item, and VH looks up its views once. onBindViewHolder passes the holder and
 * the ReportDetail at that position to ReportPageManager, which fills in the name, state, content,
 * images, detail button and time in that order. The adapter keeps a reference to the caller's list
 * rather than a copy, so the row count follows that list.
 */
package zyxd.fish.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.ReportDetail;
import com.zysj.tcyda.R;

import java.util.Arrays;
import java.util.List;

import zyxd.fish.live.manager.ReportPageManager;

public class ReportMyAdapter extends RecyclerView.Adapter<ReportMyAdapter.VH> {

    private final ReportPageManager reportHelper;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Raw list; every element must be a ReportDetail or the cast in onBindViewHolder throws.
     */
    private List dataList;
    private final String TAG = "ReportMyAdapter_";

    public ReportMyAdapter(Activity context, List data, ReportPageManager helper) {
        this.context = context;
        this.dataList = data;
        this.reportHelper = helper;
        inflater = context.getLayoutInflater();
    }

    public ReportMyAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_centre_my_item, parent, false);
        ReportMyAdapter.VH holder = new ReportMyAdapter.VH(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ReportMyAdapter.VH holder, int position) {
        // If reportHelper is null, rows are created but left unfilled.
        if (dataList != null && dataList.size() != 0) {
            ReportDetail detail = (ReportDetail) dataList.get(position);
            if (reportHelper != null) {
                reportHelper.loadMyReportName(holder, detail);
                reportHelper.loadMyReportState(holder, detail);
                reportHelper.loadMyReportContent(holder, detail);
                reportHelper.loadMyReportImage(context, holder, detail);
                // The detail button view is passed on its own, together with the activity, so the
                // helper can act on it.
                reportHelper.checkReportDetail(context, holder.detailIv, detail);
                reportHelper.loadMyReportTime(holder, detail);
            }
        }
    }

    /**
     * Holds the row's views so binding does no view lookups.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView nameTv, stateTv, contentTv, timeTv;
        public ImageView image1, image2, image3, detailIv;
        public List imageViewList;
        public LinearLayout imageParent;

        public VH(@NonNull View v) {
            super(v);
            nameTv = v.findViewById(R.id.reportName);
            stateTv = v.findViewById(R.id.reportState);
            contentTv = v.findViewById(R.id.reportContent);
            image1 = v.findViewById(R.id.reportImage1);
            image2 = v.findViewById(R.id.reportImage2);
            image3 = v.findViewById(R.id.reportImage3);
            timeTv = v.findViewById(R.id.reportTimeTv);
            detailIv = v.findViewById(R.id.reportDetailBt);
            // Fixed-size list of the three image views, in order, for the helper to index.
            imageViewList = Arrays.asList(image1, image2, image3);
            imageParent = v.findViewById(R.id.reportImageParent);
        }
    }
}
