/*
 * Caches the title, content and call views of the intimacy call tip row, looking each up once by
 * id when the holder is built so that binding code can fill them directly.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Intimacy call tip. */
public class IMNChatMsgHolderTipsCallIntimacy extends IMNChatMsgBaseHolder {
    public TextView tipsTitle;
    public TextView tipsContent;
    public View tipsCall;

    public IMNChatMsgHolderTipsCallIntimacy(@NonNull View itemView) {
        super(itemView);
        tipsTitle = itemView.findViewById(R.id.tipsTitle);
        tipsContent = itemView.findViewById(R.id.tipsContent);
        tipsCall = itemView.findViewById(R.id.tipsCall);
    }
}
