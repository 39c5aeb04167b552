package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Submitting a verification (real name or video).
 */
public interface ApproveContract {

    interface View extends IView {
        void approveSuccess(Object any);
    }
}
