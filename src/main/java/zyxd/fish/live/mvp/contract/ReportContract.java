package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;

/**
 * Sending feedback or a report.
 */
public interface ReportContract {

    interface View extends IView {
        void reportSuccess();
    }
}
