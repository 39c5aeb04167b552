package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.LiveAct;
import com.callenia.baselibrary.bean.impageinfo;

/**
 * The chat inside a call: the peer's page info and the results of sending messages and gifts.
 */
public interface ChatContract {

    interface View extends IView2 {
        void getImPageInfoSuccess(impageinfo userVideoInfo);

        void sendImMessageV2Success(LiveAct userVideoInfo);

        void sendGiftSuccess(Gold gold);

        void showError2(int code, String msg);
    }
}
