package zyxd.fish.live.ui.activity;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.DynamicDetailRequest;
import com.callenia.baselibrary.bean.DynamicDetailRespond;
import com.callenia.baselibrary.bean.PersonaDynamicRespond;
import com.callenia.baselibrary.callback.CallbackInt;

import zyxd.fish.live.callback.CallBackAny;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.ToastUtil;

/**
 * The open dynamic detail page's data: the dynamic's id and owner, and its loading. A load after a
 * like or a comment refreshes the page, and tells the list that opened it (setLikeCommentBack) the
 * new comment count, like count and liked state.
 */
public class DynamicDetailPageData {
    public interface OnLoaded {
        void onLoaded(DynamicDetailRespond data);
    }

    private static Long userId = 0L;
    private static String dynamicId;
    private static CallbackInt dynamicCommentCallback;
    private static CallBackAny likeCommentBack;
    private static OnLoaded onLoaded;

    /** Called by the page: the dynamic it shows, what its comment button does, and who gets loads. */
    public static void init(long ownerId, String id, CallbackInt commentCallback, OnLoaded loaded) {
        userId = ownerId;
        dynamicId = id;
        dynamicCommentCallback = commentCallback;
        onLoaded = loaded;
    }

    /** The id of the user who posted the dynamic. */
    public static Long getUserId() {
        return userId;
    }

    public static String getDynamicId() {
        return dynamicId;
    }

    public static CallbackInt getDynamicCommentCallback() {
        return dynamicCommentCallback;
    }

    public static void setLikeCommentBack(CallBackAny back) {
        likeCommentBack = back;
    }

    public static void load(long userId, String dynamicId) {
        RequestManager.requestDynamicDetail(new DynamicDetailRequest(userId, dynamicId), new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                if (!(obj instanceof DynamicDetailRespond)) return;
                DynamicDetailRespond data = (DynamicDetailRespond) obj;
                PersonaDynamicRespond dynamic = data.getA();
                if (dynamic == null || !TextUtils.equals(dynamic.getA(), DynamicDetailPageData.dynamicId)) return;
                DynamicDetailPageData.userId = dynamic.getP();
                if (likeCommentBack != null) likeCommentBack.onBack(dynamic.getJ(), dynamic.getH(), dynamic.getN());
                if (onLoaded != null) onLoaded.onLoaded(data);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }
        });
    }

    public static void onDestroy() {
        userId = 0L;
        dynamicId = null;
        dynamicCommentCallback = null;
        likeCommentBack = null;
        onLoaded = null;
    }
}
