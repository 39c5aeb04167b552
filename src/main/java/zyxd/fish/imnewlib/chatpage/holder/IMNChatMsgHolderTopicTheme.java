/*
 * Keeps the container view of a topic theme card; IMQuestAnswerHolder extends it, and the layout
 * helper uses that subclass for both topic theme sides.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Topic theme card. */
public class IMNChatMsgHolderTopicTheme extends IMNChatMsgBaseHolder {
    public ViewGroup itemParent;

    public IMNChatMsgHolderTopicTheme(@NonNull View itemView) {
        super(itemView);
        itemParent = itemView.findViewById(R.id.itemParent);
    }
}
