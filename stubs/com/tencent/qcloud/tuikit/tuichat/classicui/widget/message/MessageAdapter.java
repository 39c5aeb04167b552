// Stand-in for the app's TUIKit fork (MessageAdapter): the message list's adapter; each row is bound by the holder of its bean.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageBaseHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AtAllMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FamilyGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GameMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedTipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.AtAllMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.GameMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.RedGiftMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.RedPackgeMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.RedTipsMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageBaseHolder> {
    private final List<TUIMessageBean> data = new ArrayList<>();

    public void addMessage(TUIMessageBean bean) {
        data.add(bean);
        notifyItemInserted(data.size() - 1);
    }

    public void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i < 0) return;
        data.remove(i);
        notifyItemRemoved(i);
    }

    public void updateMessage(String msgId) {
        int i = indexOf(msgId);
        if (i >= 0) notifyItemChanged(i);
    }

    int indexOf(String msgId) {
        for (int i = 0; i < data.size(); i++) {
            if (msgId != null && msgId.equals(data.get(i).getId())) return i;
        }
        return -1;
    }

    public TUIMessageBean getMessage(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : data.get(i);
    }

    public void creanMsg() {
        data.clear();
        notifyDataSetChanged();
    }

    /** A row type per bean: each family message bean has the holder that binds it. */
    @Override
    public int getItemViewType(int position) {
        TUIMessageBean bean = data.get(position);
        // Maps each bean class to a fixed row type in code, whereas TUIKit looks the type up from
        // the message types registered with its chat service; any bean not matched here gets the
        // text holder.
        return bean instanceof AtAllMessageBean ? 1 : bean instanceof GameMessageBean ? 2 : bean instanceof RedPackMessageBean ? 3
                : bean instanceof FamilyGiftMessageBean ? 4 : bean instanceof RedTipsMessageBean ? 5 : 0;
    }

    @Override
    public MessageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a bare FrameLayout that it fills with its own variable layout, with no
        // avatar, name or bubble frame around it as in TUIKit's message rows.
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switch (viewType) {
            case 1: return new AtAllMessageHolder(row);
            case 2: return new GameMessageHolder(row);
            case 3: return new RedPackgeMessageHolder(row);
            case 4: return new RedGiftMessageHolder(row);
            case 5: return new RedTipsMessageHolder(row);
            default: return new TextMessageHolder(row);
        }
    }

    @Override
    public void onBindViewHolder(MessageBaseHolder holder, int position) {
        holder.layoutViews(data.get(position), position);
    }

    @Override
    public void onViewRecycled(MessageBaseHolder holder) {
        holder.onRecycled();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
