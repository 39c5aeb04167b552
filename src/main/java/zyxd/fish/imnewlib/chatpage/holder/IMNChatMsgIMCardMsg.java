/*
 * Caches the views of a contact card row: the card body with its title, two content lines and call
 * view, plus an intimacy section with title, description and video text. Lookups happen once in
 * the constructor. The layout helper builds this holder only for IM_CARD rows, so an id absent
 * from that layout leaves its field null.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Contact card. */
public class IMNChatMsgIMCardMsg extends IMNChatMsgBaseHolder {
    public View chat_imcard_re1;
    public TextView chat_page_msg_title;
    public TextView chat_page_msg_content;
    public TextView chat_page_msg_content2;
    public View chat_page_msg_call;
    public View card_chatIntimacy;
    public TextView card_chatIntimacyTitle;
    public TextView card_chatIntimacyDesc;
    public TextView card_chatIntimacyVideo;

    public IMNChatMsgIMCardMsg(@NonNull View itemView) {
        super(itemView);
        chat_imcard_re1 = itemView.findViewById(R.id.chat_imcard_re1);
        chat_page_msg_title = itemView.findViewById(R.id.chat_page_msg_title);
        chat_page_msg_content = itemView.findViewById(R.id.chat_page_msg_content);
        chat_page_msg_content2 = itemView.findViewById(R.id.chat_page_msg_content2);
        chat_page_msg_call = itemView.findViewById(R.id.chat_page_msg_call);
        card_chatIntimacy = itemView.findViewById(R.id.card_chatIntimacy);
        card_chatIntimacyTitle = itemView.findViewById(R.id.card_chatIntimacyTitle);
        card_chatIntimacyDesc = itemView.findViewById(R.id.card_chatIntimacyDesc);
        card_chatIntimacyVideo = itemView.findViewById(R.id.card_chatIntimacyVideo);
    }
}
