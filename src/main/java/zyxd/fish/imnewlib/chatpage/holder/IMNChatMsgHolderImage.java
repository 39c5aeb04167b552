/*
 * Holds the views of an image row: the image, an unread label, a progress bar and a failure icon
 * for send state, a diamond icon with its group and count, and a framed tip area with its text and
 * card. It looks up the same ids as the text row except that contentIcon replaces content, so
 * binding code for the shared parts can follow the same steps.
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

/** Image bubble. */
public class IMNChatMsgHolderImage extends IMNChatMsgBaseHolder {
    public ImageView contentIcon;
    public TextView chatpage_unread_text;
    public ProgressBar sendStateProgress;
    public ImageView sendStateFailIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;
    public ImageView chatPageDiamond;
    public FrameLayout chatPageTipsThreeBg;
    public TextView tipsContent;
    public CardView chatPageTipsThreeBg_card;

    public IMNChatMsgHolderImage(@NonNull View itemView) {
        super(itemView);
        contentIcon = itemView.findViewById(R.id.contentIcon);
        chatpage_unread_text = itemView.findViewById(R.id.chatpage_unread_text);
        // Both send-state views are looked up even where a layout omits them; findViewById then
        // returns null, so callers must check them before changing them.
        sendStateProgress = itemView.findViewById(R.id.sendStateProgress);
        sendStateFailIcon = itemView.findViewById(R.id.sendStateFailIcon);
        diamondParent = itemView.findViewById(R.id.diamondParent);
        diamondCount = itemView.findViewById(R.id.diamondCount);
        chatPageDiamond = itemView.findViewById(R.id.chatPageDiamond);
        chatPageTipsThreeBg = itemView.findViewById(R.id.chatPageTipsThreeBg);
        tipsContent = itemView.findViewById(R.id.tipsContent);
        chatPageTipsThreeBg_card = itemView.findViewById(R.id.chatPageTipsThreeBg_card);
    }
}
