/*
 * Keeps the call text and icon plus a diamond group and its count, all looked up once after the
 * base row's shared views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Finished call bubble with its duration. */
public class IMNChatMsgHolderCallTime extends IMNChatMsgBaseHolder {
    public TextView content;
    public ImageView contentIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderCallTime(@NonNull View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
        contentIcon = itemView.findViewById(R.id.contentIcon);
        // Each lookup returns null when the layout lacks that id, so a layout without the diamond
        // views leaves both diamond fields null.
        diamondParent = itemView.findViewById(R.id.diamondParent);
        diamondCount = itemView.findViewById(R.id.diamondCount);
    }
}
