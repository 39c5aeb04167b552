/*
 * Runs the home-dialog chain used when getMSex() is 0. It covers a new-user red packet, the
 * location and floating-window permission requests, a once-a-day web dialog, real-person,
 * real-name and phone verification, a new-people guide and a closing advertisement. Each step
 * starts from the callback of the one before. Steps shown through HomeDialogManager or the guide
 * helper set HomeDialogData.showingDialog while open and clear it before the next step. The
 * verification results decide whether the chain goes on down the verification steps or jumps
 * straight to the advertisement.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.callenia.baselibrary.bean.CashRedPackageRepo;
import com.callenia.baselibrary.bean.switchConfigRes;
import com.callenia.baselibrary.helper.SwitchHelper;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.daltavia.module_fate.helper.FateGuideNewHelper;

import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.dialog.RedPackageDialog;
import zyxd.fish.live.ui.activity.HomePage;
import zyxd.fish.live.ui.activity.HomePagePresenter;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.CashRedPackageHelper;
import zyxd.fish.live.utils.HomeInit;
import zyxd.fish.live.utils.HomeInitHelper;
import zyxd.fish.live.web.HtmlTaskDialogWeb;

public abstract class HomeDialogGirl {

    public static void showNewUserRedPacketDialog(Activity page) {
        // Only NullPointerException is caught, and it sends the chain on to the location
        // permission step as if no red packet were due.
        try {
            HomeInitHelper helper = HomePageData.getHomeInitHelper();
            // If home init is not ready, this retries in 2000 ms with no retry limit. The same
            // applies below while the cash red package helper has not initialised.
            if (helper == null) {
                ZyBaseAgent.HANDLER.postDelayed(() -> showNewUserRedPacketDialog(page), 2000);
                return;
            }

            if (!helper.getHasInit()) {
                ZyBaseAgent.HANDLER.postDelayed(() -> showNewUserRedPacketDialog(page), 2000);
                return;
            }

            // With no home init in SwitchHelper, the method returns with no retry and no next
            // step, so no later dialog of this chain appears.
            if (SwitchHelper.INSTANCE.getHomeInit() == null) {
                return;
            }

            // Each skip from here on goes to applyPermissionLocation, so the rest of the chain
            // still runs without the red packet.
            if (!SwitchHelper.INSTANCE.getIsGetWindowInfo()) {
                applyPermissionLocation(page);
                return;
            }

            String nowDate = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
            String showDate = SpUtils2.INSTANCE.getString(SpKey.KEY_NEW_USER_RED_PACKET, "");
            if (TextUtils.equals(nowDate, showDate)) {//当天已经显示过了，不再重复显示
                applyPermissionLocation(page);
                return;
            }

            CashRedPackageHelper cashRedPackageHelper = HomePageData.getCashRedPackageHelper();
            if (cashRedPackageHelper == null || !cashRedPackageHelper.getHasInit()) {
                ZyBaseAgent.HANDLER.postDelayed(() -> showNewUserRedPacketDialog(page), 2000);
                return;
            }

            CashRedPackageRepo cacheInfo = cashRedPackageHelper.getCashRedPackageInfo();
            if (cacheInfo == null) {
                applyPermissionLocation(page);
                return;
            } else if (!cacheInfo.getA()) {
                applyPermissionLocation(page);
                return;
            }
            // Today's date is stored before the dialog opens, so any later call on the same day is
            // stopped at the date check above.
            SpUtils2.INSTANCE.putString(SpKey.KEY_NEW_USER_RED_PACKET, nowDate);
            // Only a callback value of 0 continues the chain. Any other value ends it after the
            // red packet.
            RedPackageDialog dialog = RedPackageDialog.Companion.newInstance(cacheInfo, i -> {
                if (i == 0) {
                    applyPermissionLocation(page);
                }
            });
            // page must be a FragmentActivity, because the dialog is shown through its support
            // fragment manager.
            dialog.show(((FragmentActivity) page).getSupportFragmentManager(), "RedPackageDialog");
        } catch (NullPointerException e) {
            applyPermissionLocation(page);
        }
    }

    public static void applyPermissionLocation(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().applyPermissionLocation(result -> {
            HomeDialogData.showingDialog = false;
            if (result == 0) {
                //如果权限开关是打开的，刷新位置接口
                if (ConfigValue.autoCheckLocation()) {
                    HomePagePresenter presenter = HomePageData.getPresenter();
                    if (presenter != null) {
                        presenter.reportLocation();
                    }
                }
            } else {
                // For a non-zero result, the first time only turns the KEY_IS_FIRST_UP_LOCATION
                // flag (default true) to false and does not report. Later non-zero results do
                // report. For example, a first run with result 1 stores false and sends no report,
                // and the next run with result 1 finds false and reports the location.
                if (SpUtils2.INSTANCE.getBoolean(SpKey.KEY_IS_FIRST_UP_LOCATION, true)) {
                    SpUtils2.INSTANCE.putBoolean(SpKey.KEY_IS_FIRST_UP_LOCATION, false);
                } else {
                    HomePagePresenter presenter = HomePageData.getPresenter();
                    if (presenter != null) {
                        presenter.reportLocation();
                    }
                }
            }
            // Whatever the result, the floating-window permission step follows.
            applyPermissionWindowFloat(page);
        });
    }

    public static void applyPermissionWindowFloat(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().applyPermissionWindowFloat(page, result -> {
            HomeDialogData.showingDialog = false;
            showHtmlWebDialog();
        });
    }

    private static void showHtmlWebDialog() {
        // This works like the HomeDialogBoy version: the same once-a-day date check, 2000 ms
        // polling, and 1000 ms delayed show. Here, though, a skip, an empty A1 or a closed dialog
        // leads to real-person verification.
        String nowDate = AppUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        String showDate = SpUtils2.INSTANCE.getString(SpKey.KEY_WEB_DIALOG_HOME, "");
        if (TextUtils.equals(nowDate, showDate)) {
            Activity activity = HomePageData.getPage();
            verifyRealPerson(activity);
            return;
        }

        HomeInitHelper helper = HomePageData.getHomeInitHelper();
        switchConfigRes initBean = HomeInit.getInitInfo();

        if (helper == null || !helper.getHasInit() || initBean == null) {
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHtmlWebDialog();
                }
            }, 2000);
            return;
        }

        String url = initBean.getA1();

        if (TextUtils.isEmpty(url)) {
            Activity activity = HomePageData.getPage();
            verifyRealPerson(activity);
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
        // The chain resumes only when the web dialog closes.
        web.setCloseCallback(() -> {
            Activity activity = HomePageData.getPage();
            verifyRealPerson(activity);
        });

        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                web.show("", url);
            }
        }, 1000);
    }

    public static void verifyRealPerson(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().verifyRealPerson(page, result -> {
            HomeDialogData.showingDialog = false;
            // Only result 3 continues to real-name verification. Any other result jumps to the
            // advertisement and skips real-name, phone and the guide.
            if (result == 3) {
                verifyRealName(page);
            } else {
                advertisement(page);
            }
        });
    }

    public static void verifyRealName(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().verifyRealName(page, result -> {
            HomeDialogData.showingDialog = false;
            // Only result 4 continues to phone verification, and any other result jumps to the
            // advertisement.
            if (result == 4) {
                verifyPhone(page);
            } else {
                advertisement(page);
            }
        });
    }

    public static void verifyPhone(Activity page) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().verifyPhone(page, result -> {
            HomeDialogData.showingDialog = false;
            // Phone verification moves on to the guide whatever its result.
            HomeDialogGirl.guideNewPeople(page);
        });
    }

    public static void guideNewPeople(Activity page) {
        HomeDialogData.showingDialog = true;
        // The helper's callback must return a value, hence the null. The flag stays set until the
        // guide calls back.
        FateGuideNewHelper.INSTANCE.showDialog(page, () -> {
            HomeDialogData.showingDialog = false;
            advertisement(page);
            return null;
        });
    }

    private static void advertisement(Activity page) {
        HomeDialogData.showingDialog = true;
        // This is the final step: its callback only clears the flag.
        new HomeDialogManager().advertisement(page, result -> HomeDialogData.showingDialog = false);
    }
}
