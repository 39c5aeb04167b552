package zyxd.fish.live.register;

import com.callenia.baselibrary.bean.NickNameResp;
import com.callenia.baselibrary.callback.CallbackString;

import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * What the registration pages have filled in so far. recycle() clears the form once a registration is
 * finished or given up, so the next registration starts empty.
 */
public class RegisterPageData {
    public static String birth = "";
    public static String editName = "";
    public static String randomName = "";
    public static String nickName = "";
    public static int gender = -1;
    public static String localIconPath = "";
    public static String iconUrlPath = "";
    public static String inviteCode = "";

    /** The register step the server reported; 0 none, 5 done, 6 real-name verification. */
    private static int registerState = 0;

    public static void setRegisterState(int state) {
        registerState = state;
    }

    public static boolean isRegisterIng() {
        return registerState > 0 && registerState < 5;
    }

    public static String getBirthday() {
        return birth;
    }

    public static String getNickName() {
        return nickName;
    }

    public static int getGender() {
        return gender;
    }

    public static String getLocalIconPath() {
        return localIconPath;
    }

    public static String getInviteCode() {
        return inviteCode;
    }

    /** Asks the server for a random nickname for the chosen gender; the callback gets "" on failure. */
    public static void getRandomNickName(CallbackString callback) {
        RequestManager.getRandomNickName(gender, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int traceId) {
                super.onSuccess(obj, msg, code, traceId);
                callback.onBack(obj instanceof NickNameResp ? ((NickNameResp) obj).getA() : "");
            }

            @Override
            public void onFail(String msg, int code, int traceId) {
                super.onFail(msg, code, traceId);
                callback.onBack("");
            }
        });
    }

    public static void recycle() {
        birth = "";
        editName = "";
        randomName = "";
        nickName = "";
        gender = -1;
        localIconPath = "";
        iconUrlPath = "";
        inviteCode = "";
        registerState = 0;
    }
}
