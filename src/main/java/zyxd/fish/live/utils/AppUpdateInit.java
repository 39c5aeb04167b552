package zyxd.fish.live.utils;

import com.callenia.baselibrary.bean.VersionInfo;

import zyxd.fish.live.callback.CallBackObj;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * The app's latest version as the backend reports it, kept once fetched.
 */
public final class AppUpdateInit {

    private static VersionInfo checkVersion;

    private AppUpdateInit() {
    }

    /** The version fetched before, or null. */
    public static VersionInfo getCheckVersion() {
        return checkVersion;
    }

    /** Asks the backend; callback gets the VersionInfo, or null when there is none. */
    public static void getCheckVersion(CallBackObj callback) {
        RequestManager.checkAppVersion(new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                if (obj instanceof VersionInfo) {
                    checkVersion = (VersionInfo) obj;
                    callback.back(obj);
                } else {
                    callback.back(null);
                }
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                callback.back(null);
            }
        });
    }
}
