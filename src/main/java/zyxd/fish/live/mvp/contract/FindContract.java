package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.NextUserList;

/**
 * A user's page: the next users to browse.
 */
public interface FindContract {

    interface View extends IView {
        void getNextUserListSuccess(NextUserList result);
    }
}
