package zyxd.fish.live.manager;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

/**
 * Reports each start of the app (and each sign-in) of a signed-in user to the backend, which
 * answers with the user's start-up switches.
 */
public final class StartAppManager {

    private static final StartAppManager INSTANCE = new StartAppManager();

    private StartAppManager() {
    }

    public static StartAppManager getInstance() {
        return INSTANCE;
    }

    /** from names the moment of the report (app, splash, login, login after). */
    public void init(String from) {
        long userId = CacheData.INSTANCE.getMUserId();
        if (userId <= 0) return;
        RequestManager.getSyncUserStartApp(userId, from, new RequestBack());
    }
}
