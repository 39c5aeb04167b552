/*
 * Adds no views of its own; the topic theme result row is bound through the base holder.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import androidx.annotation.NonNull;

/** Topic theme result (dice). */
public class IMTopicThemeResultHolder extends IMNChatMsgBaseHolder {
    public IMTopicThemeResultHolder(@NonNull View itemView) {
        super(itemView);
    }
}
