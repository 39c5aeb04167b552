/*
 * Holds the one content text view of the red packet card row, which the layout helper builds for
 * Silk_Bag view types.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Red packet card. */
public class IMNChatMsgSilkBagMsg extends IMNChatMsgBaseHolder {
    public TextView content;

    public IMNChatMsgSilkBagMsg(@NonNull View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
    }
}
