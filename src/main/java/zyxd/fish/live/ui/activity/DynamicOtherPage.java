/*
 * Shows the dynamic feed of one user, whose id and nickname arrive as Intent extras. onCreate
 * first calls recycle() to clear leftover state, then builds a DynamicOtherPageData and a
 * DynamicOtherPageManager that share the HelloPaiPaiPre, and initView wires the title, list and
 * pull-to-refresh. The manager takes the RecyclerView, userId and pageData, loads the first page
 * and handles video playback. recycle() resets every shared field and runs on create, on back
 * press and from the title's back button.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.callenia.baselibrary.utils.SoundPoolUtils;
import com.callenia.baselibrary.view.ScrollFooterView;
import com.callenia.baselibrary.view.ScrollHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zysj.tcyda.R;

import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.HelloPaiPaiPre;

/**
 * 同一个人的动态页面
 */
public class DynamicOtherPage extends BasePage {

    private final String TAG = "DynamicOtherPage_";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Zero means the id has not yet been read from the launching Intent; initTitle uses it as its
     * run-once flag and recycle resets it.
     */
    private long userId;
    private TextView clickRefreshView;

    private DynamicOtherPageData pageData;
    private DynamicOtherPageManager pageManager;
    private HelloPaiPaiPre helloPaiPaiPre = new HelloPaiPaiPre();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_other_layout);
        // At this point every field is still null, so this call only zeroes userId and releases
        // the SoundPoolUtils instance.
        recycle();
        pageData = new DynamicOtherPageData();
        pageManager = new DynamicOtherPageManager();
        pageManager.setHelloPre(helloPaiPaiPre);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the setup on each resume. The null and zero guards in initTitle, initRecycleView
        // and initRefreshLayout make later calls do nothing, so data is loaded and the scroll
        // listener is added only once.
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (helloPaiPaiPre != null) {
            helloPaiPaiPre.onDestroy();
        }
    }

    public void initView() {
        if (clickRefreshView == null) {
            clickRefreshView = findViewById(R.id.homeClickRefresh);
        }
        // initTitle must run first because it sets the userId that initRefreshLayout passes to
        // loadData. initRecycleView must run before initRefreshLayout so that loadData and
        // playVideo get a non-null RecyclerView.
        initTitle();

        initRecycleView();
        initRefreshLayout();
    }

    private void initRecycleView() {
        if (recyclerView != null) {
            return;
        }
        recyclerView = findViewById(R.id.dynamicPersonaRecycler);
        recyclerView.setNestedScrollingEnabled(true);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setItemAnimator(null);
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            return;
        }
        refreshLayout = findViewById(R.id.dynamicPersonaRefresh);
        ScrollHeaderView mRefreshHeader = new ScrollHeaderView(this);
        ScrollFooterView mRefreshFooter = new ScrollFooterView(this);

        refreshLayout.setRefreshHeader(mRefreshHeader, ViewGroup.LayoutParams.MATCH_PARENT, 150);
        refreshLayout.setRefreshFooter(mRefreshFooter, ViewGroup.LayoutParams.MATCH_PARENT, 200);
        // The spinner is closed after 500 ms whatever the fetch result is; the reload goes through
        // pageData, and the callback installed by loadData updates the list.
        refreshLayout.setOnRefreshListener(l -> {
            if (pageData != null) {
                l.finishRefresh(500);
                if (pageData != null) {
                    pageData.getRefresh(userId);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(l -> {
            l.finishLoadMore(500);
            if (pageData != null) {
                pageData.getMore(userId);
            }
        });
        pageManager.loadData(this, recyclerView, userId, pageData);
        pageManager.playVideo(refreshLayout, recyclerView);
    }

    private void initTitle() {
        if (userId != 0) {
            return;
        }
        // If the Intent has no userId extra, the id stays 0 and this block runs again on the next
        // resume. An empty or missing nickName gives the title 加载中...; otherwise the title is the
        // name followed by 的动态.
        Intent intent = getIntent();
        String name = "";
        if (intent != null) {
            userId = intent.getLongExtra("userId", 0);
            name = intent.getStringExtra("nickName");
        }
        AppUtil.initBackView(DynamicOtherPage.this, TextUtils.isEmpty(name) ? "加载中..." : name + "的动态", 0, false, type -> {
            recycle();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recycle();
    }

    /**
     * Order matters here: the adapter is detached while recyclerView is still set, and recycleRes
     * receives pageData before pageData is nulled. Afterwards pageManager stays null until
     * onCreate builds a new one.
     */
    private void recycle() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        if (pageManager != null) {
            pageManager.recycleRes(pageData);
            pageManager = null;
        }
        userId = 0L;
        recyclerView = null;
        refreshLayout = null;
        clickRefreshView = null;
        pageData = null;
        SoundPoolUtils.getInstance(this,false,false).release();
    }

}
