package zyxd.fish.live.callback;

/**
 * Hands back one result object.
 */
public interface CallBackObj {
    void back(Object object);
}
