// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment): a group
// chat page for the "chatInfo" argument, run by the presenter the host sets.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;

public class TUIGroupChatFragment extends Fragment {
    private ChatView chatView;
    private GroupChatPresenter presenter;

    public ChatView getChatView() {
        return chatView;
    }

    public void setPresenter(GroupChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chatView = new ChatView(inflater.getContext());
        if (presenter != null) {
            Bundle args = getArguments();
            presenter.setChatInfo(args == null ? null : (ChatInfo) args.getSerializable("chatInfo"));
            chatView.getMessageLayout().setPresenter(presenter);
            chatView.getInputLayout().setPresenter(presenter);
            presenter.loadMessages();
        }
        return chatView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
    }
}
