/*
 * Holds the views of a wish red-packet row: the content text, a separate tips text, an icon, a
 * container, and a diamond group with its count. All are looked up once after the shared avatar
 * and bubble views. A field whose id is missing from the layout stays null.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Wish red packet. */
public class IMNChatMsgHolderFateAngel extends IMNChatMsgBaseHolder {
    public TextView content;
    public TextView chatPageTipsContent;
    public ImageView item_fate_icon;
    public View item_fate_lin;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderFateAngel(@NonNull View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
        chatPageTipsContent = itemView.findViewById(R.id.chatPageTipsContent);
        item_fate_icon = itemView.findViewById(R.id.item_fate_icon);
        item_fate_lin = itemView.findViewById(R.id.item_fate_lin);
        diamondParent = itemView.findViewById(R.id.diamondParent);
        diamondCount = itemView.findViewById(R.id.diamondCount);
    }
}
