package zyxd.fish.live.callback;

import com.callenia.baselibrary.bean.TvResInfoItem;

/**
 * Receives the TV-wall item to show next.
 */
public interface TvWallCallback {
    void onCallback(TvResInfoItem item);
}
