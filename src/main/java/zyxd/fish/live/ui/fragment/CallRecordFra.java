/*
 * Shows a paged list of call records in a pull-to-refresh view and sends taps to a chat screen or
 * a video call. onViewCreated resets state and calls requestData, which asks RequestManager for
 * the current page through one shared callback. On success, parseData takes the page counters from
 * the response, fills or appends to the list, updates the empty view and builds the adapter once
 * per view. Refresh, reconnect and receiveCallRecord reload page 1, and load-more moves the
 * counter forward. EventBus registration lasts from onCreate to onDestroy, and a calltolog event
 * sets a flag that onResume turns into a one-time dialog.
 */
package zyxd.fish.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.CallRecord;
import com.callenia.baselibrary.bean.CallRecordList;
import com.callenia.baselibrary.manager.MyLinearLayoutManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.NetWorkUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zyxd.fish.imnewlib.init.IMNAgent;
import zyxd.fish.live.adapter.CallRecordsListAdapter;
import zyxd.fish.live.event.NetworkChangeEvent2;
import zyxd.fish.live.event.calltolog;
import zyxd.fish.live.manager.CallManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.view.YuJDialog;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.NetUtil;
import zyxd.fish.live.utils.ToastUtil;

public class CallRecordFra extends Fragment {
    private final String TAG = "通话记录页_";
    private RecyclerView recyclerView;
    private CallRecordsListAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so it is only cleared and appended in place
     * and then announced with notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private final List<CallRecord> mCallRecordsList=new ArrayList<>();
    /**
     * Built on the first request and reused for every later one. It is nulled in onDestroy, so a
     * request after that builds a new one.
     */
    private RequestBack dataCallback;
    /**
     * One-based page counters. Both are overwritten by each successful response.
     */
    private int currentPage=1;
    private int totalPage=1;
    private int mPosition;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set by a calltolog event and cleared the first time onResume shows the dialog.
     */
    private boolean showRefusedTwiceDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Both subscriber methods below run on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentPage = 1;
        totalPage=1;
        mPosition=0;
        // A view can be recreated while this instance lives on, so paging, the dialog flag, the
        // list and the view references are reset before the first request.
        showRefusedTwiceDialog=false;
        mCallRecordsList.clear();
        recyclerView = null;
        refreshLayout = null;
        mAdapter = null;
        initView(view);
        requestData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.activity_call_records, container, false);
    }

    private void initView(View view) {

        view.findViewById(R.id.call_records_no_more).setVisibility(View.GONE);

        // The null checks attach the layout manager and listeners once per view. initView is also
        // called on every response, and each call hides the no-more footer again.
        if (recyclerView == null) {
            recyclerView = view.findViewById(R.id.call_records_rl);
            // Only the UI9 style gets the rounded top background. Every other style keeps the
            // layout default.
            switch (InitConfig.UI_TYPE) {
                case UI9:
                    recyclerView.setBackgroundResource(R.drawable.corner_bg_radius16_top_ffffff);
                    break;
                default:
                    break;
            }
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(true);
            RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            if (itemAnimator != null) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            // Setting the animator to null after that means list updates redraw with no animation
            // at all.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }

        if (refreshLayout == null) {
            refreshLayout = view.findViewById(R.id.call_records_refresh);
            // Page 1 is reloaded only when AppUtils.updateViewTime2(10000) returns true. The
            // spinner is closed after 1000 ms either way, so a refresh that skips the request
            // still ends.
            refreshLayout.setOnRefreshListener(refreshLayout2 -> {
                if (AppUtils.updateViewTime2(10000)) {
                    currentPage = 1;
                    requestData();
                }

                refreshLayout2.finishRefresh(1000);
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout2) {
                    // The page number goes up before the check. With totalPage 3 and currentPage
                    // 1, the counter becomes 2 and page 2 is requested. On the next pull it
                    // becomes 3 and page 3 is requested. Past the page count only the no-more
                    // footer is shown. The
                    // counter keeps rising on later pulls, and a server response overwrites it.
                    currentPage++;
                    if (currentPage <= totalPage) {
                        requestData();
                    } else {
                        view.findViewById(R.id.call_records_no_more).setVisibility(View.VISIBLE);
                    }
                    // Called on both branches so the load-more spinner always closes, even when
                    // nothing is requested.
                    refreshLayout2.finishLoadMore(500);
                }
            });
        }
    }

    /**
     * 请求来电数据
     */
    private void requestData() {
        if (dataCallback == null) {
            dataCallback = new RequestBack() {
                @Override
                public void onFail(String msg, int backCode, int from) {
                    super.onFail(msg, backCode,from);
                    // Undoes the load-more increment so the next pull asks for the same page
                    // again. With currentPage 3 failing, it drops to 2 and the next pull tries 3
                    // again. At 1 it stays, so a failed refresh never reaches 0.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

                @Override
                public void onSuccess(Object o, String msg, int backCode,int from) {
                    super.onSuccess(o,  msg, backCode,from);
                    // The cast relies on this request returning a CallRecordList.
                    parseData((CallRecordList) o);
                }
            };
        }
        RequestManager.requestCallRecord(currentPage, null, dataCallback);
    }

    /**
     * 解析数据
     */
    private void parseData(CallRecordList callRecordList) {
        // A response can arrive after the view is gone. getView() is then null and the result is
        // dropped.
        View view=getView();
        if (view == null) {
            return;
        }
        initView(view);
        // The server's counts win. getC becomes the total and getB the current page, which also
        // corrects a counter that load-more pushed past the end.
        totalPage = callRecordList.getC();
        currentPage = callRecordList.getB();
        // A page-1 response replaces the list, and any later page is appended.
        if (currentPage == 1) {
            mCallRecordsList.clear();
        }
        // The check runs before addAll, so the no-more footer shows whenever the list was empty
        // before this page was added, as on every page-1 response.
        if (mCallRecordsList.size() == 0) {
            view.findViewById(R.id.call_records_no_more).setVisibility(View.VISIBLE);
        }
        mCallRecordsList.addAll(callRecordList.getA());
        // Type 1 shows the no-records state only if the list is still empty after the append, and
        // otherwise hides the empty view.
        showErrorView(1);
        // onViewCreated nulls mAdapter, so the adapter and its listeners are made once per view
        // and later responses only notify.
        if (mAdapter == null) {
            mAdapter = new CallRecordsListAdapter(mCallRecordsList);
            recyclerView.setAdapter(mAdapter);
            // Only taps on the video button start a call. Both listeners act only when
            // AppUtils.updateViewTime(1000) returns true.
            mAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
                if (childView.getId() == R.id.call_records_video) {
                    if (AppUtils.updateViewTime(1000)){
                        jumpToVoiceOrVideoPage(position);
                    }
                }
            });
            mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                if (AppUtils.updateViewTime(1000)) {
                    jumpToChatPage(position);
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Sets shared globals that other code reads: the conversation page is not showing, and the
        // tab index is 2.
        Constants.isOnConversationPage = false;
        Constants.tabIndexConversation = 2;
        if (showRefusedTwiceDialog){//第二次拒绝的时候显示弹窗
            showRefusedTwiceDialog=false;
            YuJDialog yuJDialog=new YuJDialog(getActivity(),R.layout.dialg_refuse_view);
            yuJDialog.setOnClick(R.id.btn_surec, button -> {
               yuJDialog.dismiss();
               SensorsDataAutoTrackHelper.trackViewOnClick(button);
            });
            yuJDialog.show();

        }
        // Shows the network error state only when offline and the list is empty.
        checkNet();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Opengift_(calltolog event) {
        // The dialog waits for the next onResume so it opens when the fragment is in front.
        showRefusedTwiceDialog=true;
    }

    /**
     * 跳转到聊天页面
     */
    private void jumpToChatPage(int position) {
        // The adapter positions index the same list, so the position maps straight to a record.
        CallRecord callRecords = mCallRecordsList.get(position);
        if (callRecords == null) {
            return;
        }
        // Passes the record's getB as a string, with getC and getD unchanged and a source label.
        IMNAgent.startChatActivity(getActivity(), AppUtil.toString(callRecords.getB()), callRecords.getC(), callRecords.getD(),"通话记录");
    }

    /**
     * 跳转到语音视频页面
     */
    private void jumpToVoiceOrVideoPage(int position) {
        CallRecord callRecord = mCallRecordsList.get(position);
        if (callRecord == null) {
            return;
        }
        CallManager callManager=new CallManager();
        // The host activity must be an AppCompatActivity for this cast to succeed.
        callManager.callVideo((AppCompatActivity) getActivity(),callRecord.getB(),"通话记录");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dataCallback = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent2 event) {
       boolean isConnect=event.isConnected();
        // On reconnect, the list is reloaded from page 1.
        if (isConnect) {
            currentPage = 1;
            requestData();
        }else {
            checkNet();
        }
    }

    /**
     * Public entry for callers outside the fragment to reload the list from page 1.
     */
    public void receiveCallRecord(){
        currentPage = 1;
        requestData();
    }

    /**
     * 检查网络
     */
    private void checkNet() {
        if (!NetUtil.isConnect()) {
            showErrorView(0);
        }
    }

    private void showErrorView(int type) {
        // The empty view is looked up in the host activity's layout, not in this fragment's view.
        // If it is not there, nothing is shown.
        View nullView = getActivity().findViewById(R.id.callRecordsNull);//获取默认布局id
        if (nullView == null) {
            return;
        }
        ImageView nullIcon = (ImageView) nullView.findViewById(R.id.nullIcon);//无数据图标
        TextView nullTip = (TextView) nullView.findViewById(R.id.nullTip);//无数据文案
        TextView nullBtn = (TextView) nullView.findViewById(R.id.nullBtn);//无数据按钮
        // Type 1 is the no-records state, whose button opens the nearby tab. Any other type is the
        // network error state, whose button retries only when a network is connected.
        if (type == 1) {
            if (mCallRecordsList.size() <= 0) {
                nullView.setVisibility(View.VISIBLE);
                nullTip.setText(AppUtils.getString(R.string.call_records_null));
                nullIcon.setImageResource(R.mipmap.common_empty_records_ic);
                nullBtn.setVisibility(View.VISIBLE);
                nullBtn.setText(AppUtils.getString(R.string.flirt_btn));
                nullBtn.setOnClickListener(view -> {
                    Constants.updateByCloseChat = true;
                    MFGT.INSTANCE.gotoNearbyTabFra(getActivity());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                nullView.setVisibility(View.GONE);
            }
        } else {
            if (mCallRecordsList.size() <= 0) {
                nullView.setVisibility(View.VISIBLE);
                nullTip.setText(AppUtils.getString(R.string.error_null));
                nullIcon.setImageResource(R.mipmap.common_empty_home_ic);
                nullBtn.setVisibility(View.VISIBLE);
                nullBtn.setText(AppUtils.getString(R.string.error_btn));
                nullBtn.setOnClickListener(view -> {
                    if (!NetWorkUtil.isNetworkConnected(ZyBaseAgent.getActivity())) {
                        ToastUtil.showToast(AppUtils.getString(R.string.no_network_toast));
                    } else {
                        // Retries whatever page currentPage points at. From an empty list that is
                        // normally page 1.
                        requestData();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                nullView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // These overrides pass the visibility, hidden and pause changes on to the analytics helper
        // after the normal fragment handling.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
