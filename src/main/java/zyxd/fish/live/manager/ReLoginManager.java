/*
 * Re-sends a login request and routes on the response. For a review account, it caches a
 * second-login state, a check flag and the returned server API as base URL, resets NetHelper to
 * that API, and hands the same body to LoginPresenter.newLogin. Any other account has its login
 * params saved and the response passed to the caller. A failure closes the loading view, shows the
 * message as a toast, and forwards the failure.
 */
package zyxd.fish.live.manager;

import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.LoginResponse;
import com.callenia.baselibrary.loading.MyLoadViewManager;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.LogUtil;

import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.ToastUtil;

public class ReLoginManager {

    public void login(LoginRequest body, int loginType, RequestBack requestBack) {
        RequestManager.login(body, null, 0, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int sequence) {
                super.onFail(msg, code, sequence);
                // The loading view is closed on this failure path; the success branch does not
                // close it here.
                MyLoadViewManager.close();
                LogUtil.logLogic("ReLoginManager_", "重登录返回 ReLogin fail：" + code + "_" + msg);
                ToastUtil.showToast(msg);
                if (requestBack != null) {
                    requestBack.onFail(msg, code, sequence);
                }
            }

            @Override
            public void onSuccess(Object data, String toast, int errorCode, int sequence) {
                super.onSuccess(data, toast, errorCode, sequence);
                LoginResponse loginResponse = (LoginResponse) data;
                LogUtil.logLogic("ReLoginManager_", "重登录返回 ReLogin：" + loginResponse.toString());
                // NetHelper is reset to the returned server API before newLogin runs. requestBack
                // is handed on, so the caller gets the result of the second login, not of this
                // one.
                if (loginResponse.getReviewAccount()) {
                    CacheData3.INSTANCE.setNeedSecondLoginState(1);
                    AppUtils.cacheCheckIos(1);
                    AppUtils.cacheBaseUrl(loginResponse.getServerAPI());
                    NetHelper.INSTANCE.reset(loginResponse.getServerAPI(), 3);
                    CacheData3.INSTANCE.setSecondLogin(true);
                    new LoginPresenter().newLogin(body, loginType, requestBack);
                } else {
                    CacheData3.INSTANCE.setNeedSecondLoginState(0);
                    new LoginPresenter().saveLoginParams(loginResponse, loginType);
                    if (requestBack != null) {
                        // The sequence passed on is always 0, not the value received.
                        requestBack.onSuccess(loginResponse, toast, errorCode, 0);
                    }
                }
            }
        });
    }
}
