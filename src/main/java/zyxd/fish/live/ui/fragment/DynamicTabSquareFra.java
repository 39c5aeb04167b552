/*
 * Shows the dynamic square feed as a vertical list inside a pull-to-refresh layout, backed by one
 * DynamicTabSquareAdapterData that is also handed to a DynamicSquareHelper, which is registered
 * with DynamicSquareManager. initViews clears the cached view fields and builds the list, then the
 * refresh layout, so the helper can bind to both. Pull-to-refresh asks the data helper to refresh
 * and load-more asks it for the next page. checkDataResult, the EventBus subscribers and the retry
 * button each decide between hiding the empty container, loading through the helper, showing an
 * empty tip or showing a retry prompt. The retry button runs checkDataResult again 500 ms after a
 * tap.
 */
package zyxd.fish.live.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.base.BaseSimpleFragment;
import com.callenia.baselibrary.event.DynamicClickEvent;
import com.callenia.baselibrary.event.NetworkChangeEvent;
import com.callenia.baselibrary.eventbus.EventUpdateEmpty;
import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.utils.UpdateEmptyPage;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.callenia.baselibrary.view.ScrollFooterView;
import com.callenia.baselibrary.view.ScrollHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.live.data.DynamicTabSquareAdapterData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.NetUtil;

public class DynamicTabSquareFra extends BaseSimpleFragment {

    private final String TAG = "DynamicTabSquareFra_";

    /**
     * These view fields act as "already initialised" flags: initView looks up the refresh text
     * only while it is null, and initRecycleView and initRefreshLayout return early when theirs is
     * set. initViews nulls them so a new root view is bound again.
     */
    private TextView clickRefreshView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View emptyBgView;

    //数据
    private DynamicSquareHelper helper;
    /**
     * Shared with helper through its constructor, so both read the same list, cache and paging
     * state. It is null until initHelper runs, which is why every use below is null-checked.
     */
    private DynamicTabSquareAdapterData dataHelper; //数据助手


    @Override
    public int attachLayoutRes() {
        return R.layout.fragment_dynamic_square;
    }

