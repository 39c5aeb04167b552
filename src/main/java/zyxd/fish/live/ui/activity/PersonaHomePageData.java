package zyxd.fish.live.ui.activity;

import com.callenia.baselibrary.bean.PersonaRespond;

import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * A user's home page data, loaded for the persona page. A list that opened the page may leave a
 * callback; it runs when the page has loaded the user again, so the list can refresh that row.
 */
public class PersonaHomePageData {
    public interface OnRefreshUi {
        void onResult(PersonaRespond data);
    }

    public interface HomeCallback {
        void onBack(PersonaRespond page);
    }

    private static boolean clickVideo;
    private static HomeCallback homeCallback;

    public static void getPersonaHomeData(long userId, OnRefreshUi onRefreshUi) {
        RequestManager.requestPersonaHome(userId, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                super.onSuccess(obj, msg, code, flag);
                PersonaRespond data = obj instanceof PersonaRespond ? (PersonaRespond) obj : null;
                if (onRefreshUi != null) onRefreshUi.onResult(data);
                if (data != null && homeCallback != null) homeCallback.onBack(data);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                if (onRefreshUi != null) onRefreshUi.onResult(null);
            }
        });
    }

    /** Set while the page's video is opened, so coming back does not reload the page. */
    public static boolean isClickVideo() {
        return clickVideo;
    }

    public static void setClickVideo(boolean click) {
        clickVideo = click;
    }

    public static void setHomeCallback(HomeCallback callback) {
        homeCallback = callback;
    }

    public static void onDestroy() {
        homeCallback = null;
    }

    public static void loginOut() {
        homeCallback = null;
        clickVideo = false;
    }
}
