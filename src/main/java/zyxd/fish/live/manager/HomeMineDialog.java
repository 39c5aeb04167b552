package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.bean.MyTabRes;

/**
 * The mine tab's dialogs, chained like HomeDialogGirl/HomeDialogBoy: the video show prompt (women)
 * or the daily sign (men), then the avatar prompt.
 */
public abstract class HomeMineDialog {

    public static void showRewardTip(Activity page, MyTabRes res) {
        HomeDialogData.showingDialog = true;
        HomeDialogManager manager = new HomeDialogManager();
        manager.videoShow(page, res, result -> showUploadAvatar(page, res));
    }

    public static void showSignDialog(Activity page, MyTabRes res) {
        HomeDialogData.showingDialog = true;
        new HomeDialogManager().showDailySign(page, result -> showUploadAvatar(page, res));
    }

    private static void showUploadAvatar(Activity page, MyTabRes res) {
        new HomeDialogManager().uploadAvatar(page, res, result -> HomeDialogData.showingDialog = false);
    }
}
