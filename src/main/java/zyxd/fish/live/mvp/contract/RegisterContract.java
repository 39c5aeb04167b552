package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Asking for an SMS code for a phone number.
 */
public interface RegisterContract {

    interface View extends IView {
    }
}
