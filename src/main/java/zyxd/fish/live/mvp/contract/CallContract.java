package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView2;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.Gold;
import com.callenia.baselibrary.bean.RoomConfig;

/**
 * The outgoing call screen: what its presenter reports (room, gifts, follow) and its own choices.
 */
public interface CallContract {

    interface View extends IView2 {
        void getRoomIdSuccess(RoomConfig roomConfig, int msgCode);

        void getGiftListSuccess(GiftList giftList);

        void sendGiftSuccess(Gold gold);

        void followSuccess();

        void followOther(long userId);

        void showError2(int code, String msg);

        void sureExitRoom(String source);
    }
}
