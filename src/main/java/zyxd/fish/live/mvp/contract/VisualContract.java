package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.VideoConfigInfo;

/**
 * The price and visibility settings of calls.
 */
public interface VisualContract {

    interface View extends IView {
        void getVisualConfigSuccess(VideoConfigInfo videoConfigInfo);
    }
}
