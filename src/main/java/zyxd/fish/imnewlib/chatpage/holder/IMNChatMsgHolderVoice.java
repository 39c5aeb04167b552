/*
 * Caches the sub-views of a voice message row: content text and icon, read state, voice-to-text
 * controls, send progress and failure icon, a diamond count area and a framed tip inside a card.
 * Each is found once by id in the constructor, so binding reuses them when the row is recycled.
 * The layout helper builds this holder for both left and right voice rows; an id missing from one
 * side's layout leaves that field null (findViewById returns null), so code using it must check.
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

/** Voice bubble with read state and SVIP voice-to-text. */
public class IMNChatMsgHolderVoice extends IMNChatMsgBaseHolder {
    public TextView content;
    public ImageView contentIcon;
    public View readStateView;
    public View translateBt;
    public View translateRemindSVip;
    public TextView translateContent;
    public TextView chatpage_unread_text;
    public ProgressBar sendStateProgress;
    public ImageView sendStateFailIcon;
    public LinearLayout diamondParent;
    public TextView diamondCount;
    public ImageView chatPageDiamond;
    public FrameLayout chatPageTipsThreeBg;
    public TextView tipsContent;
    public CardView chatPageTipsThreeBg_card;

    public IMNChatMsgHolderVoice(@NonNull View itemView) {
        // super must run first so the base holder receives itemView; every lookup below then
        // searches only this row's view tree.
        super(itemView);
        content = itemView.findViewById(R.id.content);
        contentIcon = itemView.findViewById(R.id.contentIcon);
        readStateView = itemView.findViewById(R.id.readStateView);
        translateBt = itemView.findViewById(R.id.translateBt);
        translateRemindSVip = itemView.findViewById(R.id.translateRemindSVip);
        translateContent = itemView.findViewById(R.id.translateContent);
        chatpage_unread_text = itemView.findViewById(R.id.chatpage_unread_text);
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
