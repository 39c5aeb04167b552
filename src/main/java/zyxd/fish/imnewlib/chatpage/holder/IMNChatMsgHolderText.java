/*
 * Holds the views of a text row: the message text, an unread label, a progress bar and a failure
 * icon for send state, a diamond icon with its group and count, and a framed tip area with its
 * text and card. The lookups match the image row's, apart from content in place of contentIcon, so
 * the shared binding steps for send state, diamonds and tips can run on either holder's fields.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import zyxd.fish.imnewlib.R;

/** Text bubble. */
public class IMNChatMsgHolderText extends IMNChatMsgBaseHolder {
    public TextView content;
    public TextView chatpage_unread_text;
    public ProgressBar sendStateProgress;
    public ImageView sendStateFailIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;
    public ImageView chatPageDiamond;
    public FrameLayout chatPageTipsThreeBg;
    public TextView tipsContent;
    public CardView chatPageTipsThreeBg_card;

    public IMNChatMsgHolderText(@NonNull View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
        chatpage_unread_text = itemView.findViewById(R.id.chatpage_unread_text);
        sendStateProgress = itemView.findViewById(R.id.sendStateProgress);
        sendStateFailIcon = itemView.findViewById(R.id.sendStateFailIcon);
        diamondParent = itemView.findViewById(R.id.diamondParent);
        diamondCount = itemView.findViewById(R.id.diamondCount);
        chatPageDiamond = itemView.findViewById(R.id.chatPageDiamond);
        // The tip area is held as both a FrameLayout and a CardView under separate ids; each is
        // null if its id is absent.
        chatPageTipsThreeBg = itemView.findViewById(R.id.chatPageTipsThreeBg);
        tipsContent = itemView.findViewById(R.id.tipsContent);
        chatPageTipsThreeBg_card = itemView.findViewById(R.id.chatPageTipsThreeBg_card);
    }
}
