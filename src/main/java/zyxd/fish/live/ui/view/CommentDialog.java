/*
 * Shows a bottom sheet for one comment and its replies. show() fills the header from the comment,
 * hands the reply list to CommentDialogAdapter, and wires three actions on the header: tap to
 * reply, long press to delete, and tap the avatar. Replies go through CommentInputManager to
 * sendComment, which posts them and, on success, reloads DynamicDetailPageData and reports back
 * through callbackInt. The adapter and count view are kept in fields so update() can refresh them
 * from outside while the sheet is open. Dismissing, deleting or calling recycle() clears them,
 * after which update() does nothing.
 */
package zyxd.fish.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.bean.DynamicCommentRequest;
import com.callenia.baselibrary.bean.DynamicDetailCommentInfo;
import com.callenia.baselibrary.callback.Callback;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.manager.SoftKeyBoardManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.SoftKeyBoardHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.adapter.CommentDialogAdapter;
import zyxd.fish.live.manager.CommentInputManager;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.DynamicDetailPageData;
import zyxd.fish.live.utils.MFGT;

/**
 * 评论弹出框
 */
public class CommentDialog {
    /**
     * Null whenever no sheet is open; update() checks for that before using it.
     */
    private CommentDialogAdapter mAdapter;
    private TextView mCommentCountTv;
    /**
     * Taken from requestInfo.getB() in show(), not from the dynamicId parameter, and cleared by
     * recycle().
     */
    private String mCurrentDynamicId;
    /**
     * Shared across reply taps, so later taps reuse the same helper; sendComment closes and drops
     * it after a successful post.
     */
    private SoftKeyBoardHelper mSoftKeyBoardHelper;
    /**
     * Only read by longClickCommentDelete, where a null value throws on unboxing if the comment is
     * not the current user's.
     */
    private Long mUserId;

    public String getDynamicId() {
        return mCurrentDynamicId;
    }

