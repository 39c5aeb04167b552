/*
 * Holds the one text view of the red-background tip row, which the layout helper builds for guard
 * become, continue and refuse results.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Guard result tip. */
public class IMNChatMsgHolderTipsBgRed extends IMNChatMsgBaseHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderTipsBgRed(@NonNull View itemView) {
        super(itemView);
        tipsContent = itemView.findViewById(R.id.tipsContent);
    }
}
