/*
 * Maps an integer type to a page class and starts it with the "showSkip" and "from" extras,
 * optionally finishing the caller. Type 6 goes through startHomeActivity instead, which delegates
 * to MFGT without those extras. Any type other than 0, 1, 3, 6, 7, 9 and 13 starts nothing.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.content.Intent;

import zyxd.fish.live.callback.EventCallback;
import zyxd.fish.live.ui.activity.GenderActivity;
import zyxd.fish.live.ui.activity.LoginActivity;
import zyxd.fish.live.ui.activity.LoginByPhoneActivity;
import zyxd.fish.live.ui.activity.RealNameVerifyWomanActivity;
import zyxd.fish.live.ui.activity.SetPhoneNumberActivity;
import zyxd.fish.live.ui.activity.VideoSureActivity;
import zyxd.fish.live.utils.MFGT;

/**
 * Opens the pages of signing in and registering by number: 0 gender, 1 bind phone, 3 video
 * verification, 6 home, 7 phone login, 9 login, 13 women's head verification.
 */
public final class LoginManger {

    private static EventCallback eventCallback;

    private LoginManger() {
    }

    /** The login page's handler of view events. */
    public static void setEventCallback(EventCallback callback) {
        eventCallback = callback;
    }

    public static void startActivity(Activity activity, int type, boolean finish) {
        // The short form starts the page with no skip option and an empty "from".
        startActivity(activity, type, finish, false, "");
    }

    public static void startActivity(Activity activity, int type, boolean finish, boolean showSkip, String from) {
        // A null activity does nothing, not even finishing.
        if (activity == null) return;
        if (type == 6) {
            // startHomeActivity ignores its type and from arguments, so the showSkip and from
            // values given here are not passed on.
            startHomeActivity(activity, type, finish, 0);
            return;
        }
        Class<?> page;
        switch (type) {
            case 0:
                page = GenderActivity.class;
                break;
            case 1:
                page = SetPhoneNumberActivity.class;
                break;
            case 3:
                page = VideoSureActivity.class;
                break;
            case 7:
                page = LoginByPhoneActivity.class;
                break;
            case 9:
                page = LoginActivity.class;
                break;
            case 13:
                page = RealNameVerifyWomanActivity.class;
                break;
            default:
                // An unknown type returns before the finish step, so the caller stays open.
                return;
        }
        Intent intent = new Intent(activity, page);
        // The opened page reads these two extras under these exact keys.
        intent.putExtra("showSkip", showSkip);
        intent.putExtra("from", from);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /** Opens the home page; from says which path led there. */
    public static void startHomeActivity(Activity activity, int type, boolean finish, int from) {
        if (activity == null) return;
        MFGT.INSTANCE.gotoHomeActivity(activity);
        if (finish) activity.finish();
    }
}
