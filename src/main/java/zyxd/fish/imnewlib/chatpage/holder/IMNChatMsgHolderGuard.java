/*
 * Keeps the invitation text, a coins text, and the guardSure and guardCancel action views, all
 * found once after the base row's shared views; an id missing from the layout leaves its field
 * null.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Guard invitation. */
public class IMNChatMsgHolderGuard extends IMNChatMsgBaseHolder {
    public TextView guardContent;
    public TextView guardCoins;
    public View guardSure;
    public View guardCancel;

    public IMNChatMsgHolderGuard(@NonNull View itemView) {
        super(itemView);
        guardContent = itemView.findViewById(R.id.guardContent);
        guardCoins = itemView.findViewById(R.id.guardCoins);
        guardSure = itemView.findViewById(R.id.guardSure);
        guardCancel = itemView.findViewById(R.id.guardCancel);
    }
}
