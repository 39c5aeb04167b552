/*
 * Keeps one text view for a tip on a dark row, found once after the base row's shared views; it is
 * null if tipsContent is absent.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Tip on a dark background. */
public class IMNChatMsgHolderTipsBgBlack extends IMNChatMsgBaseHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderTipsBgBlack(@NonNull View itemView) {
        super(itemView);
        tipsContent = itemView.findViewById(R.id.tipsContent);
    }
}
