package zyxd.fish.live.callback;

import java.util.List;

/**
 * Tells the caller the selected ids.
 */
public interface MsgCallback2 {
    void onUpdate(List<Long> list);
}
