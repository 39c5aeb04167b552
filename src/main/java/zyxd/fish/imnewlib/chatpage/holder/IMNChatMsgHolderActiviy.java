/*
 * Uses only the base row's avatar, frames and bubble background and looks up no other views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import androidx.annotation.NonNull;

/** Activity message. */
public class IMNChatMsgHolderActiviy extends IMNChatMsgBaseHolder {
    public IMNChatMsgHolderActiviy(@NonNull View itemView) {
        super(itemView);
    }
}
