package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.bean.CompleteRepo;

/**
 * How complete the user's profile is.
 */
public interface CompleteInfoView {

    void setCompleteInfo(CompleteRepo completeRepo);

    default void checkDataResult() {
    }
}
