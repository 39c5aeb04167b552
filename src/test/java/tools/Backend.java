package tools;

import backendstub.BackendStub;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in and stores its address as the app's request domain. Call it first in a
 * test marked @LazyApplication(LazyLoad.ON), before RuntimeEnvironment.getApplication() creates the app.
 */
public final class Backend {
    private Backend() {}

    public static String point() {
        return BackendStub.pointAppDataDir(
                RuntimeEnvironment.getTempDirectory().createIfNotExists("com.zysj.tcyda-dataDir").toFile());
    }
}
