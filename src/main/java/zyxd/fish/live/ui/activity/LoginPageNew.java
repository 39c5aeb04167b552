/*
 * Builds the login page by handing each step to one LoginPageManager, in a fixed order inside
 * onCreate. The manager stores the page and sets its content view before InitConfig runs. A
 * teenager-mode page or a non-zero register-state check ends onCreate early, so no login buttons,
 * agreements or background timers are wired then. The background animation restarts on each
 * resume, and the random-person counter and the animation stop on destroy before the superclass
 * tears down.
 */
package zyxd.fish.live.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.page.LoginPageManager;

/** The login page; LoginPageManager lays it out and runs its buttons, agreement and one-tap login. */
public class LoginPageNew extends AppCompatActivity {
    private final LoginPageManager manager = new LoginPageManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager.resetLastAccountRes(this);
        manager.cachePage(this);
        manager.setContentView(this);
        InitConfig.init(this, CacheData.INSTANCE.isLogin());
        if (manager.isTeenagerModel(this)) return;
        // Any non-zero result returns here and skips the push, share-channel and login wiring
        // below.
        if (manager.initCheckRegisterState(this) != 0) return;
        manager.parseOfflinePush(this, getIntent());
        manager.initShareChannel(this, getIntent());
        manager.quickLogin(this);
        manager.loginByPhone(this);
        manager.loginBtWeChat(this);
        manager.checkAgreement(this);
        manager.clickUserAgreement(this);
        manager.clickPrivateAgreement(this);
        manager.clickNetProtocol(this);
        manager.initChangeNetView(this, false);
        manager.loadLoginButtonView(this);
        manager.loadAgreement(this);
        manager.getTxPhoneInfo(this);
        manager.checkUpdateVersion(this);
        manager.startRandomPersonNumber(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        manager.playBgAnimation(this);
    }

    public void stopAnimationBg() {
        manager.stopBgAnimation(this);
    }

    @Override
    protected void onDestroy() {
        manager.stopRandomPersonNumber();
        stopAnimationBg();
        super.onDestroy();
    }
}
