/*
 * Keeps only a weak reference to the chat tab fragment, so other code can reach it without keeping
 * it alive. get() returns null if nothing was cached, after release(), or once the fragment has
 * been collected.
 */
package zyxd.fish.live.page;

import java.lang.ref.WeakReference;

import zyxd.fish.live.ui.fragment.ChatTabFragment;

/** Holds the messages tab while it exists; released on logout. */
public class ChatTabFraManager {
    private static WeakReference<ChatTabFragment> fragmentRef;

    public static void cache(ChatTabFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    public static ChatTabFragment get() {
        return fragmentRef == null ? null : fragmentRef.get();
    }

    public static void release() {
        if (fragmentRef != null) fragmentRef.clear();
        fragmentRef = null;
    }
}
