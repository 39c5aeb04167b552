/*
 * Shows second-level comments as rows inflated from dynamic_detail_comment_item_child2, binding
 * avatar, name, time, an author badge and content for each entry. Tapping a row opens a
 * CommentInputManager; a send result with code 1 goes to sendComment, which commits the reply
 * through RequestManager and, on success, reloads DynamicDetailPageData, closes the keyboard
 * helper and reports 1 through the callback. A long press opens a DeleteDialog only on rows the
 * current user may delete. keyBoardHelper is the only field reassigned after construction, and
 * every row's listener and the request callback share it.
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

public class CommentDialogAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private RecyclerView recyclerView;
    private View parentView;
    /**
     * Raw list: each element is cast to DynamicDetailCommentSecondInfo at bind time, and a null
     * list yields zero rows.
     */
    private List commentSecondInfoList;
    private String dynamicId;
    /**
     * Compared with AppUtils.getUserId() in longClickCommentDelete; when they match, every row
     * gets the delete long-press.
     */
    private Long userid;
    /**
     * Created lazily on the first row tap and reused by later taps. It is set back to null after a
     * successful send, so the next tap creates a new one.
     */
    private SoftKeyBoardHelper keyBoardHelper;
    /**
     * Receives 1 after a reply is committed while a keyboard helper is still held.
     */
    private CallbackInt callback;


    public CommentDialogAdapter(Activity activity, RecyclerView recyclerView, View parentView,
                                List commentSecondInfoList, String dynamicId, Long userid,
                               CallbackInt callback) {

        this.activity = activity;
        this.recyclerView = recyclerView;
        this.parentView = parentView;
        this.commentSecondInfoList = commentSecondInfoList;
        this.dynamicId = dynamicId;
        this.userid = userid;
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges the raw-typed RecyclerView callback to the typed overload; the cast holds
        // because onCreateViewHolder only returns VH.
        onBindViewHolder((VH) holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.dynamic_detail_comment_item_child2, parent, false);
        return new VH(itemView);
    }

    @Override
    public int getItemCount() {
        if (commentSecondInfoList != null) {
            return commentSecondInfoList.size();
        }
        return 0;
    }

    /**
     * The helpers below reset or replace listeners and visibility, because a recycled holder may
     * still carry state from another comment.
     */
    public void onBindViewHolder(VH holder, int position) {
        DynamicDetailCommentSecondInfo commentSecondInfo = (DynamicDetailCommentSecondInfo) commentSecondInfoList.get(position);

        ImageView imgUserIcon = ((ImageView) holder.getUserView(R.id.dynamicDetailCommentReplyUserIcon));

        GlideUtilNew.load(imgUserIcon, commentSecondInfo.getG());
        ((TextView) holder.getUserView(R.id.dynamicDetailCommentReplyUserName)).setText(commentSecondInfo.getD());
        ((TextView) holder.getUserView(R.id.dynamicDetailCommentReplyTime)).setText(commentSecondInfo.getE());

        clickUserIcon(holder, commentSecondInfo);
        loadAuthor(holder, commentSecondInfo);
        loadContent(holder, commentSecondInfo);
        clickCommentReply(holder, commentSecondInfo);
        longClickCommentDelete(holder, commentSecondInfo);
    }

    private void clickUserIcon(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        ImageView imgUserIcon = ((ImageView) holder.getUserView(R.id.dynamicDetailCommentReplyUserIcon));
        GlideUtilNew.load(imgUserIcon, commentSecondInfo.getG());

        imgUserIcon.setOnClickListener(v -> {
            // When getH() equals AppUtils.getMyGender(), the tap is only tracked and no profile
            // opens. Otherwise the profile opens unless the activity is finishing, and the tap is
            // tracked on both paths.
            if (commentSecondInfo.getH() == AppUtils.getMyGender()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!AppUtils.isPageFinish(activity)) {
                MFGT.INSTANCE.gotoUserInfoActivity(activity, commentSecondInfo.getA(), "二级动态详情页弹窗");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void loadAuthor(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        TextView text= ((TextView) holder.getUserView(R.id.dynamicDetailCommentReplyAuthor));
        // Hidden first so a recycled row does not keep the badge from an earlier comment; it is
        // shown only when getA() equals the user id held by DynamicDetailPageData.
        text.setVisibility(View.GONE);
        if(commentSecondInfo.getA() == DynamicDetailPageData.getUserId().longValue()){
            text.setVisibility(View.VISIBLE);
        }
    }

    private void loadContent(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        String contentStr = commentSecondInfo.getC();
        String replyToNickname = commentSecondInfo.getF();

        TextView tv = ((TextView) holder.getUserView(R.id.dynamicDetailCommentReply2Content));

        // Example: if getF() returns abc and getC() returns hi, the text becomes "回复 abc：hi" and
        // only "abc：" is tinted #8E8E93. A null or empty getF() shows getC() unchanged.
        if (!TextUtils.isEmpty(replyToNickname)) {
            String colon = replyToNickname + "：";
            contentStr = "回复 " + colon + contentStr;
            tv.setText(contentStr);

            AppUtils.setSpecialTextColor(tv, contentStr, colon, "#8E8E93");
        } else {
            tv.setText(contentStr);
        }
    }

    private void clickCommentReply(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        View view = holder.getUserView(R.id.dynamicDetailCommentReply2Parent);

        view.setOnClickListener(v -> {

            // This prompt ends in an ASCII colon, unlike the full-width colon used in loadContent.
            String replyToCommentNickname = "回复 " + commentSecondInfo.getD() + ":";

            // Each tap makes a new input manager, but all taps pass the same keyBoardHelper, so a
            // helper left from an earlier tap is reused.
            CommentInputManager commentInputManager = new CommentInputManager();

            if (keyBoardHelper == null){
                keyBoardHelper = new SoftKeyBoardHelper();
            }

            commentInputManager.init(activity, parentView, recyclerView,
                    null, 0, 0,
                    replyToCommentNickname, dynamicId, commentSecondInfo.getB(),
                    true, 6, keyBoardHelper);
            // Only result code 1 sends the reply; any other code is ignored.
            commentInputManager.setCallback((content, code) -> {
                if (code == 1) {
                    sendComment(commentSecondInfo, content);
                }
            });

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    //删除评论
    private void longClickCommentDelete(VH holder, DynamicDetailCommentSecondInfo commentSecondInfo) {

        if (commentSecondInfo == null) {
            return;
        }
        if (commentSecondInfo.getA() != AppUtils.getUserId() && userid.longValue() != AppUtils.getUserId()) {
            holder.getUserView(R.id.dynamicDetailCommentReply2Parent).setOnLongClickListener(null);
            return;
        }

        // Recycled views drop the long-click listener from an earlier bind in the branch above.
        View view = holder.getUserView(R.id.dynamicDetailCommentReply2Parent);
        // Returning true consumes the long press, so the row's click listener does not also open
        // the reply input.
        view.setOnLongClickListener(v -> {
            DeleteDialog deleteDialog = new DeleteDialog();

            // This local shadows the dynamicId field, so the dialog gets the id held by
            // DynamicDetailPageData.
            String dynamicId = DynamicDetailPageData.getDynamicId();
            deleteDialog.show(activity, dynamicId, commentSecondInfo.getB(), false, null);
            return true;
        });
    }

    /**
     * The request carries the current user id, this adapter's dynamicId and the tapped comment's
     * getB() value.
     */
    private void sendComment(DynamicDetailCommentSecondInfo commentSecondInfo, String content) {
        DynamicCommentRequest dynamicCommentRequest = new DynamicCommentRequest(AppUtils.getUserId(),
                dynamicId, commentSecondInfo.getB(), content);

        RequestBack back = new RequestBack() {

            @Override
            public void onSuccess(Object data, String msg, int code, int total) {
                super.onSuccess(data, msg, code, total);

                // Reloads DynamicDetailPageData for the current user and this dynamicId.
                DynamicDetailPageData.load(AppUtils.getUserId(), dynamicId);

                // The callback fires only while a helper is held. Clearing the helper here means a
                // further success without a new tap does not report 1 again.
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
     * getUserView searches the row with findViewById on every call and caches nothing, so each
     * bind repeats these lookups.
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
