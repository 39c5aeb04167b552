/*
 * Callbacks a daily task page implements: the reward result, and the results of saving contact
 * details and uploading auth data, both with the server's code and message.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.TaskInfoResponds;
import com.callenia.baselibrary.bean.refreshHello2;

/**
 * Daily tasks: their rewards, contact details and auth data.
 */
public interface DailyRewardContract {

    interface View extends IView {
        void sendTaskRewardSuccess(TaskInfoResponds taskInfoResponds);

        void setContactDetailsSuccess(int code, String msg);

        void uploadUserAuthDataSuccess(int code, String msg, refreshHello2 dataRes);
    }
}
