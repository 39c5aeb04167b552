/*
 * Wires up the login page's views and runs each login path it offers: one-tap carrier login, the
 * phone-number page, Wx login and a "continue" login for a cached account. Setup methods take the
 * page activity, and cachePage stores it softly so later click handlers can reach it. The static
 * LoginPageData holds the animation flags, the counter value and the timer task, which all calls
 * share. Each login button on the page goes through showAgreementDialog first, so nothing proceeds
 * until the agreement flag in CacheData3 is set. Requests are assembled in initLoginParams after a
 * YiDun token arrives and are sent by startLogin through LoginPresenter.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.LoginRequest;
import com.callenia.baselibrary.bean.TxPhoneTokenTrueRsp;
import com.callenia.baselibrary.bean.VersionInfo;
import com.callenia.baselibrary.callback.CallbackBoolean;
import com.callenia.baselibrary.callback.CallbackString;
import com.callenia.baselibrary.em.AppUiType;
import com.callenia.baselibrary.manager.YiDunHelper;
import com.callenia.baselibrary.track.ShenCeTrackHelper;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.Cache;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.GlideUtilNew;
import com.callenia.baselibrary.utils.KBaseAgent;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.tool.LoginUIConfig;
import com.tencent.imsdk.conversation.IMAgent;
import com.daltavia.pins_account.bean.AccountInfoBean;
import com.daltavia.pins_account.helper.AppAccountHelper;
import com.daltavia.pins_common.manager.GlobalAppConfigManager;
import com.zysj.tcyda.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import zyxd.fish.live.callback.LoginParamsBack;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.manager.ChangeNetHelper;
import zyxd.fish.live.manager.HomePageManager;
import zyxd.fish.live.manager.HuaweiHonorTrackIdManager;
import zyxd.fish.live.manager.InitConfig;
import zyxd.fish.live.manager.InitSdkPlat;
import zyxd.fish.live.manager.LoginAgreementDialog;
import zyxd.fish.live.manager.StartAppManager;
import zyxd.fish.live.manager.WxAgent;
import zyxd.fish.live.mvp.presenter.LoginPresenter;
import zyxd.fish.live.openinstall.OpenInstallAgent;
import zyxd.fish.live.register.RegisterPageData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.activity.ChangeNetPage;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.LoginByPhoneActivity;
import zyxd.fish.live.ui.activity.LoginPageNew;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.IMFunc;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.OaidUtil;
import zyxd.fish.live.utils.ToastUtil;
import zyxd.fish.live.web.MyWebPageTwo;

/**
 * Retry counters live in each instance, while animation and counter state lives in the static
 * LoginPageData. Two instances therefore share the latter but not the former.
 */
public class LoginPageManager {
    /**
     * Soft reference to the page given to cachePage. getActivity and the bottom-button click
     * handlers read it, and a handler that finds it null or finished only records the click.
     */
    private SoftReference<Activity> activityRef;
    /**
     * Attempts made by the 500 ms retry task in getQuickPhoneInfo; resetQuickPhoneInfo puts it
     * back to 0.
     */
    private int tryQuickCount;
    /**
     * Pending retry runnable on ZyBaseAgent.HANDLER. It is kept so resetQuickPhoneInfo can remove
     * it, and it is reused rather than rebuilt while non-null.
     */
    private Runnable tryQuickTask;
    /**
     * Remaining immediate retries for getTxPhoneInfo. Each failed carrier callback spends one, so
     * one instance makes at most four requests (one plus 3 retries), and nothing in this class
     * restores it.
     */
    private int tryTime = 3;
    /**
     * The one carrier callback reused by every retry of getQuickPhoneInfo. resetQuickPhoneInfo
     * nulls it so the next call builds a new one bound to the new listener.
     */
    private GetPhoneInfoListener getPhoneListener;

    public void txPhoneFailToast(String title, String toastMessage) {
    }

    /**
     * Replaces any stored page with the given one; clear() drops the old referent before a new
     * SoftReference is made. goToLogin's callers and the bottom-button handlers can reach the page
     * only after this has been called.
     */
    public void cachePage(Activity activity) {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new SoftReference<>(activity);
    }

    /**
     * Returns null when nothing was cached or the referent has been reclaimed, so callers pass a
     * possibly-null page on to AppUtils.isPageFinish.
     */
    private Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * Picks the layout by UI type. UI3 uses a layout looked up by name when isBackUi3Login() is
     * true and the shared layout otherwise, UI11 uses its own named layout, and every other type
     * uses the shared layout. The chosen layout decides which view ids the later setup methods
     * find.
     */
    public void setContentView(Activity activity) {
        switch (InitConfig.UI_TYPE) {
            case UI3:
                if (InitConfig.isBackUi3Login()) {
                    activity.setContentView(AppUtils.getLayoutId("login_page_new_ui3_layout_2"));
                } else {
                    activity.setContentView(R.layout.login_page_new_layout);
                }
                break;
            case UI11:
                activity.setContentView(AppUtils.getLayoutId("eleven_page_login"));
                break;
            default:
                activity.setContentView(R.layout.login_page_new_layout);
                break;
        }
    }

    /**
     * Calling it while LoginPageData.isPlayBgAnimation is already true first runs stopBgAnimation,
     * which cancels the counter task and stops the SVGA view, so repeated calls restart rather
     * than stack. The counter restarts from 100000 alongside the animation.
     */
    public void playBgAnimation(Activity this_) {
        if (LoginPageData.isPlayBgAnimation) {
            stopBgAnimation(this_);
        }
        LoginPageData.isPlayBgAnimation = true;
        LoginPageData.playAnimationIng = true;
        stopRandomPersonNumber();
        startRandomPersonNumber(this_);
        SVGAImageView animationView =
                this_.findViewById(AppUtils.getViewId("loginBgAnimation"));
        // One loop only; onFinished then pauses on the last frame instead of repeating.
        animationView.setLoops(1);
        AppUtil.playAnimation(animationView);
        // Only onPause and onFinished do work: both clear playAnimationIng, which tracks the SVGA
        // loop alone. isPlayBgAnimation stays true after the loop ends, so the counter keeps
        // ticking.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                LoginPageData.playAnimationIng = false;
            }

