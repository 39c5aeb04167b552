package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.bean.callvideoJP;

/**
 * Ending a call (reject, cancel) and the check of a video call's allowed time.
 */
public interface ChatEndContract {

    interface View extends IView {
        void getcheckVideoCallSuccess(callvideoJP userInfo);
    }
}
