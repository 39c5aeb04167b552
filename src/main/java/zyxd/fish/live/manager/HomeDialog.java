/*
 * Starts the chain of home-screen dialogs for the current activity, and gives entry points for the
 * dynamic, live, mine and message tabs. show() checks the page, the shared
 * HomeDialogData.showingDialog flag and the push-permission state. It then runs the update check,
 * preceded by teenager mode when configured. In that callback it hands off to the HomeDialogGirl
 * chain when getMSex() is 0, or to a HomeDialogBoy step otherwise. Each later step starts only
 * from the callback of the one before, so the dialogs appear one at a time in a fixed order.
 */
package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.bean.MyTabRes;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.ZyBaseAgent;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

public abstract class HomeDialog {
    public static void show() {
        Activity page = ZyBaseAgent.getActivity();
        if (AppUtils.isPageFinish(page)) {
            return;
        }
        // Another chain step is still open, so a second chain is not started on top of it. Each
        // step sets this flag before it shows and clears it in its callback.
        if (HomeDialogData.showingDialog) {
            return;
        }
        //判断权限弹窗是否已经加载完成
        if (CacheData3.INSTANCE.getApplyPushPermissionState() == 0) {
            CacheData3.INSTANCE.setApplyPushPermissionState(2);
            return;
        }
        HomeDialogManager mHomeDialogManager = new HomeDialogManager();
        //根据青少年模式开关判断弹窗顺序
        if (ConfigValue.showTeenagerFirst()) {
            // Teenager-first order runs teenager mode, then the update check, then the per-user
            // branch. Neither callback result is read.
            mHomeDialogManager.teenagerModel(page, result -> mHomeDialogManager.checkUpdate(page, result1 -> {
                if (CacheData.INSTANCE.getMSex() == 0) {
                    showOneTabWoman(page);
                } else {
                    if (InitConfig.showOpenLocationRemind()) {
                        FishInitManager fishInitManager = new FishInitManager();
                        // When isCheckServer() is true the location remind and web dialog are
                        // skipped and the chain jumps to the comeback gift.
                        if (fishInitManager.isCheckServer()) {
                            HomeDialogBoy.showReComebackGift(page);
                        } else {
                            HomeDialogBoy.showLocationRemindDialog(page);
                        }
                    } else {
                        HomeDialogBoy.applyPermissionLocation(page);
                    }
                }
            }));
        } else {
            // Without teenager-first, teenager mode is not shown here at all, and the update check
            // leads straight to the same branch as above.
            mHomeDialogManager.checkUpdate(page, result -> {
                if (CacheData.INSTANCE.getMSex() == 0) {
                    showOneTabWoman(page);
                } else {
                    if (InitConfig.showOpenLocationRemind()) {
                        FishInitManager fishInitManager = new FishInitManager();
                        if (fishInitManager.isCheckServer()) {
                            HomeDialogBoy.showReComebackGift(page);
                        } else {
                            HomeDialogBoy.showLocationRemindDialog(page);
                        }
                    } else {
                        HomeDialogBoy.applyPermissionLocation(page);
                    }
                }
            });
        }
    }

    private static void showOneTabWoman(Activity page) {
        HomeDialogGirl.showNewUserRedPacketDialog(page);
    }

    public static void showDynamic(Activity page) {
        HomeDynamicDialogBoy.showRewardTip(page);
    }

    public static void showLive(Activity page) {
        HomeDialogManager mHomeDialogManager = new HomeDialogManager();
        // The order here is reversed: the update check runs first, then teenager mode, and nothing
        // follows it.
        mHomeDialogManager.checkUpdate(page, result ->
                new HomeDialogManager().teenagerModel(page, result1 -> {
                }));
    }

    public static void showMine(Activity page) {
        RequestManager.myTab(new RequestBack() {
            @Override
            public void onSuccess(Object data, String code, int errorCode, int requestCode) {
                super.onSuccess(data, code, errorCode, requestCode);
                // Data of any other type is ignored and no dialog appears. A getMSex() of 0 picks
                // the reward tip, and any other value picks the sign dialog.
                if (data instanceof MyTabRes) {
                    MyTabRes res = (MyTabRes) data;
                    if (CacheData.INSTANCE.getMSex() == 0) {
                        HomeMineDialog.showRewardTip(page, res);
                    } else {
                        HomeMineDialog.showSignDialog(page, res);
                    }
                }
            }
        });
    }

    public static void showMessage(Activity page) {
        // For any getMSex() other than 0, the message tab shows nothing.
        if (CacheData.INSTANCE.getMSex() == 0) {
            HomeChatMsgDialog.showOfficialChatDialog(page);
        }
    }
}
