/*
 * Binds second-level comment rows inflated from dynamic_detail_comment_item_child, with a top view
 * and a container used when placing the reply input. Tapping a row first sends codes 3 and 4 to
 * keyboardCallback. It then opens a CommentInputManager whose keyboard events are forwarded to
 * keyboardCallback and whose code 1 result goes to sendComment. A successful send reloads
 * DynamicDetailPageData, closes and clears the shared SoftKeyBoardHelper, and reports 1 through
 * callback. A long press opens a DeleteDialog on rows the current user may delete.
 */
package zyxd.fish.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.DynamicCommentRequest;
import com.callenia.baselibrary.bean.DynamicDetailCommentSecondInfo;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.manager.CommentInputManager;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.DynamicDetailPageData;
import zyxd.fish.live.ui.view.DeleteDialog;
import zyxd.fish.live.utils.MFGT;

/**@Description 二级评论适配器
 */
public class CommentReplyAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Handed to CommentInputManager.init on each row tap.
     */
    private View topView;
    /**
     * Its height enters the topHeight sum twice, read fresh on every tap.
     */
    private View container;
    /**
     * Raw list: elements are cast to DynamicDetailCommentSecondInfo on bind, and a null list means
     * zero rows.
     */
    private List commentSecondInfoList;
    private String dynamicId;
    private Long userid;
    /**
     * Created lazily on the first tap, shared by all rows, and set to null after a successful
     * send.
     */
    private SoftKeyBoardHelper keyBoardHelper;
    private CallbackInt callback;
    /**
     * May be null, in which case the 3 and 4 codes and forwarded keyboard events are skipped.
     */
    private CallbackInt keyboardCallback;

    public CommentReplyAdapter(Activity activity, RecyclerView recyclerView, View topView,
                               View container, List commentSecondInfoList, String dynamicId,
                               Long userid, CallbackInt callback, CallbackInt keyboardCallback) {

        this.activity = activity;
        this.recyclerView = recyclerView;
        this.topView = topView;
        this.container = container;
        this.commentSecondInfoList = commentSecondInfoList;
        this.dynamicId = dynamicId;
        this.userid = userid;
        this.callback = callback;
        this.keyboardCallback = keyboardCallback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VH.
        onBindViewHolder((VH) holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.dynamic_detail_comment_item_child, parent, false);
        return new VH(itemView);
    }

    @Override
    public int getItemCount() {
        if (commentSecondInfoList != null) {
            return commentSecondInfoList.size();
        }
        return 0;
    }

    public void onBindViewHolder(VH holder, int position) {

        // clickUserIcon below also loads the avatar image as well as setting its click listener.
        DynamicDetailCommentSecondInfo commentSecondInfo = (DynamicDetailCommentSecondInfo) commentSecondInfoList.get(position);

        clickUserIcon(holder, commentSecondInfo);
        ((TextView) holder.getUserView(R.id.dynamicDetailCommentReplyUserName)).setText(commentSecondInfo.getD());
        ((TextView) holder.getUserView(R.id.dynamicDetailCommentReplyTime)).setText(commentSecondInfo.getE());
        loadContent(holder, commentSecondInfo);
        loadAuthor(holder, commentSecondInfo);
        clickCommentReply(holder, commentSecondInfo);
        longClickCommentDelete(holder, commentSecondInfo);
    }

    private void loadAuthor(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        TextView text= ((TextView) holder.getUserView(R.id.dynamicDetailCommentReplyAuthor));
        // Reset to hidden so a recycled row loses any badge; shown only when getA() equals
        // DynamicDetailPageData's user id.
        text.setVisibility(View.GONE);
        if(commentSecondInfo.getA() == DynamicDetailPageData.getUserId().longValue()){
            text.setVisibility(View.VISIBLE);
        }
    }

    private void loadContent(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        String contentStr = commentSecondInfo.getC();
        String replyToNickname = commentSecondInfo.getF();

        TextView tv = ((TextView) holder.getUserView(R.id.dynamicDetailCommentReply2Content));

        // Example: with getF() returning abc and getC() returning hi, the row shows "回复 abc：hi"
        // and tints only "abc：" #8E8E93. A null or empty getF() leaves getC() as is.
        if (!TextUtils.isEmpty(replyToNickname)) {
            String colon = replyToNickname + "：";
            contentStr = "回复 " + colon + contentStr;
            tv.setText(contentStr);

            AppUtils.setSpecialTextColor(tv, contentStr, colon, "#8E8E93");
        } else {
            tv.setText(contentStr);
        }
    }

    private void clickUserIcon(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        ImageView imgUserIcon = ((ImageView) holder.getUserView(R.id.dynamicDetailCommentReplyUserIcon));
        GlideUtilNew.load(imgUserIcon, commentSecondInfo.getG());

        imgUserIcon.setOnClickListener(v -> {

            // A match with AppUtils.getMyGender() only records the click. Otherwise the profile
            // opens unless the activity is finishing.
            if (commentSecondInfo.getH() == AppUtils.getMyGender()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!AppUtils.isPageFinish(activity)) {
                MFGT.INSTANCE.gotoUserInfoActivity(activity, commentSecondInfo.getA(), "回复评论");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //删除评论
    private void longClickCommentDelete(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        if (commentSecondInfo == null) {
            return;
        }

        // Deleting is offered to the comment writer and to the user passed to the constructor.
        // A recycled view bound to a comment the user may not delete has its long-click listener removed.
        if (commentSecondInfo.getA() != AppUtils.getUserId() && userid.longValue() != AppUtils.getUserId()) {
            holder.getUserView(R.id.dynamicDetailCommentReply2Parent).setOnLongClickListener(null);
            return;
        }

        View view = holder.getUserView(R.id.dynamicDetailCommentReply2Parent);
        // Returning true consumes the long press so the click listener does not also start a
        // reply.
        view.setOnLongClickListener(v -> {
            DeleteDialog deleteDialog = new DeleteDialog();

            // Shadows the dynamicId field; the dialog gets DynamicDetailPageData's id instead.
            String dynamicId = DynamicDetailPageData.getDynamicId();
            deleteDialog.show(activity, dynamicId, commentSecondInfo.getB(), false, null);
            return true;
        });
    }

    private void clickCommentReply(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        View view = holder.getUserView(R.id.dynamicDetailCommentReply2Parent);

        view.setOnClickListener(v -> {

            // Sent on every tap, 3 before 4, before the input manager is set up.
            if (keyboardCallback != null) {
                keyboardCallback.onBack(3);
                keyboardCallback.onBack(4);
            }

            String replyToCommentNickname = "回复 " + commentSecondInfo.getD() + ":";
            CommentInputManager commentInputManager = new CommentInputManager();

            // Example: if the status bar height is 72, AppUtils.dip2px(54.0F) returns 162 and the
            // container is 100 tall, topHeight is 72 + 162 + 2 × 100 = 434. A container not yet
            // laid out reports height 0.
            int topHeight = AppUtils.getStatusBarHeight() + AppUtils.dip2px(54.0F) + container.getHeight() * 2;

            if (keyBoardHelper == null){
                keyBoardHelper = new SoftKeyBoardHelper();
            }

            // Gets null as the parent view, together with topView and the computed topHeight.
            commentInputManager.init(activity, null, recyclerView,
                    topView, topHeight, 0, replyToCommentNickname,
                    dynamicId, commentSecondInfo.getB(), true,
                    5, keyBoardHelper);
            // Only code 1 triggers sendComment.
            commentInputManager.setCallback((content, code) -> {
                if (code == 1) {
                    sendComment(commentSecondInfo, content);
                }
            });

            // Passes every keyboard code on unchanged, if a keyboardCallback was given.
            commentInputManager.setKeyBoardCallback(code -> {
                if (keyboardCallback != null) {
                    keyboardCallback.onBack(code);
                }
            });

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void sendComment(DynamicDetailCommentSecondInfo commentSecondInfo, String content) {
        // Built from the current user id, the adapter's dynamicId and the tapped comment's getB()
        // value.
        DynamicCommentRequest dynamicCommentRequest = new DynamicCommentRequest(AppUtils.getUserId(),
                dynamicId, commentSecondInfo.getB(), content);

        RequestBack back = new RequestBack() {

            @Override
            public void onSuccess(Object data, String msg, int code, int total) {
                super.onSuccess(data, msg, code, total);

                DynamicDetailPageData.load(AppUtils.getUserId(), dynamicId);


                // callback receives 1 only if a helper is still held; nulling it stops a later
                // success without a new tap from reporting again.
                if (keyBoardHelper != null) {
                    keyBoardHelper.close();
                    keyBoardHelper = null;

                    callback.onBack(1);
                }
            }
        };

        RequestManager.commitComment(dynamicCommentRequest, back);
    }

    /**
     * getUserView calls findViewById on every lookup and keeps no cache.
     */
    public static class VH extends RecyclerView.ViewHolder {
        private View view;

        public VH(View itemView) {
            super(itemView);
            view = itemView;
        }

        public View getUserView(int viewId) {
            return view.findViewById(viewId);
        }
    }
}
