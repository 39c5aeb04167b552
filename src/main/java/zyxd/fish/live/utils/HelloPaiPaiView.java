package zyxd.fish.live.utils;

/**
 * A page showing the user's greeting and pat settings, told to reload them.
 */
public interface HelloPaiPaiView {
    void refreshHello();

    void refreshPaiPai();
}
