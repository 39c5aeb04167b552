// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView): the message list,
// the "jump to new messages" bar and the input view of a chat page.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;

public class ChatView extends LinearLayout {
    public InputView mInputView;
    private final MessageRecyclerView messageLayout;
    private final TextView jumpMessageLayout;

    /**
     * Builds only the message list, the jump bar and the input in code; the TUIKit chat view also
     * has a title bar and notice area.
     */
    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageLayout = new MessageRecyclerView(context);
        jumpMessageLayout = new TextView(context);
        jumpMessageLayout.setVisibility(GONE);
        jumpMessageLayout.setOnClickListener(v -> {
            scrollToEnd();
            updateJumpMessageLayoutShowStatus(false);
        });
        mInputView = new InputView(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(jumpMessageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mInputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public InputView getInputLayout() {
        return mInputView;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public void scrollToEnd() {
        int count = messageLayout.mAdapter.getItemCount();
        if (count > 0) messageLayout.scrollToPosition(count - 1);
    }

    public void updateJumpMessageLayoutParams(int bottomMargin) {
        LayoutParams params = (LayoutParams) jumpMessageLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        jumpMessageLayout.setLayoutParams(params);
    }

    public void updateJumpMessageLayoutShowStatus(boolean show) {
        jumpMessageLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void hideJumpMessageLayouts() {
        jumpMessageLayout.setVisibility(GONE);
    }
}
