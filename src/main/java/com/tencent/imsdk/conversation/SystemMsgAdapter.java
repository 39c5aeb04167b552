/*
 * Shows the system-message entry as a single row in the chat list, using the shared chat-item
 * layout. The item count is fixed at one whatever the list holds. Binding reads only position 0
 * and sets just the avatar to the system icon. The view holder looks up the row's views once and
 * keeps them as fields.
 */
package com.tencent.imsdk.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.zysj.tcyda.R;

import java.util.concurrent.CopyOnWriteArrayList;

import zyxd.fish.live.ui.view.TextViewVip;
import zyxd.fish.live.ui.view.TextViewVip2;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.VH> {

    /**
     * Copy-on-write list, so reading it while binding is safe even if another thread replaces
     * entries.
     */
    private CopyOnWriteArrayList<Conversation> mConversations;

    public SystemMsgAdapter(CopyOnWriteArrayList<Conversation> conversations) {
        mConversations = conversations;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the current activity from ZyBaseAgent and not with the parent's context.
        View view = LayoutInflater.from(ZyBaseAgent.getActivity()).inflate(R.layout.item_chat_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // When the list is empty or the entry is null, binding returns early and the row keeps its
        // inflated defaults.
        if (mConversations == null || mConversations.size() == 0)
            return;
        Conversation conversation = mConversations.get(position);
        if (conversation == null)
            return;
        holder.icon.setBackgroundResource(R.mipmap.system_icon);
    }

    @Override
    public int getItemCount() {
        // Always one row. With that count, onBindViewHolder is only called for position 0.
        return 1;
    }

    public static class VH extends RecyclerView.ViewHolder {

        public ImageView icon, chatTag;
        public RelativeLayout unReadView, containerView;
        public TextView unReadCount, msgTime, msgContent, nickName;
        public TextViewVip nickNameVip;
        public TextViewVip2 nickNameSVip;

        /**
         * Finds each view once per holder so binding does not search again. A view missing from
         * the layout is stored as null.
         */
        public VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_avatar);
            unReadView = itemView.findViewById(R.id.layout_unread_num);
            unReadCount = itemView.findViewById(R.id.tv_unread_num);
            nickName = itemView.findViewById(R.id.tv_nick);
            nickNameVip = itemView.findViewById(R.id.tv_nick2);
            msgContent = itemView.findViewById(R.id.tv_content);
            msgTime = itemView.findViewById(R.id.tv_time);
            chatTag = itemView.findViewById(R.id.chat_item_ic);
            containerView = itemView.findViewById(R.id.msg_item);
        }
    }

}
