/*
 * Keeps the tip text, the button and the button's label, looked up once after the base row's
 * shared views. The button is held as a plain View, so any layout can serve, and each field is
 * null if its id is missing.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Tip with a button (unlock contact). */
public class IMNChatMsgHolderCallBtn extends IMNChatMsgBaseHolder {
    public TextView chat_tip_text;
    public View chat_tip_btn;
    public TextView chat_tip_btn_text;

    public IMNChatMsgHolderCallBtn(@NonNull View itemView) {
        super(itemView);
        chat_tip_text = itemView.findViewById(R.id.chat_tip_text);
        chat_tip_btn = itemView.findViewById(R.id.chat_tip_btn);
        chat_tip_btn_text = itemView.findViewById(R.id.chat_tip_btn_text);
    }
}
