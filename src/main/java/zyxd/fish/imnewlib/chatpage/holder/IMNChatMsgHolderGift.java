/*
 * Keeps the gift image, the name and price texts, and a return view held as a plain View, all
 * looked up once after the base row's shared views; each is null when the layout lacks its id.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import zyxd.fish.imnewlib.R;

/** Gift bubble. */
public class IMNChatMsgHolderGift extends IMNChatMsgBaseHolder {
    public ImageView giftIcon;
    public TextView giftName;
    public TextView giftPrice;
    public View chat_gift_return;

    public IMNChatMsgHolderGift(@NonNull View itemView) {
        super(itemView);
        giftIcon = itemView.findViewById(R.id.giftIcon);
        giftName = itemView.findViewById(R.id.giftName);
        giftPrice = itemView.findViewById(R.id.giftPrice);
        chat_gift_return = itemView.findViewById(R.id.chat_gift_return);
    }
}
