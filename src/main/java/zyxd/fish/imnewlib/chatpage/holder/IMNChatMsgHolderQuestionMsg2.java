/*
 * Holds the views of a question card: an icon, a title, the question text and its icon, the answer
 * text and its icon with a container, and a diamond group with its count. All are looked up once
 * after the base row's shared views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Brainteaser card. */
public class IMNChatMsgHolderQuestionMsg2 extends IMNChatMsgBaseHolder {
    public ImageView item_icon;
    public TextView item_question_title;
    public TextView item_question;
    public ImageView item_question_icon;
    public TextView item_answer;
    public ImageView item_answer_icon;
    public View item_answer_lin;
    public LinearLayout diamondParent;
    public TextView diamondCount;

    public IMNChatMsgHolderQuestionMsg2(@NonNull View itemView) {
        super(itemView);
        item_icon = itemView.findViewById(R.id.item_icon);
        item_question_title = itemView.findViewById(R.id.item_question_title);
        item_question = itemView.findViewById(R.id.item_question);
        item_question_icon = itemView.findViewById(R.id.item_question_icon);
        // Any id missing from the layout leaves its field null, so binding code should check these
        // fields before use.
        item_answer = itemView.findViewById(R.id.item_answer);
        item_answer_icon = itemView.findViewById(R.id.item_answer_icon);
        item_answer_lin = itemView.findViewById(R.id.item_answer_lin);
        diamondParent = itemView.findViewById(R.id.diamondParent);
        diamondCount = itemView.findViewById(R.id.diamondCount);
    }
}
