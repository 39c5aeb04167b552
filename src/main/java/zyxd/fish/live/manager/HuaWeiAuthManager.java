/*
 * Shows a one-time dialog asking a user whether the system may recommend them to female users,
 * sends the choice to the server and caches it locally per user id. show checks config flags, the
 * cached sex and the cache before opening the dialog. Agreeing or refusing reports 1 or 0 through
 * the callback and calls sendAuthor, which dismisses the dialog and calls cacheInfo once the
 * server succeeds. The cache is one comma-separated string of "userId_state" entries; cacheInfo
 * rewrites it, hasShow and authorState read it, and report updates it outside the dialog flow.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.callenia.baselibrary.callback.CallbackInt;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;
import zyxd.fish.live.ui.view.RemindDialog;
import zyxd.fish.live.ui.view.YuJDialog;
import zyxd.fish.live.utils.ToastUtil;

//华为资质管理类
public abstract class HuaWeiAuthManager {


    /**
     * 启动接口，满足条件时，显示华为资质弹窗
     */

    public static void show(Activity activity, CallbackInt callbackInt) {
        // When both of these checks hold, the method returns without calling the callback, unlike
        // every later early exit.
        if (InitConfig.showOpenLocationRemind()) {
            if (new FishInitManager().isCheckServer()) {
                return;
            }
        }
        //当前用户性别，未知
        if (CacheData.INSTANCE.getMSex() == 0) {
            // Each skip path reports 1, the same value as agreement, so the caller carries on as
            // if the user had agreed.
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            return;
        }
        //根据配置显示
        if (!InitConfig.showWellComeDialog()) {
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            return;
        }
        // The dialog is skipped once the cache holds an entry for the current user, whatever its
        // state.
        if (hasShow()) {
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            return;
        }
        RemindDialog remindDialog = new RemindDialog(activity);
        remindDialog.setContent("欢迎来到一对", "系统会把你推荐给女用户\n你将获得更多曝光，交友成功率可提高300%", "不同意", "同意", false);
        remindDialog.show();
        // A value of 2 is the agree button; any other value counts as refusal. The callback fires
        // before the upload, so if the request fails the caller already has the choice while the
        // dialog stays open and nothing is cached.
        remindDialog.setMsgCallback(next -> {
            if (next == 2) {//同意
                if (callbackInt != null) {
                    callbackInt.onBack(1);
                }
                sendAuthor(1, remindDialog);
            } else {//不同意
                // With this flag on, a refusal is sent at once; otherwise a second dialog asks the
                // user to confirm first.
                if (InitConfig.showLocationRemind()) {
                    if (callbackInt != null) {
                        callbackInt.onBack(0);
                    }
                    sendAuthor(0, remindDialog);
                } else {
                    // The first dialog is passed along so that sendAuthor can close it after a
                    // confirmed refusal.
                    showConfirm(activity, remindDialog, callbackInt);
                }
            }
        });
    }


    /**
     * 不同意时，给出二次确认弹窗
     */
    public static void showConfirm(Activity activity, YuJDialog dialog, CallbackInt callbackInt) {
        RemindDialog remindDialog = new RemindDialog(activity);
        remindDialog.setContent("温馨提示", "确定不要系统把你推荐给女用户吗？\n你将不会出现在女用户的推荐列表中，不利于你交友哦", "确定", "取消", false);
        remindDialog.fromBottom();
        remindDialog.show();
        remindDialog.setMsgCallback(type -> {
            // Here 2 is the cancel button: only the confirm dialog closes, leaving the first
            // dialog open for another choice. If dismiss throws, the code falls through to the
            // confirm path.
            if (type == 2) {//取消
                try {
                    remindDialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //确认
            try {
                remindDialog.dismiss();
                if (callbackInt != null) {
                    callbackInt.onBack(0);
                }
                // This is the first dialog; the confirm dialog was already dismissed above.
                sendAuthor(0, dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 上传用户资质
     */
    private static void sendAuthor(int state, YuJDialog dialog) {
        // On failure only a toast with the server message appears, so no entry is cached and
        // hasShow lets the dialog show again next time.
        RequestManager.sendHuaWeiAuthor(state, null, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                try {
                    // Dismiss runs before caching inside one try, so if dismiss throws, the state
                    // is not cached.
                    dialog.dismiss();
                    //本地cache该弹窗的显示或关闭状态，不需要每次都显示
                    cacheInfo(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 上报推荐授权状态
     */
    public static void report(int state) {
        RequestManager.sendHuaWeiAuthor(state, null, new RequestBack() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.showToast(msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                // Unlike sendAuthor, no dialog is involved; the state is cached first and then
                // confirmed with a toast.
                cacheInfo(state);
                if (state == 1) {
                    ToastUtil.showToast("系统已将你推荐给女用户");
                } else {
                    ToastUtil.showToast("系统将不再把你推荐给女用户");
                }
            }
        });
    }


    /**
     * 缓存当前的状态至本地，将控制是否显示弹窗
     *
     * @param state
     */
    private static void cacheInfo(int state) {
        long cuid = CacheData.INSTANCE.getMUserId();
        String tm = CacheData.INSTANCE.getShowHuaWeiAuthorInfo();
        String cache;

        //如果已有缓存，先去掉当前用户的旧记录
        if (!TextUtils.isEmpty(tm)) {
            // Example: cache "7_1,12_0", user 12, state 1 keeps "7_1", drops "12_0" and yields
            // "7_1,12_1". If every entry belonged to this user, value is empty and the result
            // starts with a comma. The readers skip that empty entry because no user entry equals
            // it.
            String value = "";
            String[] split = tm.split(",");
            for (String s : split) {
                if (!TextUtils.isEmpty(s)) {
                    if (!s.equals(cuid + "_1") && !s.equals(cuid + "_0")) {
                        if (TextUtils.isEmpty(value)) {
                            value = s;
                        } else {
                            value = value + "," + s;
                        }
                    }
                }
            }
            cache = value + "," + (cuid + "_" + state);
        } else {
            cache = cuid + "_" + state;
        }

        CacheData.INSTANCE.setShowHuaWeiAuthorInfo(cache);
    }

    private static boolean hasShow() {
        String tm = CacheData.INSTANCE.getShowHuaWeiAuthorInfo();
        boolean shown = false;
        if (!TextUtils.isEmpty(tm)) {
            // Entries are compared whole, so user 5 does not match an entry such as "15_1".
            long cuid = CacheData.INSTANCE.getMUserId();
            if (hasEntry(tm, cuid + "_1") || hasEntry(tm, cuid + "_0")) {
                shown = true;
            }
        }
        return shown;
    }

    private static boolean hasEntry(String tm, String entry) {
        // Entries must match exactly, so a prefix or a substring never counts.
        for (String s : tm.split(",")) {
            if (s.equals(entry)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns 1 only when an "id_1" entry exists and no "id_0" entry is found. Unknown is reported
     * as 0, and entries are compared whole.
     */
    public static int authorState() {
        long cuid = CacheData.INSTANCE.getMUserId();
        String value = CacheData.INSTANCE.getShowHuaWeiAuthorInfo();
        String dis = cuid + "_0";
        String el = cuid + "_1";
        // cacheInfo keeps at most one entry per user, so this returns that user's last cached
        // state, and 0 when there is none.
        if (!TextUtils.isEmpty(value)) {
            if (hasEntry(value, dis)) {
                return 0;
            } else if (hasEntry(value, el)) {
                return 1;
            }
        }
        return 0;
    }
}
