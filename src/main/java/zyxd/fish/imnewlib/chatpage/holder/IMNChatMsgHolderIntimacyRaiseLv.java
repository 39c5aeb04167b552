/*
 * Keeps one text view for the level-up message, found once after the base row's shared views; it
 * is null if the layout has no intimacyLvContentTv id.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Intimacy level-up tip. */
public class IMNChatMsgHolderIntimacyRaiseLv extends IMNChatMsgBaseHolder {
    public TextView intimacyLvContentTv;

    public IMNChatMsgHolderIntimacyRaiseLv(@NonNull View itemView) {
        super(itemView);
        intimacyLvContentTv = itemView.findViewById(R.id.intimacyLvContentTv);
    }
}
