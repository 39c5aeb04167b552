/*
 * Keeps one text view for the tip, found once after the base row's shared views; it is null if the
 * layout has no tipsContent id.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Custom tip with links. */
public class IMNChatMsgHolderCustomTip extends IMNChatMsgBaseHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderCustomTip(@NonNull View itemView) {
        super(itemView);
        tipsContent = itemView.findViewById(R.id.tipsContent);
    }
}