            @Override
            public void onFinished() {
                try {
                    LoginPageData.playAnimationIng = false;
                    animationView.pauseAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double osc) {
            }
        });
    }

    /**
     * Clears isPlayBgAnimation before the finishing check, so on a closing page only that flag
     * changes. On a live page it also clears playAnimationIng, cancels the counter task and stops
     * the SVGA view, with stopAnimation(true) clearing the drawn frame.
     */
    public void stopBgAnimation(Activity this_) {
        if (this_ == null) {
            return;
        }
        if (!LoginPageData.isPlayBgAnimation) {
            return;
        }
        LoginPageData.isPlayBgAnimation = false;
        // Past this check the page is still alive, so its views can be looked up.
        if (this_.isFinishing() || this_.isDestroyed()) {
            return;
        }
        LoginPageData.playAnimationIng = false;
        stopRandomPersonNumber();
        SVGAImageView animationView =
                this_.findViewById(AppUtils.getViewId("loginBgAnimation"));
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.stopAnimation(true);
        }
    }

    /**
     * Shows the "continue" panel for a previously logged-in account. The panel appears only when
     * all four cached values pass: a non-empty avatar, a non-empty token, verify state exactly 5
     * and a non-zero user id. Any miss hides the panel and shows the regular login block instead.
     * Returns without changes if any of the three main views is absent from the current layout.
     */
    public void quickLogin(Activity this_) {
        if (this_ == null) {
            return;
        }
        ImageView iconIv = this_.findViewById(R.id.loginQuickIcon);
        LinearLayout parentView = this_.findViewById(R.id.loginQuickParent);
        TextView buttonView = this_.findViewById(R.id.loginQuickButton);
        View pressView = this_.findViewById(R.id.loginQuickButtonPress);
        if (iconIv == null || parentView == null || buttonView == null) {
            return;
        }
        String avatar = CacheData.INSTANCE.getMAvatar();
        if (TextUtils.isEmpty(avatar)) {
            parentView.setVisibility(View.GONE);
            setLoginLogView(this_);
            return;
        }
        if (TextUtils.isEmpty(CacheData.INSTANCE.getMToken())) {
            parentView.setVisibility(View.GONE);
            setLoginLogView(this_);
            return;
        }
        if (CacheData.INSTANCE.getLoginVerifyState() != 5) {
            parentView.setVisibility(View.GONE);
            setLoginLogView(this_);
            return;
        }
        if (CacheData.INSTANCE.getMUserId() == 0) {
            parentView.setVisibility(View.GONE);
            setLoginLogView(this_);
            return;
        }
        parentView.setVisibility(View.VISIBLE);
        // The regular login block is hidden while the continue panel is showing.
        View logView = getSvgView(this_);
        if (logView != null) {
            logView.setVisibility(View.GONE);
        }
        // Gender 0 gets the girl placeholder while loading or on failure; any other value gets the
        // boy placeholder.
        if (AppUtils.getMyGender() == 0) {
            GlideUtilNew.loadCircle(iconIv, avatar, R.mipmap.iv_bg_circle_girl);
        } else {
            GlideUtilNew.loadCircle(iconIv, avatar, R.mipmap.iv_bg_circle_boy);
        }
        // A click goes through clickQuickLogin, which asks for agreement and then logs in with the
        // cached user id and token.
        buttonView.setOnClickListener(view -> {
            if (this_ != null && !this_.isFinishing()) {
                clickQuickLogin(this_);
                ShenCeTrackHelper.INSTANCE.clickLogin("继续登入");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Returning false lets the click listener still receive the gesture; this listener only
        // toggles the press overlay on DOWN and UP.
        buttonView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressView.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                pressView.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Shows the regular login block (loginLogLl), the reverse of what quickLogin does when the
     * continue panel is shown.
     */
    private void setLoginLogView(Activity this_) {
        View logView = getSvgView(this_);
        if (logView == null) {
            return;
        }
        logView.setVisibility(View.VISIBLE);
    }

    private View getSvgView(Activity this_) {
        if (this_ == null) {
            return null;
        }
        return this_.findViewById(R.id.loginLogLl);
    }

    /**
     * On agreement it redraws the checkbox, starts StartAppManager with the login tag, then calls
     * quickLoginByPhone. Declining does nothing here, unlike loginPhone, which finishes the page.
     */
    private void clickQuickLogin(Activity this_) {
        showAgreementDialog(this_, isAgree -> {
            if (isAgree) {
                updateCheckAgreement(this_.findViewById(R.id.login_check_icon_click));
                StartAppManager.getInstance().init("login");
                AppUtil.trackEvent(this_, "click_LogInImmediatelye_InLoginPage");
                quickLoginByPhone();
            }
        });
    }

    /**
     * Resets the count to 100000 and sets both animation flags, then schedules a self-repeating
     * task every 5000 ms on ZyBaseAgent.HANDLER. The task ends itself on its next tick once
     * isPlayBgAnimation is false; stopRandomPersonNumber removes it at once.
     */
    public void startRandomPersonNumber(Activity context) {
        if (AppUtils.isPageFinish(context)) {
            return;
        }
        // Cancels any earlier task first so only one chain of ticks runs. This also leaves
        // randomTask null below, so a new task bound to this page's TextView is built each time.
        stopRandomPersonNumber();
        LoginPageData.randomNumber = 100000L;
        LoginPageData.isPlayBgAnimation = true;
        LoginPageData.playAnimationIng = true;
        TextView randomView =
                context.findViewById(AppUtils.getViewId("loginRandomTv"));
        // Shown at once so the text is set before the first 5 second tick.
        randomView.setText(getRandNumber());
        if (LoginPageData.randomTask == null) {
            LoginPageData.randomTask = () -> {
                if (!LoginPageData.isPlayBgAnimation) {
                    stopRandomPersonNumber();
                    return;
                }
                randomView.setText(getRandNumber());
                ZyBaseAgent.HANDLER.postDelayed(LoginPageData.randomTask, 5000);
            };
        }
        ZyBaseAgent.HANDLER.postDelayed(LoginPageData.randomTask, 5000);
    }

    /**
     * Removes the pending tick and nulls the shared task; does nothing when no task is stored.
     */
    public void stopRandomPersonNumber() {
        if (LoginPageData.randomTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(LoginPageData.randomTask);
            LoginPageData.randomTask = null;
        }
    }

    /**
     * Adds a step of 1 to 99 to the stored count. Math.random() is below 1, so the cast yields at
     * most 99. It then formats the count with a comma after three digits. Example: from 100000
     * with a step of 42, the stored value becomes 100042 and the text is "100,042". Once the
     * stored value reaches 999999, it restarts at 100000 before the step.
     */
    private String getRandNumber() {
        if (LoginPageData.randomNumber >= 999999) {
            LoginPageData.randomNumber = 100000;
        }
        long randomNumber = LoginPageData.randomNumber;
        int plus = (int) (Math.random() * 99 + 1);
        randomNumber += plus;
        LoginPageData.randomNumber = randomNumber;
        StringBuilder sb = new StringBuilder();
        String randomNumberKey = "" + randomNumber;
        sb.append(randomNumberKey);
        sb.insert(3, ",");
        return sb.toString();
    }

    /**
     * Not used for UI11 layouts. The large button's action depends on its label text. The one-tap
     * label, set by initLoginView after a successful prefetch, leads to the carrier authorization
     * page; any other label opens the phone-number page. The one-tap path proceeds only when
     * AppUtils.updateViewTime(800) returns true, which limits repeated taps.
     */
    public void loginByPhone(Activity this_) {
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            return;
        }
        if (this_ == null) {
            return;
        }
        // With phone login limited, the whole phone block is hidden, but its listeners are still
        // attached below.
        if (ConfigValue.isLimitPhone()) {
            this_.findViewById(R.id.loginPhoneParent).setVisibility(View.GONE);
        }
        View phoneView = this_.findViewById(R.id.loginByPhone);
        phoneView.setOnClickListener(view -> {
            String loginName = ((TextView) this_.findViewById(R.id.login_txt)).getText().toString();
            if (TextUtils.equals(loginName, "一键登录")) {
                if (AppUtils.updateViewTime(800)) {
                    loginPhone(this_, 1);
                    ShenCeTrackHelper.INSTANCE.clickLogin("快捷登入");
                    ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_yjdl_Register.getEventID());
                }
            } else {
                loginPhone(this_, 0);
                ShenCeTrackHelper.INSTANCE.clickLogin("手机号");
                ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_sjhdl_Register.getEventID());
            }
            AppUtil.trackEvent(this_, "click_sjhdl_Register_Style2_UI1zyq_np");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The small secondary button leads, after agreement, to the phone-number page whatever the
        // main label says.
        TextView phoneView2 = this_.findViewById(R.id.loginByPhone2);
        if (ConfigValue.isLimitPhone()) {
            phoneView2.setVisibility(View.GONE);
        }
        phoneView2.setOnClickListener(view -> {
            loginPhone(this_, 0);
            ShenCeTrackHelper.INSTANCE.clickLogin("手机号");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_PhoneBT_inLoginPage.getEventID());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        View pressView = this_.findViewById(R.id.phonePress);
        phoneView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressView.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                pressView.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * numberUI9 is 1 for one-tap and 0 for the phone-number page. Declining the agreement finishes
     * the login page. goToLogin receives the cached page from getActivity() rather than this_, so
     * cachePage must have been called with this page.
     */
    private void loginPhone(Activity this_, int numberUI9) {
        showAgreementDialog(this_, isAgree -> {
            if (isAgree) {
                ImageView checkView = this_.findViewById(R.id.login_check_icon_click);
                updateCheckAgreement(checkView);
                // Marks the session as not a Wx login before leaving for the phone flows.
                CacheData3.INSTANCE.setLoginByWeChat(false);
                goToLogin(getActivity(), numberUI9);
            } else {
                this_.finish();
            }
        });
    }

    /**
     * The auth-page theme is set by getPhoneLoginDialog before loginPhoneQuick opens the page.
     * Each failure path of loginPhoneQuick calls back here with 0, which falls back to the
     * phone-number page.
     */
    private void goToLogin(Activity activity, int numberUI9) {
        if (AppUtils.isPageFinish(activity)) {
            return;
        }
        if (numberUI9 == 1) {
            getPhoneLoginDialog();
            loginPhoneQuick();
        } else {
            AppUtils.startActivity(activity, LoginByPhoneActivity.class, false);
        }
    }

    /**
     * Hides the Wx button on OV channels and returns; for UI3 with isBackUi3Login() the separate
     * UI3 button is wired instead. Otherwise the loginByWx button asks for agreement, then starts
     * Wx login if the client is installed, or shows a toast when it is not.
     */
    public void loginBtWeChat(Activity this_) {
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            return;
        }
        if (this_ == null) {
            return;
        }
        if (ConfigValue.isOVChannel()) {
            TextView wxView = this_.findViewById(R.id.loginByWx);
            wxView.setVisibility(View.GONE);
            return;
        }
        AppUiType uiType = InitConfig.UI_TYPE;
        if (uiType == AppUiType.UI3) {
            if (InitConfig.isBackUi3Login()) {
                //手机微信登录
                loginByWeChatUi3(this_);
                return;
            }
        }
        if (uiType == AppUiType.UI11) {
            View wxView = this_.findViewById(AppUtils.getViewId("loginByWeChat"));
            wxView.setOnClickListener(view -> {
                clickLoginByWx(this_);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            View pressView = this_.findViewById(AppUtils.getViewId("weChatPress"));
            wxView.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressView.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    pressView.setVisibility(View.GONE);
                }
                return false;
            });
            return;
        }
        View wxView = this_.findViewById(R.id.loginByWx);
        wxView.setOnClickListener(view -> {
            showAgreementDialog(this_, isAgree -> {
                if (isAgree) {
                    ImageView checkView = this_.findViewById(R.id.login_check_icon_click);
                    updateCheckAgreement(checkView);
                    if (!WxAgent.isWXAppInstalled(this_)) {
                        ToastUtil.showToast("您还未安装微信客户端！");
                        return;
                    }
                    WxAgent.login(this_);
                } else {
                    AppUtil.trackEvent(this_, "click_yjdl_Register_Style2_UI1zyq_np");
                }
            });
            // These tracking calls run on each click, before the user has answered any agreement
            // dialog.
            ShenCeTrackHelper.INSTANCE.clickLogin("微信");
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_WechatBT_inLoginPage.getEventID());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Used by the bottom-button layouts. It follows the same flow as the loginByWx click in
     * loginBtWeChat but sends no server event report.
     */
    private void clickLoginByWx(Activity this_) {
        showAgreementDialog(this_, isAgree -> {
            if (isAgree) {
                ImageView checkView = this_.findViewById(R.id.login_check_icon_click);
                updateCheckAgreement(checkView);
                if (!WxAgent.isWXAppInstalled(this_)) {
                    ToastUtil.showToast("您还未安装微信客户端！");
                    return;
                }
                WxAgent.login(this_);
            } else {
                AppUtil.trackEvent(this_, "click_yjdl_Register_Style2_UI1zyq_np");
            }
        });
        ShenCeTrackHelper.INSTANCE.clickLogin("微信");
    }

    /**
     * Wires the UI3 Wx icon, looked up by name. Unlike the other Wx handlers, declining here
     * records no event.
     */
    public void loginByWeChatUi3(Activity this_) {
        ImageView wxView = this_.findViewById(AppUtils.getViewId("loginByPhoneWX"));
        wxView.setOnClickListener(view -> {
            showAgreementDialog(this_, isAgree -> {
                if (isAgree) {
                    ImageView checkView = this_.findViewById(R.id.login_check_icon_click);
                    updateCheckAgreement(checkView);
                    if (!WxAgent.isWXAppInstalled(this_)) {
                        ToastUtil.showToast("您还未安装微信客户端！");
                        return;
                    }
                    WxAgent.login(this_);
                }
            });
            ShenCeTrackHelper.INSTANCE.clickLogin("微信");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        View pressView = this_.findViewById(AppUtils.getViewId("phonePressWX"));
        wxView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressView.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                pressView.setVisibility(View.GONE);
            }
            return false;
        });
    }

    /**
     * Draws the checkbox from the stored agreement flag, then makes the click target flip that
     * flag and redraw. For UI11 the icon itself is the click target; otherwise the wider
     * loginAgreeCheckClick area is. Returns without wiring if either view is missing.
     */
    public void checkAgreement(Activity this_) {
        if (this_ == null) {
            return;
        }
        View checkParent = this_.findViewById(R.id.loginAgreeCheckClick);
        ImageView checkIconIv;
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            checkIconIv = this_.findViewById(AppUtils.getViewId("agreementCheckIcon"));
            checkParent = checkIconIv;
        } else {
            checkIconIv = this_.findViewById(R.id.login_check_icon_click);
        }
        if (checkParent == null) {
            return;
        }
        if (checkIconIv == null) {
            return;
        }
        updateCheckAgreement(checkIconIv);
        checkParent.setOnClickListener(view -> {
            if (CacheData3.INSTANCE.isCheckAgreement()) {
                CacheData3.INSTANCE.setCheckAgreement(false);
            } else {
                CacheData3.INSTANCE.setCheckAgreement(true);
            }
            updateCheckAgreement(checkIconIv);
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_checkbox_Register.getEventID());
            AppUtil.trackEvent(this_, "click_checkbox_Register_Style2_UI1zyq_np");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Reads the persisted flag, so the icon follows CacheData3 rather than any view state.
     */
    private void updateCheckAgreement(ImageView checkIconIv) {
        if (isCheckAgreement()) {
            updateUICheck(checkIconIv);
        } else {
            updateUIUnCheck(checkIconIv);
        }
    }

    /**
     * UI3 and UI4 each record a distinct event whenever the checked state is drawn, including the
     * first draw in checkAgreement and each redraw after agreement. All types use the same checked
     * image.
     */
    private void updateUICheck(ImageView checkIconIv) {
        if (checkIconIv == null) {
            return;
        }
        switch (InitConfig.UI_TYPE) {
            case UI3:
                AppUtil.trackEvent(AppUtil.getContext(), "click_tyyhxytk_ty_Register_Style2_UI1zyq_np");
                checkIconIv.setBackgroundResource(getUICheck());
                break;
            case UI4:
                AppUtil.trackEvent(AppUtil.getContext(), "click_tyyhxytk_bty_Register_Style2_UI1zyq_np");
                checkIconIv.setBackgroundResource(getUICheck());
                break;
            default:
                checkIconIv.setBackgroundResource(getUICheck());
                break;
        }
    }

    private void updateUIUnCheck(ImageView checkIconIv) {
        checkIconIv.setBackgroundResource(getUIUnCheck());
    }

    /**
     * Opens the web page with type 2 through MFGT, the same type that the user-agreement link in
     * loadAgreement uses.
     */
    public void clickUserAgreement(Activity this_) {
        if (this_ == null) {
            return;
        }
        TextView userAgrTv = this_.findViewById(R.id.login_user_agreement);
        if (userAgrTv == null) {
            return;
        }
        userAgrTv.setOnClickListener(view -> {
            MFGT.INSTANCE.gotoWebAgentActivity(this_, 2);
            AppUtil.trackEvent(this_, "pop_tyyhxytk_Register_Style2_UI1zyq_np");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Type 1 opens the privacy page, matching the web_type used in loadAgreement.
     */
    public void clickPrivateAgreement(Activity this_) {
        if (this_ == null) {
            return;
        }
        TextView privateView = this_.findViewById(R.id.login_user_private);
        if (privateView == null) {
            return;
        }
        privateView.setOnClickListener(view -> {
            MFGT.INSTANCE.gotoWebAgentActivity(this_, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Hides the network-protocol link when AppInit reports no protocol text; otherwise the link
     * opens web type 13.
     */
    public void clickNetProtocol(Activity this_) {
        if (this_ == null) {
            return;
        }
        View netProtocol = this_.findViewById(R.id.loginNetProtocol);
        if (netProtocol == null) {
            return;
        }
        if (TextUtils.isEmpty(AppInit.getNetProtocol())) {
            netProtocol.setVisibility(View.GONE);
            return;
        }
        netProtocol.setOnClickListener(view -> {
            MFGT.INSTANCE.gotoWebAgentActivity(this_, 13);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Single source of the agreement state for every login path and checkbox in this class.
     */
    public boolean isCheckAgreement() {
        return CacheData3.INSTANCE.isCheckAgreement();
    }

    /**
     * If already agreed, it initialises TouTiaoGuiYin and calls back true at once, on the caller's
     * thread. Otherwise LoginAgreementDialog calls back with the user's answer. Callers treat
     * false differently: some finish the page, some record an event, some do nothing.
     */
    public void showAgreementDialog(Activity this_, CallbackBoolean isAgree) {
        if (isCheckAgreement()) {
            InitSdkPlat.INSTANCE.initTouTiaoGuiYin();
            isAgree.onBack(true);
        } else {
            new LoginAgreementDialog().show(this_, isAgree);
        }
    }

    /**
     * Prefetches the carrier phone number to decide the main button label. It is skipped for UI11,
     * when carrier login is off in AppInit, with no page, or when phone login is limited. Results
     * apply to the foreground activity taken before the request, and only if it is still an open
     * LoginPageNew.
     */
    public void getTxPhoneInfo(Activity this_) {
        if (InitConfig.UI_TYPE == AppUiType.UI11) {
            return;
        }
        if (!AppInit.isOpenTxLogin()) {
            return;
        }
        if (this_ == null) {
            return;
        }
        if (ConfigValue.isLimitPhone()) {
            return;
        }
        Activity activity = ZyBaseAgent.getActivity();
        try {
            // Code 1022 counts as success. Any other code retries at once, without delay, until
            // tryTime is used up, then switches the page to the phone-number label.
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                if (AppUtils.isPageFinish(activity)) {
                    return;
                }
                if (!(activity instanceof LoginPageNew)) {
                    return;
                }
                if (code == 1022) {
//                    初始化登录view，初始化成功显示一键登录
                    initLoginView(activity, result);
                } else {
                    if (tryTime > 0) {
                        tryTime -= 1;
                        getTxPhoneInfo(this_);
                    } else {
                        initPhoneFailView(activity);
                        txPhoneFailToast("预取号失败2：", "预取号失败_code== " + code + "_result== " + result);
                    }
                }
            });
        } catch (Exception e) {
            // If the SDK throws synchronously, the page switches straight to the phone-number
            // label, with no retry.
            e.printStackTrace();
            if (AppUtils.isPageFinish(activity)) {
                return;
            }
            if (!(activity instanceof LoginPageNew)) {
                return;
            }
            initPhoneFailView(activity);
        }
    }

    /**
     * A null result counts as failure even with a success code. On success UI9 also shows the
     * secondary phone button, and the main label changes to the one-tap text that the click
     * handlers compare against.
     */
    private void initLoginView(Activity activity, String ackKey) {
        if (ackKey == null) {
            initPhoneFailView(activity);
            return;
        }
        if (InitConfig.UI_TYPE == AppUiType.UI9) {
            View pView = activity.findViewById(R.id.loginByPhone2);
            pView.setVisibility(View.VISIBLE);
        }
        TextView loginTv = activity.findViewById(R.id.login_txt);
        loginTv.setText("一键登录");
    }

    /**
     * UI12 removes the carrier tip and row from the layout (GONE). Other types hide them but keep
     * their space (INVISIBLE), so surrounding views do not shift. The label becomes the
     * phone-number text, which makes the main button open the phone-number page.
     */
    private void initPhoneFailView(Activity activity) {
        switch (InitConfig.UI_TYPE) {
            case UI9:
                View pView = activity.findViewById(R.id.loginByPhone2);
                pView.setVisibility(View.GONE);
                break;
            case UI12:
                View tipView = activity.findViewById(R.id.login_operator_tip);
                tipView.setVisibility(View.GONE);
                View lView = activity.findViewById(R.id.login_operator_ll);
                lView.setVisibility(View.GONE);
                break;
            default:
                View tipView2 = activity.findViewById(R.id.login_operator_tip);
                tipView2.setVisibility(View.INVISIBLE);
                lView = activity.findViewById(R.id.login_operator_ll);
                lView.setVisibility(View.INVISIBLE);
                break;
        }
        TextView loginTv = activity.findViewById(R.id.login_txt);
        loginTv.setText("手机号登录");
    }

    /**
     * Clears state left by a previous account before a new login. It releases IM and shared
     * resources and clears the call flag plus the invite, Wx and nickname values. It also turns
     * off each one-shot dialog flag on CacheData3, so the next account sees those dialogs afresh.
     */
    public void resetLastAccountRes(Activity this_) {
        IMAgent.recycle();
        AppUtils.resetRes();
        Constants.videoCalling = false;
        CacheData.INSTANCE.setMInviteUserId("");
        CacheData.INSTANCE.setWxlogin(0);
        Cache.getInstance().save("myNickName", "");
        CacheData3.INSTANCE.setLoginByWeChat(false);
        AppUtil.recycleOnLoginPage();
        CacheData3.INSTANCE.setShowVerifyDialog(false);
        CacheData3.INSTANCE.setShowDailyHello(false);
        CacheData3.INSTANCE.setShowDailySign(false);
        CacheData3.INSTANCE.setShowReComebackGift(false);
        CacheData3.INSTANCE.setShowNewComerGift(false);
        CacheData3.INSTANCE.setShowUpdateApp(false);
        CacheData3.INSTANCE.setVerifyRealSuccessOld(false);
    }

    /**
     * Reads OpenInstall data from the launch intent only when the new share mode is on.
     */
    public void initShareChannel(Activity activity, Intent intent) {
        if (InitConfig.isNewShare()) {
            OpenInstallAgent.initAndGetData(activity, intent);
        }
    }

    /**
     * Any non-empty stored key counts as teenager mode. The close page is opened and true is
     * returned so the caller can stop setting up the login page.
     */
    public boolean isTeenagerModel(Activity activity) {
        if (!TextUtils.isEmpty(CacheData3.INSTANCE.getYoungModelKey())) {
            Intent intent = new Intent(activity, YoungModeClosePage.class);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    public void preLoadHomeUserData() {
        if (!CacheData.INSTANCE.isLogin()) {
            return;
        }
        long userId = CacheData.INSTANCE.getMUserId();
        String accId = CacheData.INSTANCE.getAccount();
        if (TextUtils.isEmpty(accId)) {
            return;
        }
    }

    /**
     * Checks for an update only while logged out. The result is ignored unless it is a VersionInfo
     * with a non-zero type and a non-empty URL.
     */
    public void checkUpdateVersion(Activity this_) {
        if (this_ == null) {
            return;
        }
        if (CacheData.INSTANCE.isLogin()) {
            return;
        }
        RequestManager.checkAppVersion(new RequestBack() {
            @Override
            public void onSuccess(Object data, String tag, int requestCode, int id) {
                super.onSuccess(data, tag, requestCode, id);
                if (data == null) {
                    return;
                }
                if (data instanceof VersionInfo) {
                    VersionInfo info = (VersionInfo) data;
                    int updateType = info.getA();//更新类型：0不更新 1正常更新 2强制更新
                    String content = info.getB();//内容
                    String url = info.getC();//更新连接
                    String version = info.getD();//版本号
                    if (updateType == 0) {
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // Only type 2 forces the update: type 1 gives isForce 0, type 2 gives 1.
                    int isForce = 0;
                    if (updateType == 2) {
                        isForce = 1;
                    }
                    // The version string is passed on as the update's version code.
                    startUpdateApp(this_, url, content, isForce, version);
                }
            }
        });
    }

    /**
     * Builds a non-silent update that uses the app's dialog_update layout and hands it to
     * UpdateManager for this activity.
     */
    private void startUpdateApp(
            Activity activity, String url, String content, int isForce, String versionCode) {
        AppUpdate update =
                new AppUpdate.Builder()
                        .newVersionUrl(url)
                        .isSilentMode(false)
                        .newVersionCode(versionCode)
                        .updateInfo(content)
                        .updateResourceId(R.layout.dialog_update)
                        .forceUpdate(isForce)
                        .build();
        UpdateManager updateManager = new UpdateManager();
        updateManager.startUpdate(activity, update);
    }

    /**
     * Only for a logged-in user. Without extras, or with no "extKey" on a non-vivo device, it
     * opens home directly. On vivo an empty key becomes "vivo". Home is started with the original
     * intent's push value carried in intentTuiSong.
     */
    public void parseOfflinePush(Activity this_, Intent intent) {
        // Returns without opening anything when no user is logged in, leaving the caller on the
        // login page.
        if (!CacheData.INSTANCE.isLogin()) {
            return;
        }
        // The account helper is filled before home starts, so the home page can read the current
        // user.
        handleLocalAccountInf();
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) {
            new HomePageManager().startPage(this_, null, true);
            return;
        }
        String value = bundle.getString("extKey");
        if (TextUtils.isEmpty(value)) {
            if (!IMFunc.isBrandVivo()) {
                new HomePageManager().startPage(this_, null, true);
                return;
            }
            value = "vivo";
        }
        Intent intentTuiSong = new Intent(this_, HomePage.class);
        intentTuiSong.putExtra("tuisong", value);
        new HomePageManager().startPage(this_, intentTuiSong, true);
    }

    /**
     * Copies id, token, nickname, avatar, sex, signature and OSS path from CacheData into the bean
     * returned by AppAccountHelper. It then reports the login to the account state manager when
     * both the global config and the manager exist.
     */
    private void handleLocalAccountInf() {
        AccountInfoBean accountInf =
                AppAccountHelper.INSTANCE.getAccountInfoBean();
        accountInf.setUserId(CacheData.INSTANCE.getMUserId());
        accountInf.setToken(CacheData.INSTANCE.getMToken());
        accountInf.setUserName(CacheData.INSTANCE.getMNick());
        accountInf.setUserAvatar(CacheData.INSTANCE.getMAvatar());
        accountInf.setSexType(CacheData.INSTANCE.getMSex());
        accountInf.setSignature(CacheData.INSTANCE.getMSig());
        accountInf.setOssServerPath(CacheData.INSTANCE.getMOssPath());
        if (GlobalAppConfigManager.INSTANCE.getAppConfig() != null && GlobalAppConfigManager.INSTANCE.getAppConfig().getAccountStateManager() != null) {
            GlobalAppConfigManager.INSTANCE.getAppConfig().getAccountStateManager().onUserLogin("继续登入");
        }
    }

    /**
     * Acts on the login page that ZyBaseAgent has registered, not the cached one. It stops the
     * background and UI6 animations before finishing, and leaves a page that is already finishing
     * alone.
     */
    public void finishLoginPage() {
        Activity activity = ZyBaseAgent.getLoginPage();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        stopBgAnimation(activity);
        stopAnimationUI6(activity);
        activity.finish();
    }

    /**
     * Opens the carrier authorization page. The first callback reports whether the page opened;
     * any code but 1000 falls back to the phone-number page. The second reports the token step:
     * 1000 with a parsable, non-empty token starts login, 1000 without one only shows a toast,
     * 1011 is left alone, and any other code falls back. Exceptions in either place also fall
     * back.
     */
    private void loginPhoneQuick() {
        try {
            OneKeyLoginManager.getInstance().openLoginAuth(true, (code, result) -> {
                txPhoneFailToast("拉起授权页：", "拉起授权页_code== " + code + "_result== " + result);
                if (code != 1000) {
                    txPhoneFailToast("拉起授权页失败：", "拉起授权页失败_code== " + code + "_result== " + result);
                    goToLogin(getActivity(), 0);
                }
            }, (code, result) -> {

                try {
                    // The token is used only if the foreground activity is still an open
                    // LoginPageNew; otherwise the result is dropped without falling back.
                    Activity context = ZyBaseAgent.getActivity();
                    if (AppUtils.isPageFinish(context)) {
                        return;
                    }
                    if (!(context instanceof LoginPageNew)) {
                        return;
                    }
                    txPhoneFailToast("获取一键登录Token：", "获取一键登录Token_code== " + code + "_result== " + result);
                    if (code == 1000) {
                        TxPhoneTokenTrueRsp rsp = getTokenRsp(result);
                        if (rsp != null && !TextUtils.isEmpty(rsp.getToken())) {
                            // StartAppManager starts with the login tag only once a usable token
                            // exists.
                            StartAppManager.getInstance().init("login");
                            phoneQuickLogin(rsp.getToken());
                        } else {
                            ToastUtil.showToast("登录异常，请稍后重试！");
                        }
                    } else if (code != 1011) {
                        txPhoneFailToast("获取一键登录token失败：", "获取一键登录token失败_code== " + code + "_result== " + result);
                        goToLogin(getActivity(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    goToLogin(getActivity(), 0);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            goToLogin(getActivity(), 0);
        }
    }

    /**
     * Returns null for malformed JSON, and Gson returns null for a null string, so the caller
     * checks for null before reading the token.
     */
    private TxPhoneTokenTrueRsp getTokenRsp(String result) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(result, TxPhoneTokenTrueRsp.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Routes to an unfinished registration step. A stored state of -1 returns 0, and state 6 opens
     * real-name verification and returns 6. Otherwise, registration in progress in
     * RegisterPageData opens the register page and returns 1, and anything else returns 0.
     * Example: state 3 with registration in progress gives 1.
     */
    public int initCheckRegisterState(Activity this_) {
        int registerState = CacheData3.INSTANCE.getRegisterState();
        if (registerState == -1) {
            return 0;
        }
        if (registerState == 6) {
            AppUtil.goToRealNameVerifyWoman(this_, "", "登录成功");
            return 6;
        }
        if (RegisterPageData.isRegisterIng()) {
            AppUtil.startRegisterActivity(this_, false, 10);
            return 1;
        }
        return 0;
    }

    /**
     * Acts only for UI6 layouts, and only when the named SVGA view exists.
     */
    public void stopAnimationUI6(Activity activity) {
        if (InitConfig.UI_TYPE != AppUiType.UI6) {
            return;
        }
        if (activity == null) {
            return;
        }
        SVGAImageView svga =
                activity.findViewById(AppUtils.getViewId("loginSvgUI6"));
        if (svga != null) {
            svga.pauseAnimation();
            svga.startAnimation();
        }
    }

    /**
     * Carrier-token login: flag 4 with the carrier app id and the token. phoneQuickType is set to
     * 4 just before the request is sent.
     */
    public void phoneQuickLogin(String token) {
        LoginParamsBack loginParamsBack =
                (LoginRequest request) -> {
                    Constants.phoneQuickType = 4;
                    startLogin(request);
                };
        initLoginParams(
                4, "", "", 0L, InitConfig.getTxAppId(), loginParamsBack, token);
    }

    /**
     * Continue login for the cached account: flag 0 with the cached user id and empty account,
     * code and carrier fields. initLoginParams adds the cached token.
     */
    public void quickLoginByPhone() {
        LoginParamsBack loginParamsBack =
                (LoginRequest request) -> {
                    startLogin(request);
                };
        initLoginParams(0, "", "", CacheData.INSTANCE.getMUserId(), "", loginParamsBack, "");
    }

    /**
     * Uses a fresh LoginPresenter per request. Failures with request code 2 or 7 show no toast,
     * and any other failure shows the tag as the message. On success, login type becomes 1 and
     * login state 0 before the toast.
     */
    private void startLogin(LoginRequest request) {
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.startLogin(
                request,
                0,
                new RequestBack() {
                    @Override
                    public void onFail(String tag, int requestCode, int id) {
                        super.onFail(tag, requestCode, id);
                        if (requestCode == 2 || requestCode == 7) {
                            return;
                        }
                        ToastUtil.showToast(tag);
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code, int extra) {
                        super.onSuccess(data, msg, code, extra);
                        CacheData.INSTANCE.setLoginType(1);
                        CacheData.INSTANCE.setLoginstate(0);
                        ToastUtil.showToast("登录成功");
                    }
                });
    }

    /**
     * Nothing is built until YiDunHelper returns its token, so the request is made later, inside
     * that callback. The request combines the caller's values with device ids (OAID, model,
     * Android id, ShenCe id), the app version, invite info, sub-package tracking params and the
     * cached token. Arguments are positional, so their order must match the LoginRequest
     * constructor.
     */
    public void initLoginParams(
            int flag,
            String accId,
            String checkCode,
            Long userId,
            String txAppId,
            LoginParamsBack loginParamsBack,
            String txToken) {
        YiDunHelper.INSTANCE.login(new CallbackString() {
            @Override
            public void onBack(String yidunToken) {
                String phoneTypeTemp = OaidUtil.getId(); // 获取oaid
                String plkk = CacheDataUtils.INSTANCE.getInviteInfo();
                String phoneType = SystemUtil.getModelAndModel();
                String version = SystemUtil.getAppVer();
                Pair handlerParams =
                        HuaweiHonorTrackIdManager.INSTANCE.getSubPackageParams("daltavia_baidu_04", "com.zysj.tcyda");
                String deviceId = ShenCeTrackHelper.INSTANCE.getShenCeId();
                // Both pair members are turned into strings and fill the tracking fields near the
                // end of the request.
                String phoneAdjustTrackToken = handlerParams.getFirst().toString();
                String phoneAdjustAssistToken = handlerParams.getSecond().toString();
                String androidId = AppUtil.getAndroidId(KBaseAgent.Companion.getApplication());
                LoginRequest request =
                        new LoginRequest(
                                userId,
                                flag,
                                accId,
                                "daltavia_baidu_04",
                                checkCode,
                                version,
                                plkk,
                                phoneType,
                                phoneTypeTemp,
                                "com.zysj.tcyda",
                                CacheData.INSTANCE.getMToken(),
                                yidunToken,
                                txAppId,
                                "3.4.50",
                                1,
                                txToken,
                                "",
                                androidId,
                                phoneAdjustTrackToken,
                                phoneAdjustAssistToken,
                                deviceId);
                // With a null callback the request is built and then discarded.
                if (loginParamsBack != null) {
                    loginParamsBack.onBack(request);
                }
            }
        });
    }

    /**
     * Only UI9 gets a click handler, which opens the customer web page; other types leave the view
     * unwired.
     */
    public void jumpCustom(Activity activity) {
        if (activity == null) {
            return;
        }
        TextView qs = activity.findViewById(AppUtils.getViewId("login_qes_ui9"));
        if (qs == null) {
            return;
        }
        switch (InitConfig.UI_TYPE) {
            case UI9:
                qs.setOnClickListener(view -> {
                    AppUtil.startCustomerWeb();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                break;
            default:
                break;
        }
    }

    /**
     * Sets the carrier SDK's auth-page theme from the application context; with no application,
     * the previously set theme stays.
     */
    public void getPhoneLoginDialog() {
        Application application = KBaseAgent.Companion.getApplication();
        if (application == null) {
            return;
        }
        LoginUIConfig uiConfig = getHConfig(application);
        OneKeyLoginManager.getInstance().setAuthThemeConfig(uiConfig, null);
    }

    /**
     * Lays out the auth page as a centred dialog, as wide as the screen in dip and 270 high. The
     * login button is the screen width less 60 dip, converted back to dip. For example, a 1080 px
     * screen at density 3 gives 1080 - 180 = 900 px, which is 300 dip inside a 360 dip dialog. The
     * check images are the same ones the in-page checkbox uses.
     */
    private LoginUIConfig getHConfig(Context applicationContext) {
        Drawable navReturnImgDrawable = applicationContext.getDrawable(R.mipmap.chat_up_close);
        Drawable loginBtnDrawable = applicationContext.getDrawable(R.drawable.login_button_bg_phone);
        Drawable bgDrawable = applicationContext.getDrawable(R.drawable.corner_24_white_bg);
        Drawable checkedImgPath = applicationContext.getDrawable(getUICheck());
        Drawable uncheckedImgPath = applicationContext.getDrawable(getUIUnCheck());
        int screenWidthLogin = AppUtils.getWidthPx(KBaseAgent.Companion.getContext().getApplicationContext());//px
        int loginBtnWidthPx = screenWidthLogin - AppUtils.dip2px(60);//px
        int loginBtnWidthDip = AppUtils.px2dip(KBaseAgent.Companion.getContext().getApplicationContext(), loginBtnWidthPx);//dip
        int widthScreenDip = AppUtils.px2dip(KBaseAgent.Companion.getContext().getApplicationContext(), screenWidthLogin);//dip
        // Added as a custom view with a 130 dip top margin, centred horizontally; tapping it only
        // shows a toast.
        TextView otherLoginTv = new TextView(applicationContext);
        otherLoginTv.setText("其他登录方式");
        otherLoginTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        otherLoginTv.setTextColor(applicationContext.getColor(R.color.color_8E8E93));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.dip2px(130), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginTv.setLayoutParams(params);
        final LoginUIConfig.Builder builder =
                new LoginUIConfig.Builder()
                        .setActivityTranslateAnim("login_demo_bottom_in_anim", "login_demo_bottom_out_anim")//dialog从下到上弹出关闭动画
                        .setDialogTheme(true, widthScreenDip, 270, 0, 0, true)//设置登录窗口居中，并设置宽高
                        .setAuthBGImgPath(bgDrawable)//自定义整个授权页面背景图
                        .setNavText("无需注册 一键登录")//登录授权页标题
                        .setNavTextColor(applicationContext.getColor(R.color.color_4A4A4D))//登录授权页标题颜色
                        .setNavReturnImgPath(navReturnImgDrawable)//授权页返回按钮图标
                        .setNavReturnBtnOffsetRightX(5)//授权页返回控件相对于原始位置X偏移
                        .setNavReturnBtnOffsetY(5)//授权页返回控件相对于原始位置的Y偏移
                        .setNavReturnBtnWidth(16)
                        .setNavReturnBtnHeight(16)
                        .setLogoHidden(true)
                        .setNumFieldOffsetY(0)
                        .setNumberColor(applicationContext.getColor(R.color.color_e6000000))
                        .setNumberSize(24)
                        .setSloganOffsetY(30)
                        .setSloganTextSize(14)
                        .setSloganTextColor(applicationContext.getColor(R.color.color_4A4A4D))
                        .setLogBtnOffsetY(70)
                        .setLogBtnWidth(loginBtnWidthDip)//设置登录按钮的宽度
                        .setLogBtnText("一键登录")
                        .setLogBtnTextSize(18)
                        .setLogBtnTextColor(applicationContext.getColor(R.color.white))
                        .setLogBtnImgPath(loginBtnDrawable)

                        .addCustomView(otherLoginTv, true, false, (context, view) -> {
                            ToastUtil.showToast("其他方式登录");
                        })
                        .setCheckedImgPath(checkedImgPath)
                        .setUncheckedImgPath(uncheckedImgPath)
                        .setCheckBoxWH(14, 14)
                        .setCheckBoxMargin(10, 10, 5, 10)//设置条款控件与登录按钮、左右边距的间距
                        .setPrivacyOffsetX(38)//协议文本与屏幕左右边距间距
                        .setPrivacyOffsetBottomY(12)//设置协议文本距离授权页底部的间距
                        .setPrivacyOffsetGravityLeft(true)//协议文本居左对齐
                        .setPrivacyTextSize(12)//设置协议文本文字大小
                        .setOperatorPrivacyAtLast(true)//设置运营商协议显示在自定义隐私协议名称后
                        .setAppPrivacyColor(applicationContext.getColor(R.color.color_999999), applicationContext.getColor(R.color.main_color))
                        .setPrivacyText("登录即代表同意", "", "", "", "");
        return builder.build();
    }

    /**
     * Wires the agreement area of whichever bottom block is showing: the Wx block if visible,
     * otherwise the quick block. For UI11 it fills the text with clickable titles, two normally or
     * three when AppInit has network-protocol text. Each title opens MyWebPageTwo with web_type 2,
     * 1 or 13.
     */
    public void loadAgreement(Activity this_) {
        View wxLoginParent = this_.findViewById(AppUtils.getViewId("phoneWxLoginParent"));
        View quickLoginParent = this_.findViewById(AppUtils.getViewId("phoneQuickLoginParent"));
        if (wxLoginParent == null) {
            return;
        }
        if (quickLoginParent == null) {
            return;
        }
        TextView view;
        if (wxLoginParent.getVisibility() == View.VISIBLE) {
            setAgreementCheck(wxLoginParent);
            view = wxLoginParent.findViewById(R.id.agreementContent);
        } else {
            setAgreementCheck(quickLoginParent);
            view = quickLoginParent.findViewById(R.id.agreementContent);
        }
        switch (InitConfig.UI_TYPE) {
            case UI11:
                // The click lambda compares against these exact strings, so each title must stay
                // identical in the list, in txt and in the comparisons below.
                List list = new ArrayList();
                list.add("《用户协议》");
                list.add("《隐私协议》");
                String txt;
                if (TextUtils.isEmpty(AppInit.getNetProtocol())) {
                    txt = "注册登录后，即代表同意《用户协议》和《隐私协议》";
                } else {
                    list.add("《网络安全承诺书》");
                    txt = "注册登录后，即代表同意《用户协议》和《隐私协议》与《网络安全承诺书》";
                }
                view.setText(txt);
                AppUtils.specialTextOnContent(
                        view,
                        txt,
                        list,
                        "#763DD2",
                        false,
                        (String text) -> {
                            if (TextUtils.equals(text, "《用户协议》")) {
                                Intent intent = new Intent(this_, MyWebPageTwo.class);
                                intent.putExtra("web_type", 2);
                                this_.startActivity(intent);
                                AppUtil.trackEvent(this_, "pop_tyyhxytk_Register_Style2_UI1zyq_np");
                            } else if (TextUtils.equals(text, "《隐私协议》")) {
                                Intent intent = new Intent(this_, MyWebPageTwo.class);
                                intent.putExtra("web_type", 1);
                                this_.startActivity(intent);
                            } else if (TextUtils.equals(text, "《网络安全承诺书》")) {
                                Intent intent = new Intent(this_, MyWebPageTwo.class);
                                intent.putExtra("web_type", 13);
                                this_.startActivity(intent);
                            }
                        });
                break;
        }
    }

    /**
     * Each click flips the stored flag and calls this method again, which redraws the icon and
     * reattaches the listener. Only UI11 has images; for other types both ids stay 0, and a
     * background resource of 0 clears the background.
     */
    private void setAgreementCheck(View parentView) {
        ImageView checkIcon =
                parentView.findViewById(AppUtils.getViewId("agreementCheckIcon"));
        if (checkIcon == null) {
            return;
        }
        checkIcon.setOnClickListener(view -> {
            CacheData3.INSTANCE.setCheckAgreement(!CacheData3.INSTANCE.isCheckAgreement());
            setAgreementCheck(parentView);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        int select = 0;
        int unselect = 0;
        switch (InitConfig.UI_TYPE) {
            case UI11:
                select = AppUtils.getImageId("eleven_login_agreement_check_icon");
                unselect = AppUtils.getImageId("eleven_login_agreement_uncheck_icon");
                break;
        }
        if (isCheckAgreement()) {
            checkIcon.setBackgroundResource(select);
        } else {
            checkIcon.setBackgroundResource(unselect);
        }
    }

    /**
     * Builds the bottom login area. All blocks are hidden first, then exactly one is shown. With
     * phone login limited, that is the Wx block without its phone button. With carrier login on,
     * it is the quick block, whose label starts as phone login and changes to one-tap if the
     * prefetch succeeds. Otherwise it is the Wx block with both buttons. Returns early, with the
     * container hidden, if the container or either block is missing.
     */
    public void loadLoginButtonView(Activity this_) {
        View containerView =
                this_.findViewById(AppUtils.getViewId("loginBottomNormalParent"));
        if (containerView == null) {
            return;
        }
        containerView.setVisibility(View.GONE);
        View wxLoginParent = containerView.findViewById(AppUtils.getViewId("phoneWxLoginParent"));
        View quickLoginParent = containerView.findViewById(AppUtils.getViewId("phoneQuickLoginParent"));
        if (wxLoginParent == null) {
            return;
        }
        if (quickLoginParent == null) {
            return;
        }
        wxLoginParent.setVisibility(View.GONE);
        quickLoginParent.setVisibility(View.GONE);
        TextView tvPhoneName = quickLoginParent.findViewById(R.id.login_txt);
        tvPhoneName.setText("手机号登录");
        if (ConfigValue.isLimitPhone()) {
            View tvPhoneView = wxLoginParent.findViewById(R.id.loginByPhone);
            tvPhoneView.setVisibility(View.GONE);
            wxLoginParent.setVisibility(View.VISIBLE);
            containerView.setVisibility(View.VISIBLE);


            setLoginByWx(wxLoginParent);
        } else {
            if (AppInit.isOpenTxLogin()) {
                // Clears any earlier retry chain, so this prefetch starts from zero attempts with
                // a listener bound to this label.
                resetQuickPhoneInfo();
                getQuickPhoneInfo((code, result) -> {
                    // Code 1022 is the only success; the label is upgraded only then, and any
                    // failure keeps the phone-number text.
                    if (code == 1022) {
//                    初始化登录view，初始化成功显示一键登录
                        tvPhoneName.setText("一键登录");
                    }
                });
                // The quick block appears at once, before the prefetch result, still showing the
                // phone-number label.
                quickLoginParent.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.VISIBLE);


                setQuickWxTvClick(quickLoginParent);
                setQuickPhoneTvSmallClick(quickLoginParent);
                setQuickPhoneTvLargeClick(quickLoginParent);

            } else {
                setLoginByWx(wxLoginParent);
                setLoginByPhone(wxLoginParent);
                wxLoginParent.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.VISIBLE);


            }
        }
    }

    /**
     * The click handlers here reach the page through activityRef rather than capturing it, so
     * cachePage must have been called. A missing or finished page only records the click.
     */
    private void setQuickWxTvClick(View quickLoginParent) {
        View wxLoginTv = quickLoginParent.findViewById(R.id.loginByWx);
        wxLoginTv.setOnClickListener(view -> {
            if (activityRef == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Activity activity = activityRef.get();
            if (AppUtils.isPageFinish(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            clickLoginByWx(activity);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Follows the same label rule as loginByPhone: the one-tap text leads to the carrier page,
     * rate-limited by updateViewTime, and anything else leads to the phone-number page. The label
     * is read at click time, so a prefetch success after setup changes the action.
     */
    private void setQuickPhoneTvLargeClick(View quickLoginParent) {
        View pressView = quickLoginParent.findViewById(R.id.phonePress);
        View phoneTv = quickLoginParent.findViewById(R.id.loginByPhone);
        phoneTv.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressView.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                pressView.setVisibility(View.GONE);
            }
            return false;
        });
        phoneTv.setOnClickListener(view -> {
            if (activityRef == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Activity activity = activityRef.get();
            if (AppUtils.isPageFinish(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            TextView loginTv = quickLoginParent.findViewById(R.id.login_txt);
            String loginName = loginTv.getText().toString();
            if (TextUtils.equals(loginName, "一键登录")) {
                if (AppUtils.updateViewTime(800)) {
                    loginPhone(activity, 1);
                    ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_yjdl_Register.getEventID());
                }
            } else {
                loginPhone(activity, 0);
                ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_sjhdl_Register.getEventID());
            }
            AppUtil.trackEvent(activity, "click_sjhdl_Register_Style2_UI1zyq_np");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * After agreement this leads to the phone-number page regardless of the main label.
     */
    private void setQuickPhoneTvSmallClick(View quickLoginParent) {
        View phoneTv = quickLoginParent.findViewById(R.id.loginByPhone2);
        phoneTv.setOnClickListener(view -> {
            if (activityRef == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Activity activity = activityRef.get();
            if (AppUtils.isPageFinish(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            loginPhone(activity, 0);
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_PhoneBT_inLoginPage.getEventID());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Returns without wiring if either named view is missing from this block.
     */
    private void setLoginByWx(View wxLoginParent) {
        View pressView = wxLoginParent.findViewById(AppUtils.getViewId("weChatPress"));
        View wxView = wxLoginParent.findViewById(AppUtils.getViewId("loginByWeChat"));
        if (pressView == null) {
            return;
        }
        if (wxView == null) {
            return;
        }
        wxView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressView.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                pressView.setVisibility(View.GONE);
            }
            return false;
        });
        wxView.setOnClickListener(view -> {
            if (activityRef == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Activity activity = activityRef.get();
            if (AppUtils.isPageFinish(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            clickLoginByWx(activity);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Opens the phone-number page after agreement and reports the same events as the non-one-tap
     * case of the large button.
     */
    private void setLoginByPhone(View wxLoginParent) {
        View pressView = wxLoginParent.findViewById(R.id.phonePress);
        View phoneView = wxLoginParent.findViewById(R.id.loginByPhone);
        phoneView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressView.setVisibility(View.VISIBLE);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                pressView.setVisibility(View.GONE);
            }
            return false;
        });
        phoneView.setOnClickListener(view -> {
            if (activityRef == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Activity activity = activityRef.get();
            if (AppUtils.isPageFinish(activity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            loginPhone(activity, 0);
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_sjhdl_Register.getEventID());
            AppUtil.trackEvent(activity, "click_sjhdl_Register_Style2_UI1zyq_np");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Zeroes the attempt count, removes any pending retry from the handler and drops the listener,
     * so the next getQuickPhoneInfo call builds a new one.
     */
    private void resetQuickPhoneInfo() {
        tryQuickCount = 0;
        getPhoneListener = null;
        if (tryQuickTask != null) {
            ZyBaseAgent.HANDLER.removeCallbacks(tryQuickTask);
            tryQuickTask = null;
        }
    }

    /**
     * A page that is gone or finished ends the chain. Success reports to the caller's listener
     * once and resets. Failure posts the retry task 500 ms later; the task counts first, so it
     * re-requests while the count is 1 through 19 and resets on its 20th run.
     */
    private void getQuickPhoneInfo(GetPhoneInfoListener listener) {
        if (getPhoneListener == null) {
            getPhoneListener = (code, result) -> {
                if (activityRef == null) {
                    resetQuickPhoneInfo();
                    return;
                }
                if (AppUtils.isPageFinish(activityRef.get())) {
                    resetQuickPhoneInfo();
                    return;
                }
                if (code == 1022) {
                    //初始化登录view，初始化成功显示一键登录
                    if (listener != null) {
                        listener.getPhoneInfoStatus(code, result);
                    }
                    resetQuickPhoneInfo();
                } else {
                    // 预取号失败时每 500ms 重试，最多 20 次
                    if (tryQuickTask == null) {
                        tryQuickTask = () -> {
                            tryQuickCount += 1;
                            if (tryQuickCount < 20) {
                                getQuickPhoneInfo(listener);
                            } else {
                                resetQuickPhoneInfo();
                            }
                        };
                    }
                    ZyBaseAgent.HANDLER.postDelayed(tryQuickTask, 500);
                }
            };
        }
        // Each call, including every retry, hands the same stored listener to the SDK.
        OneKeyLoginManager.getInstance().getPhoneInfo(getPhoneListener);
    }

    /**
     * isShowChangeNet true hides the change-network row, and false shows it. For UI10, UI3 and UI4
     * the text and underline are drawn white. A click initialises ChangeNetHelper, then opens
     * ChangeNetPage.
     */
    public void initChangeNetView(Activity activity, boolean isShowChangeNet) {
        View parentContainer = activity.findViewById(R.id.loginChangeNetParentContainer);
        if (parentContainer == null) {
            return;
        }
        if (isShowChangeNet) {
            parentContainer.setVisibility(View.GONE);
            return;
        }
        parentContainer.setVisibility(View.VISIBLE);
        LinearLayout changeNetView = activity.findViewById(R.id.loginChangeNet);
        TextView textView = activity.findViewById(R.id.loginChangeNetText);
        View netLineView = activity.findViewById(R.id.loginChangeNetLine);
        if (textView == null) {
            return;
        }
        if (changeNetView == null) {
            return;
        }
        switch (InitConfig.UI_TYPE) {
            case UI10:
            case UI3:
            case UI4:
                textView.setTextColor(Color.WHITE);
                netLineView.setBackgroundColor(Color.WHITE);
                break;
        }
        changeNetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the lines the page offers, probed as Settings does: a user whose line is down cannot reach Settings
                ChangeNetHelper.INSTANCE.init();
                AppUtils.startActivity(activity, ChangeNetPage.class, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Checked image shared by the in-page checkbox and the carrier auth page; getUIUnCheck below
     * supplies the matching unchecked image.
     */
    private int getUICheck() {
        return R.mipmap.agree_login_check;
    }

    private int getUIUnCheck() {
        return R.mipmap.agree_login_uncheck;
    }

}
