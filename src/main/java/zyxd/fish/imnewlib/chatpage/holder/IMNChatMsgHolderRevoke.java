/*
 * Keeps one tip text view, found once after the base row's shared views; it is null if the layout
 * lacks the tipsContent id.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Revoked-message tip. */
public class IMNChatMsgHolderRevoke extends IMNChatMsgBaseHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderRevoke(@NonNull View itemView) {
        super(itemView);
        tipsContent = itemView.findViewById(R.id.tipsContent);
    }
}
