/*
 * Keeps the tip text and two separate button views, both held as plain Views, looked up once after
 * the base row's shared views; each field is null when its id is absent.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Short-of-coins tip with two buttons. */
public class IMNChatMsgHolderGoldBtn extends IMNChatMsgBaseHolder {
    public TextView chat_tip_text;
    public View chat_tip_btn;
    public View chat_tip_btn2;

    public IMNChatMsgHolderGoldBtn(@NonNull View itemView) {
        super(itemView);
        chat_tip_text = itemView.findViewById(R.id.chat_tip_text);
        chat_tip_btn = itemView.findViewById(R.id.chat_tip_btn);
        chat_tip_btn2 = itemView.findViewById(R.id.chat_tip_btn2);
    }
}
