/*
 * Fetches daily-sign task data through the home page presenter, keeps the last TaskResponds result
 * and announces its arrival on EventBus. The sign dialog itself is delegated to a single
 * DailySignManager created with this helper.
 */
package zyxd.fish.live.manager;

import android.app.Activity;

import com.callenia.baselibrary.bean.TaskResponds;
import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.event.EventUpdateDailySign;
import com.callenia.baselibrary.utils.RequestDataBack;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.callback.MsgCallback;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.ui.activity.HomePagePresenter;

/**
 * 首页每日签到
 */
public class DailySignHelper {
    private DailySignManager dailySignManager = new DailySignManager();
    public boolean showNewUserGiftPack;
    private TaskResponds mDataList;

    public DailySignManager getDailySignManager() {
        return dailySignManager;
    }

    //每日签到
    public void request(MsgCallback m) {
        // With no presenter registered, nothing is requested and m is never called back.
        HomePagePresenter presenter = HomePageData.getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.requestDailySign(new RequestDataBack() {
            @Override
            public void onFail(String msg, int code, Object data, int error) {
                if (m != null) {
                    // Failure always reports 0 and leaves any earlier cached data untouched.
                    m.onUpdate(0);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, String message, int code, Integer totalCount, Object p, int flag) {
                // Only a TaskResponds result replaces the cache and triggers the
                // EventUpdateDailySign(true) post; data of any other type is ignored.
                if (data instanceof TaskResponds) {
                    mDataList = (TaskResponds) data;
                    //发送通知（有每日任务数据）
                    EventBus.getDefault().post(new EventUpdateDailySign(true));
                }
                if (m != null) {
                    // Reports 1 whenever a cache exists. So a non-TaskResponds result that follows
                    // an earlier successful load still reports 1, while with no cache it reports
                    // 0.
                    if (mDataList != null) {
                        m.onUpdate(1);
                    } else {
                        m.onUpdate(0);
                    }
                }
            }
        });
    }

    public void showSignDialog(Activity act, String title, CallbackInt c) {
        dailySignManager.show(act, title, c);
    }

    public TaskResponds getData() {
        return mDataList;
    }

    public void setDataList(TaskResponds d) {
        mDataList = d;
    }

    public void recycleTaskManager() {
        // Resets only the gift-pack flag; mDataList and dailySignManager are kept.
        showNewUserGiftPack = false;
    }
}
