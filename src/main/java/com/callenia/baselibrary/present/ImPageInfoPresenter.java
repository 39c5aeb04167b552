/*
 * Requests the chat page base info for a peer, built from the signed-in user's id and the peer's
 * id, and adapts the RequestBack answer to RequestDataBack's longer callbacks. The back is read
 * from the field at answer time, so onDestroy silences a pending request and a later call
 * redirects it.
 */
package com.callenia.baselibrary.present;

import com.callenia.baselibrary.bean.QuickTipsRequest;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.RequestDataBack;
import com.callenia.baselibrary.utils.http.RequestBack;
import com.callenia.baselibrary.utils.http.RequestManagerNew;

/** Loads a chat partner's page info (impageinfo); after onDestroy a late answer reaches no one. */
public class ImPageInfoPresenter {
    private RequestDataBack back;

    public void getImPageIfo(String userId, RequestDataBack back) {
        this.back = back;
        // A peer id that is not a number becomes 0 through AppUtils.toLong.
        QuickTipsRequest request = new QuickTipsRequest(AppUtils.getUserId(), AppUtils.toLong(userId));
        RequestManagerNew.getChatPageBaseInfo(request, null, 0, new RequestBack() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                if (ImPageInfoPresenter.this.back != null) {
                    // Arguments RequestBack does not carry are filled with "", 0 and null;
                    // requestCode is passed on as received.
                    ImPageInfoPresenter.this.back.onSuccess(data, msg, "", code, 0, null, requestCode);
                }
            }

            @Override
            public void onFail(String msg, int code, int requestCode) {
                if (ImPageInfoPresenter.this.back != null) {
                    // Failures keep their message and code; the extra slot is null.
                    ImPageInfoPresenter.this.back.onFail(msg, code, null, requestCode);
                }
            }
        });
    }

    public void onDestroy() {
        back = null;
    }
}
