package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import androidx.annotation.NonNull;

/** Topic theme question and its answered state. */
public class IMQuestAnswerHolder extends IMNChatMsgHolderTopicTheme {
    public IMQuestAnswerHolder(@NonNull View itemView) {
        super(itemView);
    }
}
