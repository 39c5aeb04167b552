package zyxd.fish.live.manager;

import android.content.Context;

import com.callenia.baselibrary.page.VideoPageManager;
import com.danikula.videocache.HttpProxyCacheServer;

/**
 * The app's one video cache: every video plays through the same caching proxy.
 */
public final class MyVideoManager {

    private static final VideoPageManager PAGE_MANAGER = new VideoPageManager();

    private MyVideoManager() {
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        return PAGE_MANAGER.getProxy(context);
    }
}