    @Override
    public void initViews(View rootView) {
        clickRefreshView = null;
        recyclerView = null;
        refreshLayout = null;
        emptyBgView = null;
        DynamicSquareManager.recycleRes();
        initView(rootView);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // 不保存状态，也不调用父类实现
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void initHelper() {
        // Builds the data helper and feed helper only once per fragment instance, while helper is
        // null. Manager resources are recycled before the new helper is registered. A second call,
        // as from initRefreshLayout, does nothing.
        if (helper == null) {
            DynamicSquareManager.recycleRes();
            dataHelper = new DynamicTabSquareAdapterData();
            helper = new DynamicSquareHelper(dataHelper);
            DynamicSquareManager.setHelper(helper);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView(View view) {
        // Falls back to the fragment's own view when none is passed, and stops when there is no
        // view yet.
        if (view == null) {
            view = getView();
            if (view == null) {
                return;
            }

        }

        //初始化助手
        initHelper();

        if (clickRefreshView == null) {
            clickRefreshView = view.findViewById(R.id.homeClickRefresh);
        }

        // Order matters: the refresh layout setup passes recyclerView to helper.playVideo, so the
        // list must be bound first.
        initRecycleView(view);
        initRefreshLayout(view);
        initEmptyBgView(view);
    }

    /**
     * 初始化RecycleView
     **/
    private void initRecycleView(View parent) {
        if (recyclerView != null) {
            return;
        }
        recyclerView = parent.findViewById(R.id.dynamicPersonaRecycler);
        // Only UI9 changes the list background; every other UI type keeps the background from the
        // layout.
        switch (InitConfig.UI_TYPE) {
            case UI9: {
                recyclerView.setBackgroundResource(R.drawable.corner_bg_radius16_top_ffffff);
                break;
            }
        }
        // Vertical and not reversed, so the first item sits at the top.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 初始化RefreshLayout
     **/
    private void initRefreshLayout(View parent) {
        if (refreshLayout != null) {
            return;
        }
        //初始化助手
        initHelper();
        refreshLayout = parent.findViewById(R.id.dynamicPersonaRefresh);
        ScrollHeaderView refreshHeader = new ScrollHeaderView(getContext());
        ScrollFooterView refreshFooter = new ScrollFooterView(getContext());
        refreshLayout.setRefreshHeader(refreshHeader, -1, 150);
        refreshLayout.setRefreshFooter(refreshFooter, -1, 200);
        // The refresh animation is told to finish after 500 ms before any check, so it also ends
        // when offline. In that case nothing is requested.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(500);
            if (!NetUtil.isConnect()) {
                return;
            }
            if (dataHelper != null) {
                dataHelper.getRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(500);
            if (!NetUtil.isConnect()) {
                return;
            }
            if (dataHelper != null) {
                // With no items loaded yet there is nothing to page from, so a full refresh runs
                // instead of a next-page request.
                List list = dataHelper.getDataList();
                if (list == null || list.size() == 0) {
                    if (dataHelper != null) {
                        dataHelper.getRefresh();
                    }
                    return;
                }
            }
            if (dataHelper != null) {
                boolean hasMore = dataHelper.hasMOre();
                // Both footer flags receive the negation of hasMore, since true means there is
                // no more data to load.
                refreshFooter.setNoMoreData(!hasMore);
                refreshFooter.setNoMore(!hasMore);
                if (hasMore) {
                    dataHelper.getMore();
                }
            }
        });
        // Bound last, after the listeners and with recyclerView already set, so the helper gets a
        // complete view tree.
        helper.setView(parent);
        helper.playVideo(refreshLayout, recyclerView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁资源
        SoundPoolUtils.getInstance(getActivity(), false, false).release();
    }

    /**
     * home首页数据判断
     */
    @Override
    public void checkDataResult() {
        // Checks run in this order of precedence: loaded data hides the empty container. Cached
        // data hides it and loads through the helper. Online with nothing hands loading to the
        // helper. Offline shows the retry prompt. For example, an empty live list with 3 cached
        // items hides the container and calls helper.loadData.
        super.checkDataResult();
        // Posts a check-data event for the square page 2000 ms later, whether or not the rest of
        // this method returns early.
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.sendCheckDataEvent(UpdateEmptyPage.DYNAMIC_SQUARE);
            }
        }, 2000);

        View view = getView();
        if (view == null) {
            return;
        }
        if (dataHelper == null) {
            return;
        }
        View emptyContainer = view.findViewById(R.id.emptyContainer);
        List dataList = dataHelper.getDataList();
        if (dataList != null && dataList.size() > 0) {
            emptyContainer.setVisibility(View.GONE);
            return;
        }

        List cacheList = dataHelper.getCache();
        if (cacheList != null && cacheList.size() > 0) {
            if (helper != null && recyclerView != null) {
                emptyContainer.setVisibility(View.GONE);
                HomePage homePage = HomePageData.getPage();
                // Loading is skipped when AppUtils reports the home page as finished, so the
                // helper never gets a closed page.
                if (!AppUtils.isPageFinish(homePage)) {
                    helper.loadData(homePage, view, recyclerView);
                }
            }
            return;
        }

        //请求
        if (NetUtil.isConnect()) {
            if (helper != null && recyclerView != null) {
                HomePage homePage = HomePageData.getPage();
                if (!AppUtils.isPageFinish(homePage)) {
                    helper.loadData(homePage, view, recyclerView);
                }
            }
            return;
        } else {
            retryDataResult(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDataResult(EventUpdateEmpty event) {
        // All pages share this event type, so events for any other page are ignored.
        if (event.getPage() != UpdateEmptyPage.DYNAMIC_SQUARE) {
            return;
        }

        View view = getView();
        if (view == null) {
            return;
        }
        View emptyContainer = view.findViewById(R.id.emptyContainer);
        ImageView emptyIcon = emptyContainer.findViewById(R.id.emptyIcon);
        TextView emptyTips = emptyContainer.findViewById(R.id.emptyTips);
        TextView emptyButton = emptyContainer.findViewById(R.id.emptyButton);

        if (dataHelper == null) {
            return;
        }
        if (helper == null) {
            return;
        }
        // The helper's list is checked before the data helper's list. Items in either one hide the
        // empty container.
        List lastList = helper.getDataList();
        if (lastList != null && lastList.size() > 0) {
            emptyContainer.setVisibility(View.GONE);
            return;
        }

        List list = dataHelper.getDataList();
        if (list != null && list.size() > 0) {
            emptyContainer.setVisibility(View.GONE);
            return;
        }

        //请求
        if (NetUtil.isConnect()) {
            emptyButton.setVisibility(View.GONE);
            emptyTips.setText("现在还没有动态哦，发布你的第一条动态和朋友们打个招呼吧～");
            // When the love story or topic entry is shown, the container gets new wrap-content
            // params with a 240 dp top margin. Otherwise its existing layout params stay
            // unchanged.
            boolean entryShown = HomeInit.showLoveStory() || HomeInit.showTopicEnter();
            if (entryShown) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, AppUtils.dip2px(240), 0, 0);
                emptyContainer.setLayoutParams(layoutParams);
            }
            emptyIcon.setImageResource(R.mipmap.common_empty_home_ic);
            emptyContainer.setVisibility(View.VISIBLE);
            return;
        } else {
            retryDataResult(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicClickEvent(DynamicClickEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoCheckDataResult(NetworkChangeEvent event) {
        View view = getView();
        if (view == null) {
            return;
        }
        View emptyContainer = view.findViewById(R.id.emptyContainer);
        if (dataHelper != null) {
            List list = dataHelper.getDataList();
            if (list != null && list.size() > 0) {
                emptyContainer.setVisibility(View.GONE);
                return;
            }
        }
        //请求
        if (NetUtil.isConnect()) {
            if (helper != null && recyclerView != null) {
                HomePage homePage = HomePageData.getPage();
                if (!AppUtils.isPageFinish(homePage)) {
                    helper.loadData(homePage, view, recyclerView);
                }
            }
            return;
        } else {
            retryDataResult(view);
        }
    }

    /**
     * 错误重试处理
     */
    private void retryDataResult(View view) {
        // Switches the empty container to its retry form with the icon, message and button all
        // visible. The click listener is set again on each call, replacing the earlier one.
        View emptyContainer = view.findViewById(R.id.emptyContainer);
        ImageView emptyIcon = emptyContainer.findViewById(R.id.emptyIcon);
        TextView emptyTips = emptyContainer.findViewById(R.id.emptyTips);
        TextView emptyButton = emptyContainer.findViewById(R.id.emptyButton);
        emptyIcon.setImageResource(R.mipmap.common_empty_home_ic);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyButton.setVisibility(View.VISIBLE);
        emptyTips.setText("加载失败，请点击重试");
        emptyButton.setText("点击重试");
        emptyButton.setOnClickListener(v -> {
            // The loading text shows at once, and the check follows 500 ms later on the shared
            // handler.
            emptyTips.setText("努力加载中...");
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkDataResult();
                }
            }, 500);
            // Reports the click to the analytics auto-track helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);//SensorsData
        });
    }

    private void initEmptyBgView(View parent) {
    }
}
