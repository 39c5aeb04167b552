package com.zysj.tcyda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.callenia.baselibrary.utils.CacheData3;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.WxAgent;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.page.LoginPageManager;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.utils.ToastUtil;

/**
 * The page WeChat answers to (the manifest package's wxapi.WXEntryActivity). A sign-in answer (SendAuth) hands its
 * code to getWxAuthor, then logs in with it (flag 2) through LoginPresenter, as the phone ways do.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** LoginRequest's flag for a WeChat sign-in (0 the cached account, 1 an SMS code, 4 the carrier token). */
    private static final int FLAG_WECHAT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxAgent.handleIntent(this, getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxAgent.handleIntent(this, intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            loginByWeChat(((SendAuth.Resp) resp).code);
        } else if (resp instanceof SendAuth.Resp && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.showToast("微信授权失败");
        }
        finish();
    }

    private void loginByWeChat(String code) {
        // the page closes at once; the answer goes on without it
        RequestManager.getWxAuthor(null, 0, code, null, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int resultCode, int flag) {
                CacheData3.INSTANCE.setLoginByWeChat(true);
                CacheData.INSTANCE.setWxlogin(1);
                new LoginPageManager().initLoginParams(FLAG_WECHAT, code, "", 0L, "", request ->
                        new LoginPresenter().startLogin(request, 0, new RequestBack() {
                            @Override
                            public void onFail(String failMsg, int failCode, int failFlag) {
                                if (failCode != 2 && failCode != 7) ToastUtil.showToast(failMsg);
                            }
                        }), "");
            }

            @Override
            public void onFail(String msg, int resultCode, int flag) {
                ToastUtil.showToast(msg);
            }
        });
    }
}
