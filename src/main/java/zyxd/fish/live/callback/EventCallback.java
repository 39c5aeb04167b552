package zyxd.fish.live.callback;

/**
 * Receives a view event of the given type.
 */
public interface EventCallback {
    void callback(EventType type);
}
