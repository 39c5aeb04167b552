/*
 * Finds the avatar, two avatar frames and the bubble background once, when a row is made, so
 * binding code can reuse them. Every subclass calls this constructor first and then finds its own
 * views.
 */
package zyxd.fish.imnewlib.chatpage.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zyxd.fish.imnewlib.R;

/** Common row of the chat list: avatar, avatar frames and the bubble background. */
public class IMNChatMsgBaseHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView iconCoverVip;
    public ImageView iconCoverSVip;
    public View contentBg;

    public IMNChatMsgBaseHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        iconCoverVip = itemView.findViewById(R.id.iconCoverVip);
        iconCoverSVip = itemView.findViewById(R.id.iconCoverSVip);
        contentBg = itemView.findViewById(R.id.contentBg);
    }

    /**
     * The cast is unchecked: a view of another class fails with ClassCastException where the
     * caller assigns the result, and an absent id gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }
}
