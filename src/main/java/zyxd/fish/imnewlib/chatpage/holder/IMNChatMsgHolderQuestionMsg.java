/*
 * Holds the views of a question card: an outer content text, an icon, the question text and its
 * container, a nested RecyclerView, a tip area with text, icon and container, and a diamond group
 * with its count. All are looked up once, after the base row's shared views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import zyxd.fish.imnewlib.R;

/** Tacit Q&A card. */
public class IMNChatMsgHolderQuestionMsg extends IMNChatMsgBaseHolder {
    public TextView chatPageContent;
    public ImageView item_icon;
    public TextView item_question;
    public View item_question_lin;
    public RecyclerView item_question_list;
    public View item_question_re;
    public TextView item_question_tip;
    public ImageView item_question_tip_icon;
    public View item_question_tip_lin;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderQuestionMsg(@NonNull View itemView) {
        super(itemView);
        chatPageContent = itemView.findViewById(R.id.chatPageContent);
        item_icon = itemView.findViewById(R.id.item_icon);
        item_question = itemView.findViewById(R.id.item_question);
        item_question_lin = itemView.findViewById(R.id.item_question_lin);
        // The nested RecyclerView is only found here; this class sets no adapter or layout manager
        // on it.
        item_question_list = itemView.findViewById(R.id.item_question_list);
        item_question_re = itemView.findViewById(R.id.item_question_re);
        item_question_tip = itemView.findViewById(R.id.item_question_tip);
        item_question_tip_icon = itemView.findViewById(R.id.item_question_tip_icon);
        item_question_tip_lin = itemView.findViewById(R.id.item_question_tip_lin);
        diamondParent = itemView.findViewById(R.id.diamondParent);
        diamondCount = itemView.findViewById(R.id.diamondCount);
    }
}
