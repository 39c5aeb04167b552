/*
 * Keeps a background image and three texts for the letter's title, name and content, all found
 * once after the base row's shared views. Binding code must check each for null, since a layout
 * without one of these ids leaves that field null.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Love letter tip. */
public class IMNChatMsgHolderLoveLetter extends IMNChatMsgBaseHolder {
    public ImageView loveLetterBg;
    public TextView loveLetterTittle;
    public TextView loveLetterName;
    public TextView loveLetterContent;

    public IMNChatMsgHolderLoveLetter(@NonNull View itemView) {
        super(itemView);
        loveLetterBg = itemView.findViewById(R.id.loveLetterBg);
        loveLetterTittle = itemView.findViewById(R.id.loveLetterTittle);
        loveLetterName = itemView.findViewById(R.id.loveLetterName);
        loveLetterContent = itemView.findViewById(R.id.loveLetterContent);
    }
}
