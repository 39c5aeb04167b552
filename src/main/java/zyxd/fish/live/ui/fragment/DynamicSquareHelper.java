package zyxd.fish.live.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.DynamicTabAdapter;
import zyxd.fish.live.data.DynamicTabSquareAdapterData;
import zyxd.fish.live.manager.DynamicVideoScrollHelper;

/**
 * View side of the dynamic square tab: shows the pages the data helper loads in a
 * DynamicTabAdapter (plaza, flag 1) and plays the visible video once the list stops.
 */
public class DynamicSquareHelper {

    private final DynamicTabSquareAdapterData dataHelper;
    private final List<PersonaDynamicRespond> dataList = new ArrayList<>();
    private DynamicTabAdapter adapter;
    private DynamicVideoScrollHelper videoHelper;

    public DynamicSquareHelper(DynamicTabSquareAdapterData dataHelper) {
        this.dataHelper = dataHelper;
    }

    public List getDataList() {
        return dataList;
    }

    /**
     * The data helper reports through this view whether the empty page should show.
     */
    public void setView(View parent) {
        View emptyContainer = parent.findViewById(R.id.emptyContainer);
        dataHelper.updateEmptyCallback = empty -> {
            if (emptyContainer != null) {
                emptyContainer.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        };
    }

    public void playVideo(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        if (videoHelper == null) {
            int titleHeight = AppUtils.getStatusBarHeight() + AppUtils.dip2px(54);
            videoHelper = new DynamicVideoScrollHelper(dataList, titleHeight, AppUtils.dip2px(54));
        }
        videoHelper.playVideo(recyclerView);
    }

    /**
     * Shows the cached square first when nothing is shown yet, then asks for page 1.
     */
    public void loadData(Activity activity, View view, RecyclerView recyclerView) {
        if (dataHelper.getCallback() == null) {
            dataHelper.setCallback((list, hasMore) -> {
                // A failed or empty answer keeps the cached items while the data helper still counts them.
                if ((list == null || list.isEmpty()) && dataHelper.isHasCacheData()) {
                    return;
                }
                dataList.clear();
                if (list != null) {
                    dataList.addAll(list);
                }
                show(activity, view, recyclerView);
            });
        }
        List cache = dataHelper.getCache();
        if (dataList.isEmpty() && cache != null && cache.size() > 0) {
            dataList.addAll(cache);
            dataHelper.setHasCacheData(true);
            show(activity, view, recyclerView);
        }
        dataHelper.getRefresh();
    }

    private void show(Activity activity, View view, RecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new DynamicTabAdapter(activity, view, recyclerView, dataList, 1, 0);
            recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void onPause() {
        if (videoHelper != null) {
            videoHelper.onDestroy();
        }
        if (adapter != null) {
            adapter.onPause();
        }
    }
}