    /**
     * Does nothing when the comment info is missing or the reply list is null or empty, so a sheet
     * is never shown without replies. Example: three replies give the header text 全部回复（3).
     */
    public void show(Activity activity, DynamicDetailCommentInfo requestInfo, List dataList, String dynamicId, Long userId, CallbackInt callbackInt, Callback callback) {
        if (requestInfo == null) {
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int dataSize = dataList.size();
        mCurrentDynamicId = requestInfo.getB();
        mUserId = userId;
        Dialog alertDialog = new AlertDialog.Builder(activity)
                .setContentView(R.layout.comment_detail_dialog_view)
                .setCancelable(true)
                .fullWidth()
                .fromBottom(true)
                .location()
                .create();
        View parentView = alertDialog.findViewById(R.id.commentDialogParent);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parentView.getLayoutParams();
        params.height = AppUtils.getHeightPx(activity) / 2 + AppUtils.getStatusBarHeight();
        parentView.setLayoutParams(params);//高度是屏幕高度的一半加状态栏高度
        mCommentCountTv = alertDialog.findViewById(R.id.commentDialogCount);
        TextView userNameTv = (TextView) alertDialog.findViewById(R.id.dynamicDetailCommentUserName);
        TextView commentTimeTv = (TextView) alertDialog.findViewById(R.id.dynamicDetailCommentTime);
        TextView commentContentTv = alertDialog.findViewById(R.id.dynamicDetailCommentContent);
        mCommentCountTv.setText("全部回复（" + dataSize + ")");
        userNameTv.setText(requestInfo.getD());//用户名
        commentContentTv.setText(requestInfo.getC());
        commentTimeTv.setText(requestInfo.getE());
        clickUserIcon(activity,parentView,requestInfo);
        RecyclerView commentDetails = (RecyclerView) alertDialog.findViewById(R.id.commentDialogRecycleView);
        mAdapter = new CommentDialogAdapter(activity, commentDetails, parentView, dataList, dynamicId, userId, callbackInt);
        AppUtils.initRecycleView(activity, commentDetails);
        commentDetails.setNestedScrollingEnabled(false);
        commentDetails.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        //评论
        clickCommentReply(activity, commentDetails, requestInfo, parentView, dynamicId, callbackInt);
        //长按删除
        longClickCommentDelete(activity, parentView, alertDialog,requestInfo);
        // The dismiss listener is set after show(). It clears the view references so update()
        // cannot touch a dismissed layout, then calls the caller's callback if one was given.
        alertDialog.show();
        alertDialog.setOnDismissListener(dialog -> {
            this.mCommentCountTv = null;
            mAdapter = null;
            if (callback != null) {
                callback.callback();
            }
        });
    }

    /**
     * 点击用户头像
     */
    private void clickUserIcon(Activity activity, View parentView, DynamicDetailCommentInfo info) {
        ImageView commentRoundIconIv = parentView.findViewById(R.id.dynamicDetailCommentUserIcon);//用户头像
        GlideUtilNew.load(commentRoundIconIv, info.getG());
        commentRoundIconIv.setOnClickListener(v -> {
            // When the commenter's gender (info.getH()) matches the current user's, the tap is
            // only tracked and no profile page opens. Otherwise the profile of info.getA() opens,
            // unless the activity is finishing.
            if (info.getH() == AppUtils.getMyGender()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!AppUtils.isPageFinish(activity)) {
                MFGT.INSTANCE.gotoUserInfoActivity(activity, info.getA(), "动态详情页评论弹窗 ");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Drops the references so later update() calls become no-ops; it runs after a delete and can
     * be called by owners when the page goes away.
     */
    public void recycle() {
        mAdapter = null;
        mCommentCountTv = null;
        mCurrentDynamicId = null;
    }

    /**
     * Re-renders the adapter and rewrites the count label, for example update(4) shows 全部回复(4); it
     * does nothing once the sheet has been dismissed or recycled.
     */
    public void update(int commentCount) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCommentCountTv != null) {
            mCommentCountTv.setText("全部回复(" + commentCount + ")");
        }
    }


    /**
     * 长按删除
     */
    private void longClickCommentDelete(Activity activity, View parentView, Dialog dialog, DynamicDetailCommentInfo info) {
        // The long-press handler is only installed when the current user wrote this comment or
        // when mUserId is the current user; in every other case the header has no delete action.
        if (info.getA() != AppUtils.getUserId()) {
            if (mUserId.longValue() != AppUtils.getUserId()) {
                return;
            }
        }
        parentView.findViewById(R.id.dynamicDetailCommentClickParent).setOnLongClickListener(v -> {
            // Delete uses the dynamic id held by DynamicDetailPageData, not the dynamicId given to
            // show(). After deletion the sheet closes and its references are cleared.
            new DeleteDialog().show(activity,
                    DynamicDetailPageData.getDynamicId(),
                    info.getB(),
                    true,
                    delete -> {
                        dialog.dismiss();
                        recycle();
                    });
            return true;
        });
    }

    /**
     * 评论回复
     */
    private void clickCommentReply(Activity activity, RecyclerView commentDetails, DynamicDetailCommentInfo info, View parentView, String dynamicId, CallbackInt callbackInt) {
        // Each tap hides the keyboard and builds a fresh CommentInputManager with a "回复 name:"
        // hint, bound to this comment's id from info.getB().
        parentView.findViewById(R.id.dynamicDetailCommentClickParent).setOnClickListener(v -> {
            CommentInputManager commentManager = new CommentInputManager();
            SoftKeyBoardManager.hideSoftInput(activity, null);
            String hintUserName = "回复 " + info.getD() + ":";
            if (mSoftKeyBoardHelper == null) {
                mSoftKeyBoardHelper = new SoftKeyBoardHelper();
            }
            commentManager.init(activity, parentView, commentDetails, null, 0, 0, hintUserName, dynamicId, info.getB(), true, 6, mSoftKeyBoardHelper);
            commentManager.setCallback((content, entry) -> {
                // Only entry 1 sends the text; other entry values from the input manager are
                // ignored here.
                if (entry == 1) {
                    sendComment(activity, info, dynamicId, content, callbackInt);
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 发送评论回复
     */
    private void sendComment(Activity activity, DynamicDetailCommentInfo info, String dynamicId, String reply, CallbackInt callbackInt) {
        // The reply carries the current user's id, the dynamic id, and this comment's id
        // (info.getB()) as its parent.
        DynamicCommentRequest request = new DynamicCommentRequest(AppUtils.getUserId(),
                dynamicId,
                info.getB(),
                reply);
        RequestManager.commitComment(request, new RequestBack() {
            @Override
            public void onSuccess(Object responseInfo, String errorMsg, int requestCode, int PagerType) {
                super.onSuccess(responseInfo, errorMsg, requestCode, PagerType);

                //接口成功
                DynamicDetailPageData.load(AppUtils.getUserId(), dynamicId);
                // The helper also acts as a once-only guard. callbackInt.onBack(1) fires only
                // while a helper is still held, and clearing the helper means the next reply tap
                // creates a new one.
                if (mSoftKeyBoardHelper != null) {
                    mSoftKeyBoardHelper.close();
                    mSoftKeyBoardHelper = null;
                    callbackInt.onBack(1);
                }
            }
        });
    }

}
