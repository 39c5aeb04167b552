package zyxd.fish.live.callback;

import java.io.File;

/**
 * Hands back a file, or null when none could be made.
 */
public interface CallbackFile {
    void onBack(File file);
}
