/*
 * Keeps the text and icon of a call-record row, found once after the base row's shared views;
 * either field is null when the layout lacks that id.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Call record bubble. */
public class IMNChatMsgHolderCall extends IMNChatMsgBaseHolder {
    public TextView content;
    public ImageView contentIcon;

    public IMNChatMsgHolderCall(@NonNull View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
        contentIcon = itemView.findViewById(R.id.contentIcon);
    }
}
