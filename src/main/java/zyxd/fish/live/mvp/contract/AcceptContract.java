/*
 * Callbacks the incoming call page implements for the results of connecting, loading the call's
 * info and gift list, and following, plus an error form carrying a code and message.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.GiftList;
import com.callenia.baselibrary.bean.IdT2;
import com.callenia.baselibrary.bean.RoomSig;

/**
 * The incoming call screen: connecting, the call's info, gifts and follow.
 */
public interface AcceptContract {

    interface View extends IView {
        void connectSuccess(long roomId);

        void connectSuccess2(IdT2 result);

        void getCallInfoSuccess(RoomSig roomSig);

        void getGiftListSuccess(GiftList giftList);

        void followSuccess();

        void showError2(int code, String msg);
    }
}
