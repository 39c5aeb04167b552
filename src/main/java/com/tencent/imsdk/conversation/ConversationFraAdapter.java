package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.zysj.tcyda.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import zyxd.fish.imnewlib.init.IMNAgent;

/**
 * Conversation rows (face, name, last message, time, unread count); a tap opens the chat.
 * from names the list: 2 is the no-reply page.
 */
public class ConversationFraAdapter extends RecyclerView.Adapter<ConversationFraAdapter.VH> {
    private final List<IMConversation> conversations;
    private final int from;

    public ConversationFraAdapter(List<IMConversation> conversations, int from) {
        this.conversations = conversations;
        this.from = from;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        IMConversation conversation = conversations.get(position);
        holder.nickName.setText(conversation.getC2cNickname());
        String content = ConversationUtil.getConversationLastContent(conversation, from);
        holder.msgContent.setText(content == null ? "" : content);
        V2TIMMessage last = conversation.getLastMessage();
        holder.msgTime.setText(last == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(last.getTimestamp() * 1000)));
        int unread = conversation.getUnreadMessageCount();
        holder.unReadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unReadCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
        if (!TextUtils.isEmpty(conversation.getC2cFaceUrl())) {
            Glide.with(holder.icon).load(conversation.getC2cFaceUrl()).into(holder.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            if (v.getContext() instanceof Activity) {
                IMNAgent.startChatActivity((Activity) v.getContext(), conversation.getC2cUserID(),
                        conversation.getC2cNickname(), conversation.getC2cFaceUrl(), from == 2 ? "未回复消息" : "消息列表");
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        final ImageView icon;
        final View unReadView;
        final TextView unReadCount, nickName, msgContent, msgTime;

        VH(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_avatar);
            unReadView = itemView.findViewById(R.id.layout_unread_num);
            unReadCount = itemView.findViewById(R.id.tv_unread_num);
            nickName = itemView.findViewById(R.id.tv_nick);
            msgContent = itemView.findViewById(R.id.tv_content);
            msgTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
