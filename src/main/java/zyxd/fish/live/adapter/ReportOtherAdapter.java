/*
 * Shows reports about other users in a RecyclerView with rows from report_centre_other_item. Its
 * binding works the same way as the user's own report list, but ReportPageManager fills in only a
 * single content text view per row. The adapter keeps a reference to the caller's list, and each
 * element is cast to ReportDetail at bind time.
 */
package zyxd.fish.live.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.ReportDetail;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.manager.ReportPageManager;

public class ReportOtherAdapter extends RecyclerView.Adapter<ReportOtherAdapter.VH> {

    private final ReportPageManager reportHelper;
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Raw list; every element must be a ReportDetail or binding throws.
     */
    private List dataList;

    public ReportOtherAdapter(Activity context, List data, ReportPageManager helper) {
        this.context = context;
        this.dataList = data;
        this.reportHelper = helper;
        inflater = context.getLayoutInflater();
    }

    public ReportOtherAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_centre_other_item, parent, false);
        ReportOtherAdapter.VH holder = new ReportOtherAdapter.VH(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ReportOtherAdapter.VH holder, int position) {
        // If reportHelper is null, the row's text is left as inflated.
        if (dataList != null && dataList.size() != 0) {
            ReportDetail detail = (ReportDetail) dataList.get(position);
            if (reportHelper != null) {
                reportHelper.loadOtherReportContent(holder, detail);
            }
        }
    }

    /**
     * Caches the one content view that the helper fills.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public TextView contentTv;

        public VH(@NonNull View v) {
            super(v);
            contentTv = v.findViewById(R.id.reportOtherContent);
        }
    }
}
