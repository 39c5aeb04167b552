/*
 * Backs a dynamic-detail page list: position 0 hosts a nested DynamicTabAdapter for the post in
 * dynamicList, the middle positions are top-level comments, and the last position is a blank
 * spacer. While a reply keyboard is open the spacer is enlarged. Each comment row lists up to
 * moreCount replies in a nested CommentReplyAdapter, and when there are more it opens a
 * CommentDialog whose backing list is refreshed on later binds. Tapping a comment opens a
 * CommentInputManager; a successful submit reloads the page through DynamicDetailPageData and
 * reports 1 to callback. The Activity is held weakly, and each action first checks that the page
 * is not finished.
 */
package zyxd.fish.live.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.DynamicCommentRequest;
import com.callenia.baselibrary.bean.DynamicDetailCommentInfo;
import com.callenia.baselibrary.bean.DynamicDetailCommentSecondInfo;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.manager.CommentInputManager;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.DynamicDetailPageData;
import zyxd.fish.live.ui.view.CommentDialog;
import zyxd.fish.live.ui.view.DeleteDialog;
import zyxd.fish.live.utils.MFGT;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.VH> {

    private CallbackInt callback;
    private WeakReference<Activity> activityRef;
    private List commentList;
    private RecyclerView recyclerView;
    private List<PersonaDynamicRespond> dynamicList;
    private LayoutInflater inflater;
    /**
     * Maximum number of replies listed inline under each comment.
     */
    private int moreCount;
    /**
     * Only one reply dialog exists at a time; it and its list survive rebinds so that reloaded
     * data reaches an open dialog.
     */
    private CommentDialog commentDialog;
    private List<DynamicDetailCommentSecondInfo> commentDialogDataList;
    private CallbackInt keyboardCallback;

    private final int TYPE_DYNAMIC = 0;
    private final int TYPE_COMMENT = 1;
    private final int TYPE_BOTTOM = 2;
    /**
     * Written by getItemCount and read by getItemViewType to find the bottom spacer position.
     */
    private int dataSize;
    /**
     * Captured when the spacer row is bound, so it stays null until that row is laid out.
     */
    private View bottomView;
    /**
     * Created lazily on the first reply tap and shared by every later input, then dropped after a
     * successful send.
     */
    private SoftKeyBoardHelper keyBoardHelper;
    private int familyType = 0;
    /**
     * Built once for position 0; later post changes go through updateDynamic.
     */
    private DynamicTabAdapter dynamicAdapter;

    public CommentAdapter(Activity activity, RecyclerView recyclerView, List commentDataList, List dynamicDataList, final int count, int familyType, CallbackInt callback) {
        clearActivity();
        activityRef = new WeakReference<>(activity);
        this.recyclerView = recyclerView;
        this.commentList = commentDataList;
        this.dynamicList = dynamicDataList;
        this.moreCount = count;
        this.callback = callback;
        Context context = KBaseAgent.Companion.getApplication();
        // Rows are inflated with the application context rather than the hosting activity.
        inflater = LayoutInflater.from(context.getApplicationContext());
        this.familyType = familyType;
    }

    /**
     * 清除
     */
    private void clearActivity() {
        Reference ref = activityRef;
        if (ref != null) {
            // The reference is cleared before the field is dropped, so the activity cannot be
            // reached through it afterwards.
            ref.clear();
            activityRef = null;
        }
    }

    /**
     * 获取
     */
    private Activity getActivity() {
        if (activityRef != null) {
            Activity curActivity = activityRef.get();
            // Returns null both when the activity has been collected and when AppUtils reports the
            // page finished.
            if (!AppUtils.isPageFinish(curActivity)) {
                return curActivity;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh;
        View view;
        if (viewType == TYPE_DYNAMIC) {// 动态详情
            view = inflater.inflate(R.layout.dynamic_detail_content_item, parent, false);
            vh = new VH(view);
        } else if (viewType == TYPE_BOTTOM) {// 最后一个
            view = inflater.inflate(R.layout.dynamic_tab_item_view_bottom_empty, parent, false);
            vh = new CommentAdapter.VH(view);
        } else {// 评论
            view = inflater.inflate(R.layout.dynamic_detail_comment_item_parent, parent, false);
            vh = new CommentAdapter.VH(view);
        }
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        if (position == 0) {// 动态详情
            loadDynamic(vh);
        } else {// 评论列表
            // Position 1 maps to comment 0; with 3 comments the count is 5, so position 4 gives
            // index 3, fails the size check and is treated as the spacer.
            int newFixPosition = position - 1;// 减去动态详情占位
            if (commentList != null && newFixPosition < commentList.size()) {
                DynamicDetailCommentInfo commentInfo = (DynamicDetailCommentInfo) commentList.get(newFixPosition);
                clickUserIcon(vh, commentInfo);
                TextView nickName = (TextView) vh.getUserView(R.id.dynamicDetailCommentUserName);
                TextView timeView = (TextView) vh.getUserView(R.id.dynamicDetailCommentTime);
                TextView contentView = (TextView) vh.getUserView(R.id.dynamicDetailCommentContent);
                nickName.setText(commentInfo.getD());
                timeView.setText(commentInfo.getE());
                contentView.setText(commentInfo.getC());
                TextView replyCountView = (TextView) vh.getUserView(R.id.dynamicDetailCommentReplyCount);
                replyCountView.setVisibility(View.GONE);

                List<DynamicDetailCommentSecondInfo> list = new ArrayList<>();
                List commentSecownList = commentInfo.getF();
                int replyCount = commentSecownList != null ? commentSecownList.size() : 0;
                if (replyCount > 0) {
                    for (int i = 0; i < replyCount; i++) {
                        // Stops after moreCount replies; with moreCount 2 and 5 replies, only the
                        // first two are listed inline.
                        if (i >= moreCount) {
                            break;
                        }
                        DynamicDetailCommentSecondInfo info = (DynamicDetailCommentSecondInfo) commentSecownList.get(i);
                        list.add(info);
                    }
                }
                // When the open dialog belongs to this comment's B id, its list is replaced with
                // the fresh replies and its count updated, so the dialog follows page reloads.
                if (commentDialog != null && TextUtils.equals(commentInfo.getB(), commentDialog.getDynamicId())) {// 弹出框
                    if (commentDialogDataList != null) {
                        commentDialogDataList.clear();
                        if (commentSecownList != null && commentSecownList.size() > 0) {
                            commentDialogDataList.addAll(commentSecownList);
                        }
                        commentDialog.update(commentDialogDataList.size());
                    }
                }
                // With moreCount 2 and 5 replies, the text shows 共5条回复> and tapping it opens the
                // full list.
                if (replyCount > moreCount) {// 显示更多回复
                    replyCountView.setVisibility(View.VISIBLE);
                    replyCountView.setText("共" + replyCount + "条回复>");
                    replyCountView.setOnClickListener(v -> {// 点击查看更多回复
                        // Any open dialog is recycled first so only one exists.
                        if (commentDialog != null) {
                            commentDialog.recycle();
                            commentDialog = null;
                        }
                        if (commentDialogDataList == null) {
                            commentDialogDataList = new ArrayList<>();
                        } else {
                            commentDialogDataList.clear();
                        }
                        if (commentSecownList != null && commentSecownList.size() > 0) {
                            commentDialogDataList.addAll(commentSecownList);
                        }

                        // Dismissing the dialog drops both the dialog and its list, so later binds
                        // stop pushing updates to it.
                        Callback dismissCallback = () -> {
                            commentDialog = null;
                            commentDialogDataList.clear();
                            commentDialogDataList = null;
                        };
                        // The post is always taken from the first dynamicList entry, so that list
                        // must not be empty when replies are opened.
                        PersonaDynamicRespond bean = dynamicList.get(0);
                        commentDialog = new CommentDialog();
                        Activity activity = getActivity();
                        if (activity != null) {
                            // A dialog is created even without a live activity, but it is shown
                            // only when one exists.
                            commentDialog.show(activity, commentInfo, commentDialogDataList, bean.getA(), dynamicList.get(0).getP(), callback, dismissCallback);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }

                loadAuthor(vh, commentInfo);
                clickCommentReply(vh, commentInfo);
                loadCommendSecond(vh, list);
                longClickCommentDelete(vh, commentInfo);
            } else {
                bottomView = vh.itemView;
            }
        }
    }

    private void loadAuthor(VH vh, DynamicDetailCommentInfo commentInfo) {
        TextView authorView = (TextView) vh.getUserView(R.id.dynamicDetailCommentUserNameAuthor);
        // The tag is hidden first so a recycled row never keeps it; it appears when the comment's
        // A equals the page's user id.
        authorView.setVisibility(View.GONE);
        if (commentInfo.getA() == DynamicDetailPageData.getUserId()) {
            authorView.setVisibility(View.VISIBLE);
        }
    }

    private void longClickCommentDelete(VH vh, DynamicDetailCommentInfo commentInfo) {
        // Long-press delete is set only for the comment's author or the post owner. For other
        // users any listener left on a recycled view is cleared.
        if (commentInfo.getA() == AppUtils.getUserId() || dynamicList.get(0).getP() == AppUtils.getUserId()) {
            vh.getUserView(R.id.dynamicDetailCommentClickParent).setOnLongClickListener(v -> {
                DeleteDialog deleteDialog = new DeleteDialog();
                String dynamicId = DynamicDetailPageData.getDynamicId();
                Activity activity = getActivity();
                // The dialog receives the page dynamic id and this comment's B id.
                if (!AppUtils.isPageFinish(activity)) {
                    deleteDialog.show(activity, dynamicId, commentInfo.getB(), true, null);
                }
                return true;
            });
        } else {
            vh.getUserView(R.id.dynamicDetailCommentClickParent).setOnLongClickListener(null);
        }
    }

    private void clickUserIcon(VH vh, DynamicDetailCommentInfo commentInfo) {
        ImageView userIcon = (ImageView) vh.getUserView(R.id.dynamicDetailCommentUserIcon);
        GlideUtilNew.load(userIcon, commentInfo.getG());
        userIcon.setOnClickListener(v -> {
            // A commenter whose H equals the current user's gender opens no profile, and the click
            // is only tracked.
            if (commentInfo.getH() == AppUtils.getMyGender()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            Activity activity = getActivity();
            if (!AppUtils.isPageFinish(activity)) {
                MFGT.INSTANCE.gotoUserInfoActivity(activity, commentInfo.getA(), "动态详情页评论");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void clickCommentReply(VH vh, DynamicDetailCommentInfo commentInfo) {
        View comment = vh.getUserView(R.id.dynamicDetailCommentClickParent);
        comment.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (AppUtils.isPageFinish(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The spacer grows to the screen height so the list has room to scroll the tapped
            // comment above the keyboard.
            updateBottomView(AppUtils.getHeightPx(activity));
            PersonaDynamicRespond item = dynamicList.get(0);
            View replyInputLine = vh.getUserView(R.id.dynamicCommentDetailLine);
            String hit = "回复 " + commentInfo.getD() + ":";
            // Status bar height plus 54dp plus twice the comment height; for example 24 + 162 + 2
            // × 100 = 386 px when 54dp is 162 px.
            int measuredHeight = AppUtils.getStatusBarHeight() + AppUtils.dip2px(54f) + (comment.getHeight() << 1);
            // A new input manager is created per tap, but all of them share one keyboard helper.
            CommentInputManager manager = new CommentInputManager();
            if (keyBoardHelper == null) {
                keyBoardHelper = new SoftKeyBoardHelper();
            }
            manager.init(activity, null, recyclerView, replyInputLine, measuredHeight, 0, hit, item.getA(), commentInfo.getB(), true, 5, keyBoardHelper);
            manager.setCallback((content, type) -> {
                // Only callback type 1 sends the text.
                if (type == 1) sendComment(commentInfo, item, content);
            });
            manager.setKeyBoardCallback(type -> {
                // Keyboard type 3 shrinks the spacer back to zero height.
                if (type == 3) updateBottomView(0);
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void updateBottomView(int height) {
        if (bottomView == null) return;
        // The cast assumes the spacer's layout params are MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomView.getLayoutParams();
        params.height = height;
        bottomView.setLayoutParams(params);
    }

    private void sendComment(DynamicDetailCommentInfo commentInfo, PersonaDynamicRespond personaDynamicRespond, String comment) {
        // The request carries the current user id, the post's A id, the replied comment's B id and
        // the text.
        DynamicCommentRequest request = new DynamicCommentRequest(AppUtils.getUserId(), personaDynamicRespond.getA(), commentInfo.getB(), comment);
        RequestManager.commitComment(request, new RequestBack() {

            @Override
            public void onSuccess(Object obj, String url, int code, int id) {
                super.onSuccess(obj, url, code, id);
                // The reload pulls fresh page data, which later rebinds these rows and any open
                // reply dialog.
                DynamicDetailPageData.load(AppUtils.getUserId(), personaDynamicRespond.getA());
                // The keyboard is closed and 1 reported only when a helper is still held; the
                // helper is then nulled so the next reply creates a new one.
                if (keyBoardHelper != null) {
                    keyBoardHelper.close();
                    keyBoardHelper = null;
                    callback.onBack(1);
                }
            }
        });
    }

    private void loadCommendSecond(VH vh, List list) {
        RecyclerView commentSecondList = (RecyclerView) vh.getUserView(R.id.dynamicDetailCommentReplayRecycle);
        // A comment without replies hides the nested list and creates no adapter.
        if (list == null || list.size() == 0) {
            commentSecondList.setVisibility(View.GONE);
            return;
        }
        if (keyboardCallback == null) {
            // One callback is shared by all reply adapters: type 4 expands the spacer to screen
            // height and every other type resets it to zero.
            keyboardCallback = type -> {
                Activity activity = getActivity();
                if (AppUtils.isPageFinish(activity)) return;
                if (type == 4) {
                    updateBottomView(AppUtils.getHeightPx(activity));
                } else {
                    updateBottomView(0);
                }
            };
        }
        Activity activity = getActivity();
        // When the page is finished the nested list keeps its previous visibility and adapter.
        if (AppUtils.isPageFinish(activity)) return;

        commentSecondList.setVisibility(View.VISIBLE);
        PersonaDynamicRespond item = dynamicList.get(0);
        View lineView = vh.getUserView(R.id.dynamicCommentDetailLine);
        View inputView = vh.getUserView(R.id.dynamicDetailCommentClickParent);
        commentSecondList.setVisibility(View.VISIBLE);
        // Every bind builds a new reply adapter over the capped list for this comment.
        CommentReplyAdapter adapter = new CommentReplyAdapter(activity, recyclerView, lineView, inputView, list, item.getA(), dynamicList.get(0).getP(), callback, keyboardCallback);
        AppUtils.initRecycleView(activity, commentSecondList);
        commentSecondList.setNestedScrollingEnabled(false);
        commentSecondList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void loadDynamic(VH vh) {
        // 加载动态
        if (dynamicAdapter != null) return;
        Activity activity = getActivity();
        if (AppUtils.isPageFinish(activity)) return;
        RecyclerView recyclerView = (RecyclerView) vh.getUserView(R.id.dynamicDetailContentRecycle);
        dynamicAdapter = new DynamicTabAdapter(activity, vh.itemView, recyclerView, dynamicList, 5, familyType);
        AppUtils.initRecycleView(activity, recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(dynamicAdapter);
        dynamicAdapter.notifyDataSetChanged();
    }

    public void updateDynamic() {
        if (dynamicAdapter != null) {
            // Marks the nested adapter as a detail refresh before redrawing it.
            dynamicAdapter.setDetailUpdate(true);
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {// 加载动态
            return TYPE_DYNAMIC;
        } else if (position == (dataSize - 1)) {// 最后一个空白View
            return TYPE_BOTTOM;
        } else {// 评论列表
            return TYPE_COMMENT;
        }
    }

    @Override
    public int getItemCount() {
        // One row for the post, one per comment and one spacer, so an empty comment list still
        // gives two rows; commentList must not be null here.
        dataSize = 1 + commentList.size() + 1;
        return dataSize;
    }

    public static class VH extends RecyclerView.ViewHolder {

        private View view;

        public VH(View itemView) {
            super(itemView);
            view = itemView;

        }

        public View getUserView(final int id) {
            // Views are looked up on every call, not cached in the holder.
            return view.findViewById(id);
        }

    }


}
