/*
 * Adds no views of its own; the row uses only the avatar, frames and bubble background that the
 * base holder finds.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import androidx.annotation.NonNull;

/** Confession card. */
public class IMConfessionHolder extends IMNChatMsgBaseHolder {
    public IMConfessionHolder(@NonNull View itemView) {
        super(itemView);
    }
}
