/*
 * Callbacks of the quick-match and video-cover pages: starting and cancelling a match, and
 * listing, uploading, deleting and choosing covers.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.bean.myVideoCoverList;
import com.callenia.baselibrary.bean.refreshHello;
import com.callenia.baselibrary.bean.startmatch;

/**
 * Quick matching and the user's video covers.
 */
public interface matchContract {

    /**
     * This View extends no base view, so it declares its own loading and error callbacks.
     */
    interface View {
        void hideLoading();

        void showError(int code, int msgCode, String msg);

        void showError2(int code, String msg);

        void getstartQuickMatchSuccess(startmatch userInfo);

        void getcancelQuickMatchSuccess(refreshHello userInfo);

        void getmyVideoCoverListSuccess(myVideoCoverList userInfo);

        void getuploadVideoCoverSuccess(refreshHello userInfo);

        void getdelVideoCoverSuccess(refreshHello userInfo);

        void getuseVideoCoverSuccess(refreshHello userInfo);

        void sureExitRoom(String source);
    }
}
