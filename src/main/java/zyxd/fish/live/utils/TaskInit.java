package zyxd.fish.live.utils;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.ReComebackInfo;
import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.GsonHelper;

import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.DailySignHelper;

/**
 * The task data the home dialogs read: the daily sign data held by HomePageData's DailySignHelper,
 * and the comeback gift info cached as JSON in CacheData3.
 */
public class TaskInit {

    public TaskResponds getInitInfo() {
        DailySignHelper dailySign = HomePageData.getDailySign();
        return dailySign == null ? null : dailySign.getData();
    }

    /** Requests the task data; the callback gets HomeInit.INIT_SUCCESS when data is held, else INIT_FAIL. */
    public void init(CallbackInt callbackInt) {
        DailySignHelper dailySign = HomePageData.getDailySign();
        if (dailySign == null) {
            if (callbackInt != null) {
                callbackInt.onBack(HomeInit.INIT_FAIL);
            }
            return;
        }
        dailySign.request(state -> {
            if (callbackInt != null) {
                callbackInt.onBack(state == 1 ? HomeInit.INIT_SUCCESS : HomeInit.INIT_FAIL);
            }
        });
    }

    /** The sign dialog is due while today is not signed yet. */
    public boolean isShowDailySign() {
        TaskResponds info = getInitInfo();
        return info != null && info.getB() != null && !info.getB().getD();
    }

    public ReComebackInfo getReComebackGiftInfo() {
        String json = CacheData3.INSTANCE.getReComebackGiftInfo();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonHelper.getGson().fromJson(json, ReComebackInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
