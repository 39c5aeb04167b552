/*
 * Builds the delete request from the user and dynamic ids, runs it through
 * FindPresenter.deleteDynamic, and relays both outcomes to the RequestCallback with unchanged
 * arguments.
 */
package zyxd.fish.live.request;

import com.callenia.baselibrary.bean.DynamicDeleteRequest;

import zyxd.fish.live.callback.RequestCallback;
import zyxd.fish.live.mvp.presenter.FindPresenter;

/**
 * Deletes one of the user's dynamics.
 */
public class RequestDeleteDynamic {

    public void request(long userId, long dynamicId, RequestCallback callback) {
        // A new FindPresenter is created for each request.
        new FindPresenter().deleteDynamic(new DynamicDeleteRequest(userId, dynamicId), new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                callback.onSuccess(obj, msg, code, flag);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                callback.onFail(msg, code, flag);
            }
        });
    }
}
