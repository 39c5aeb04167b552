package tools;

import backendstub.BackendStub;
import java.lang.reflect.Field;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in and stores its address as the app's request domain. Call it first in a
 * test marked @LazyApplication(LazyLoad.ON), before RuntimeEnvironment.getApplication() creates the app.
 */
public final class Backend {
    private Backend() {}

    public static String point() {
        freeEventBusMainPoster();
        return BackendStub.pointAppDataDir(
                RuntimeEnvironment.getTempDirectory().createIfNotExists("com.zysj.tcyda-dataDir").toFile());
    }

    /**
     * Robolectric drops the main looper's queue after each test. An EventBus delivery to the main thread that was
     * queued there when a test ended leaves EventBus's main-thread poster waiting for it for good, so no event that a
     * worker thread posts would reach a main-thread subscriber in a later test: its queue is emptied and it is freed.
     */
    private static void freeEventBusMainPoster() {
        try {
            Object poster = field(EventBus.getDefault(), "mainThreadPoster");
            Object queue = field(poster, "queue");
            java.lang.reflect.Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            synchronized (poster) {
                while (poll.invoke(queue) != null) { }
                Field active = poster.getClass().getDeclaredField("handlerActive");
                active.setAccessible(true);
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
