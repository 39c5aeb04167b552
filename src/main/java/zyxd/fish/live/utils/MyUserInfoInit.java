package zyxd.fish.live.utils;

import com.callenia.baselibrary.bean.UserInfo;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.google.gson.Gson;

import zyxd.fish.live.callback.RequestCallback;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * The signed-in user's own info for the home and mine pages: fetched by updateHomeConfig, kept in
 * info and in the stored copy AppUtil.getCacheMineUserInfo reads; recycle forgets it at logout.
 */
public class MyUserInfoInit {
    public static UserInfo info;

    public static void updateHomeConfig(RequestCallback callback) {
        RequestManager.requestMinePageInfo(null, 0, new RequestBack() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int flag) {
                if (obj instanceof UserInfo) {
                    info = (UserInfo) obj;
                    SpUtils2.INSTANCE.putString(SpKey.KEY_MINE_USER_INFO, new Gson().toJson(info));
                }
                if (callback != null) callback.onSuccess(obj, msg, code, flag);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                if (callback != null) callback.onFail(msg, code, flag);
            }
        });
    }

    public static void recycle() {
        info = null;
    }
}
