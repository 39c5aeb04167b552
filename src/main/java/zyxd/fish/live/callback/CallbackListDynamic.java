package zyxd.fish.live.callback;

import java.util.List;

/**
 * Receives a page of dynamics and whether more can be loaded.
 */
public interface CallbackListDynamic {
    void onCallback(List list, boolean hasMore);
}
