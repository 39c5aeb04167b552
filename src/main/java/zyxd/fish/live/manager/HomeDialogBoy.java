/*
 * Runs the home-dialog chain used when getMSex() is not 0. It starts with the location remind or
 * location permission step, then a once-a-day web dialog, the comeback gift, the daily hello and
 * finally an advertisement. Each HomeDialogManager step sets HomeDialogData.showingDialog before
 * it opens and clears it in its callback before calling the next step, which keeps
 * HomeDialog.show() from starting a second chain meanwhile.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.bean.switchConfigRes;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.HomePagePresenter;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.HomeInitHelper;
import zyxd.fish.live.web.HtmlTaskDialogWeb;

public abstract class HomeDialogBoy {

    public static void showLocationRemindDialog(Activity page) {
        // Result 1 leads to the location permission request, and any other result skips it and
        // goes to the web dialog. If the page has finished in the meantime, the chain stops here.
        HuaWeiAuthManager.show(page, result -> {
            if (page == null || page.isFinishing()) {
                return;
            }
            if (result == 1) {
                applyPermissionLocation(page);
            } else {
                showHtmlWebDialog();
            }
        });
    }

    private static void showHtmlWebDialog() {
        // Dates are compared as yyyy-MM-dd strings. A stored date equal to today's skips the web
        // dialog for the rest of the day and moves on to the comeback gift.
        String nowDate = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        String showDate = SpUtils2.INSTANCE.getString(SpKey.KEY_WEB_DIALOG_HOME, "");
        if (TextUtils.equals(nowDate, showDate)) {
            Activity activity = HomePageData.getPage();
            showReComebackGift(activity);
            return;
        }

        HomeInitHelper helper = HomePageData.getHomeInitHelper();
        switchConfigRes initBean = HomeInit.getInitInfo();
        // While init data is not ready, this retries every 2000 ms until the helper reports init
        // and init info exists, with no retry limit. A finished page below is retried the same
        // way.
        if (helper == null || !helper.getHasInit() || initBean == null) {
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHtmlWebDialog();
                }
            }, 2000);
            return;
        }

        // An empty A1 value means there is no web page, so the chain goes straight to the comeback
        // gift.
        String url = initBean.getA1();
        if (TextUtils.isEmpty(url)) {
            Activity activity = HomePageData.getPage();
            showReComebackGift(activity);
            return;
        }

        HomePage page = HomePageData.getPage();
        if (AppUtils.isPageFinish(page)) {
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHtmlWebDialog();
                }
            }, 2000);
            return;
        }
        HtmlTaskDialogWeb web = page.getHtmlTaskHelper();
        web.initWebView(url);
        // The chain continues only when the web dialog is closed. The dialog itself is shown 1000
        // ms after initWebView.
        web.setCloseCallback(() -> {
            Activity activity = HomePageData.getPage();
            HomeDialogBoy.showReComebackGift(activity);
        });
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                web.show("", url);
            }
        }, 1000);
    }

    public static void applyPermissionLocation(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().applyPermissionLocation(result -> {
            HomeDialogData.showingDialog = false;
            // Result 0 with automatic location checking on reports the location through the
            // presenter, if one exists. Every result then continues to the web dialog.
            if (result == 0) {
                //如果权限开关是打开的，刷新位置接口
                if (ConfigValue.autoCheckLocation()) {
                    HomePagePresenter presenter = HomePageData.getPresenter();
                    if (presenter != null) {
                        presenter.reportLocation();
                    }
                }
            }
            showHtmlWebDialog();
        });
    }

    public static void showReComebackGift(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().reComebackGift(page, result -> {
            HomeDialogData.showingDialog = false;
            showDailyHello(page);
        });
    }

    public static void showDailyHello(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().showDailyHello(page, result -> {
            HomeDialogData.showingDialog = false;
            advertisement(page);
        });
    }

    private static void advertisement(Activity page) {

        HomeDialogData.showingDialog = true;
        // This is the last step: its callback only clears the flag, which ends the chain.
        new HomeDialogManager().advertisement(page, result -> HomeDialogData.showingDialog = false);
    }
}
