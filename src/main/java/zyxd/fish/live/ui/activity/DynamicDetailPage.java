/*
 * Works through DynamicDetailPageData's static state. onCreate passes it the owner id, the dynamic
 * id, a comment-button callback and showDetail as the load listener, then starts the first load.
 * showDetail refills the two lists the CommentAdapter holds. sendComment posts a comment and
 * reloads, and onDestroy clears the shared state so later responses go nowhere.
 */
package zyxd.fish.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.DynamicCommentRequest;
import com.callenia.baselibrary.bean.DynamicDetailCommentInfo;
import com.callenia.baselibrary.bean.DynamicDetailRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.adapter.CommentAdapter;
import zyxd.fish.live.base.BasePage;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.AppUtil;

/**
 * 动态详情页: the dynamic at the top, its comments and replies below, loaded through
 * DynamicDetailPageData. Likes and replies are handled by the adapters; the bottom comment button
 * opens the input that comments on the dynamic itself.
 */
public class DynamicDetailPage extends BasePage {
    /**
     * Always holds just the one dynamic. The adapter takes both lists by reference, so they are
     * only cleared and refilled, never replaced.
     */
    private final List<PersonaDynamicRespond> dynamicList = new ArrayList<>();
    private final List<DynamicDetailCommentInfo> commentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private View inputParent;
    private EditText commentInput;
    private SoftKeyBoardHelper keyBoardHelper;
    private String dynamicId;
    private int familyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_detail_layout);
        Intent intent = getIntent();
        dynamicId = intent.getStringExtra("dynamicId");
        familyType = intent.getIntExtra("familyType", 0);
        // The back button finishes the page.
        AppUtil.initBackView(this, "动态详情", 0, false, type -> finish());
        recyclerView = findViewById(R.id.dynamicDetailRecycler);
        AppUtils.initRecycleView(this, recyclerView);
        inputParent = findViewById(R.id.dynamicCommentInputParent);
        commentInput = findViewById(R.id.dynamicCommentInput);
        findViewById(R.id.dynamicCommentSend).setOnClickListener(v -> {
            sendComment();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A comment-button callback with type 1 opens the input; any other type is ignored.
        DynamicDetailPageData.init(intent.getLongExtra("dynamicUserId", 0), dynamicId, type -> {
            if (type == 1) showCommentInput();
        }, this::showDetail);
        // The request uses the viewer's id, whereas the owner id above is stored for the adapters
        // to read.
        DynamicDetailPageData.load(AppUtils.getUserId(), dynamicId);
    }

    /**
     * The first result creates the adapter. Later results refresh it through updateDynamic. A null
     * comment list leaves the comments empty.
     */
    private void showDetail(DynamicDetailRespond data) {
        dynamicList.clear();
        dynamicList.add(data.getA());
        commentList.clear();
        if (data.getB() != null) commentList.addAll(data.getB());
        if (adapter == null) {
            // The adapter's callback closes the comment input.
            adapter = new CommentAdapter(this, recyclerView, commentList, dynamicList, 2, familyType, type -> hideCommentInput());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.updateDynamic();
        }
        adapter.notifyDataSetChanged();
    }

    private void showCommentInput() {
        inputParent.setVisibility(View.VISIBLE);
        commentInput.setHint("期待你的热评...");
        // The keyboard helper is created on the first open and then reused; hideCommentInput and
        // onDestroy close it only if it exists.
        if (keyBoardHelper == null) keyBoardHelper = new SoftKeyBoardHelper();
        keyBoardHelper.show(this, commentInput, null);
    }

    private void hideCommentInput() {
        if (keyBoardHelper != null) keyBoardHelper.close();
        inputParent.setVisibility(View.GONE);
    }

    private void sendComment() {
        String content = AppUtils.getEditText(commentInput);
        // Empty input sends nothing and leaves the input open.
        if (TextUtils.isEmpty(content)) return;
        RequestManager.commitComment(new DynamicCommentRequest(AppUtils.getUserId(), dynamicId, null, content), new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                // A response that arrives after the page has started finishing is ignored, so
                // views are not touched.
                if (isFinishing()) return;
                commentInput.setText("");
                hideCommentInput();
                // Reloading redraws the page, and DynamicDetailPageData passes the new counts on
                // to the list that opened this page.
                DynamicDetailPageData.load(AppUtils.getUserId(), dynamicId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyBoardHelper != null) keyBoardHelper.close();
        // Detaches the adapter from the RecyclerView when the page is destroyed.
        recyclerView.setAdapter(null);
        // After this, dynamicId is null, so any load response still in flight fails the id check
        // and is dropped.
        DynamicDetailPageData.onDestroy();
    }
}
