/*
 * Keeps a single tip text view, looked up once after the base row's shared views; it is null when
 * the layout lacks the tipsContent id.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Free-message tip. */
public class IMNChatMsgHolderFreeTips extends IMNChatMsgBaseHolder {
    public TextView tipsContent;

    public IMNChatMsgHolderFreeTips(@NonNull View itemView) {
        super(itemView);
        tipsContent = itemView.findViewById(R.id.tipsContent);
    }
}
