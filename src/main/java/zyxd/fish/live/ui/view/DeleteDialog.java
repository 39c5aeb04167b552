/*
 * Asks for confirmation in an AlertDialog and sends a delete request for the current user's
 * comment only when "删除" is pressed. On success it reloads the dynamic's detail data and then
 * tells the callback 1; cancel closes the dialog without a request.
 */
package zyxd.fish.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.callenia.baselibrary.bean.CommentDeleteReq;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;

import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.DynamicDetailPageData;

/**
 * 删除评论确认框
 */
public class DeleteDialog {

    // The callback hears 1 once the server deleted the comment (firstLevel: a comment, not a reply).
    public void show(Activity activity, String dynamicId, String commentId, boolean firstLevel, CallbackInt callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定删除这条评论吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, w) -> delete(dynamicId, commentId, callback))
                .show();
    }

    private void delete(String dynamicId, String commentId, CallbackInt callback) {
        // Argument order is user, comment, dynamic.
        CommentDeleteReq req = new CommentDeleteReq(AppUtils.getUserId(), commentId, dynamicId);
        RequestManager.deleteComment(req, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                // Keeps RequestBack's own success handling before the reload runs.
                super.onSuccess(obj, msg, code, flag);
                // The reload starts before the callback hears 1. Only onSuccess is overridden
                // here, so the callback hears nothing when the request fails.
                DynamicDetailPageData.load(AppUtils.getUserId(), dynamicId);
                if (callback != null) callback.onBack(1);
            }
        });
    }
}
