package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Completing a new account's profile.
 */
public interface AddInfoContract {

    interface View extends IView {
        void perfectInfoSuccess();
    }
}
