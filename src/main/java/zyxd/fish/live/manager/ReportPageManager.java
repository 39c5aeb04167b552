/*
 * Each tab owns a list and an adapter. The init method for a tab builds its adapter over that list
 * and attaches it to the view's RecyclerView. The check method for a tab marks the tab selected,
 * then reloads the list from the server, replacing its contents and refreshing the adapter. The
 * adapters call back into the load methods to bind each row's fields from a ReportDetail. A tab's
 * init method must run before its check method, because loading is skipped while that tab's
 * adapter is null.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.ReportDetail;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.zysj.tcyda.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zyxd.fish.live.adapter.ReportMyAdapter;
import zyxd.fish.live.adapter.ReportOtherAdapter;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * The report centre's two tabs: reports the user filed (type 1) and reports about the user (type 2),
 * loaded with RequestManager.getReportInfo and bound row by row for the adapters.
 */
public class ReportPageManager {
    /**
     * These values are sent to getReportInfo to choose which reports come back.
     */
    private static final int TYPE_MY = 1, TYPE_OTHER = 2;
    /**
     * The lists are final and shared with the adapters, so they are cleared and refilled in place
     * rather than replaced.
     */
    private final List<ReportDetail> myList = new ArrayList<>();
    private final List<ReportDetail> otherList = new ArrayList<>();
    private ReportMyAdapter myAdapter;
    private ReportOtherAdapter otherAdapter;

    public void initMyReportRecycleView(Activity activity, View view) {
        if (activity == null || view == null) return;
        myAdapter = new ReportMyAdapter(activity, myList, this);
        initRecycleView(activity, view, myAdapter);
    }

    public void initOtherReportRecycleView(Activity activity, View view) {
        if (activity == null || view == null) return;
        otherAdapter = new ReportOtherAdapter(activity, otherList, this);
        initRecycleView(activity, view, otherAdapter);
    }

    private void initRecycleView(Activity activity, View view, RecyclerView.Adapter<?> adapter) {
        // The given view must contain a reportRecycleView; the result is used without a null
        // check.
        RecyclerView rv = view.findViewById(R.id.reportRecycleView);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    public void checkMyReportTab(Activity activity) {
        selectTab(activity, true);
        loadReports(activity, TYPE_MY, myList, myAdapter);
    }

    public void checkOtherReportTab(Activity activity) {
        selectTab(activity, false);
        loadReports(activity, TYPE_OTHER, otherList, otherAdapter);
    }

    // The page's tab titles, where it has them, follow the tab shown.
    private void selectTab(Activity activity, boolean my) {
        if (activity == null) return;
        View myTab = activity.findViewById(R.id.reportMyTab);
        View otherTab = activity.findViewById(R.id.reportOtherTab);
        if (myTab != null) myTab.setSelected(my);
        if (otherTab != null) otherTab.setSelected(!my);
    }

    private void loadReports(Activity activity, int type, List<ReportDetail> list, RecyclerView.Adapter<?> adapter) {
        // Loading is skipped until the matching init method has created the adapter.
        if (activity == null || adapter == null) return;
        RequestManager.getReportInfo(activity, 0, type, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                // Any non-zero code leaves the rows already shown unchanged.
                if (code != 0) return;
                JsonAdapter<List<ReportDetail>> json = new Moshi.Builder().build()
                        .adapter(Types.newParameterizedType(List.class, ReportDetail.class));
                // Moshi converts the already-parsed list into ReportDetail objects; a body that is
                // not a List gives null.
                List<ReportDetail> data = obj instanceof List ? json.fromJsonValue(obj) : null;
                // The list is cleared even when data is null, so a success answer without a list
                // empties the tab.
                list.clear();
                if (data != null) list.addAll(data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void loadMyReportName(ReportMyAdapter.VH holder, ReportDetail detail) {
        // Values separated by "#" are shown joined with "、": for example "a#b" becomes "a、b", and
        // null shows as empty.
        holder.nameTv.setText(detail.getA() == null ? "" : detail.getA().replace("#", "、"));
    }

    public void loadMyReportState(ReportMyAdapter.VH holder, ReportDetail detail) {
        // 0 shows as in progress; any other value shows as handled.
        holder.stateTv.setText(detail.getB() == 0 ? "处理中" : "已处理");
    }

    public void loadMyReportContent(ReportMyAdapter.VH holder, ReportDetail detail) {
        holder.contentTv.setText(detail.getC());
    }

    public void loadMyReportImage(Activity context, ReportMyAdapter.VH holder, ReportDetail detail) {
        // For example, "u1#u2" gives two URLs, so the first two image views load them and the rest
        // are hidden; URLs beyond the number of image views are not shown.
        String[] urls = TextUtils.isEmpty(detail.getD()) ? new String[0] : detail.getD().split("#");
        holder.imageParent.setVisibility(urls.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < holder.imageViewList.size(); i++) {
            ImageView iv = (ImageView) holder.imageViewList.get(i);
            iv.setVisibility(i < urls.length ? View.VISIBLE : View.GONE);
            if (i < urls.length) GlideUtilNew.load(iv, urls[i]);
        }
    }

    public void loadMyReportTime(ReportMyAdapter.VH holder, ReportDetail detail) {
        // The value is formatted as epoch milliseconds in the device's locale; 0 or a negative
        // value shows an empty time.
        holder.timeTv.setText(detail.getE() <= 0 ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(detail.getE())));
    }

    // The detail button shows the handling result once there is one.
    public void checkReportDetail(Activity context, ImageView detailIv, ReportDetail detail) {
        String result = detail.getF();
        // The click listener is set even when the button is hidden, and it shows the result
        // captured here.
        detailIv.setVisibility(TextUtils.isEmpty(result) ? View.GONE : View.VISIBLE);
        detailIv.setOnClickListener(v -> new AlertDialog.Builder(context)
                .setTitle("处理结果").setMessage(result).setPositiveButton("知道了", null).show());
    }

    public void loadOtherReportContent(ReportOtherAdapter.VH holder, ReportDetail detail) {
        holder.contentTv.setText(detail.getC());
    }
}
