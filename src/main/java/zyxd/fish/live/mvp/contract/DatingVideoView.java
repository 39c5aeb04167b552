/*
 * Callbacks of a dating video list page: the list or a failure with code and message, and the
 * discount pool's type change, price check and status.
 */
package zyxd.fish.live.mvp.contract;

import com.callenia.baselibrary.bean.CheckDiscountsVideoPoolRes;
import com.callenia.baselibrary.bean.GetDiscountsVideoPoolStatusRes;
import com.callenia.baselibrary.bean.VideoPoolList;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A list of dating videos with its discount pool.
 */
public interface DatingVideoView {

    void onSuccess(VideoPoolList result);

    void onFail(int code, String msg);

    void updateDiscountsVideoPool(int type);

    void getVideoPoolPrice(CheckDiscountsVideoPoolRes checkDiscountsVideoPoolRes);

    void getDiscountsVideoPoolStatus(GetDiscountsVideoPoolStatusRes data);

    /**
     * Does nothing unless the page overrides it.
     */
    default void showNetError() {
    }

    /**
     * Pages without a refresh layout may keep this null default, so callers have to check for
     * null.
     */
    default SmartRefreshLayout getRefreshLayout() {
        return null;
    }
}
