// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView):
// the message list.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.ConversationMessage;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public class MessageRecyclerView extends RecyclerView {
    public MessageAdapter mAdapter = new MessageAdapter();
    private GroupChatPresenter presenter;

    public MessageRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
    }

    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setAdapter(mAdapter);
    }

    /** Redraws the row of the given message. */
    public void setUpdateMessages(ConversationMessage message) {
        if (message != null && message.getMessage() != null) mAdapter.updateMessage(message.getMessage().getMsgID());
    }
}
