// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder):
// shows a message's display string.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;

public class TextMessageHolder extends MessageContentHolder<TUIMessageBean> {
    private TextView textView;

    public TextMessageHolder(View itemView) {
        super(itemView);
        if (getVariableLayout() == 0 && itemView instanceof ViewGroup) {
            textView = new TextView(itemView.getContext());
            ((ViewGroup) itemView).addView(textView);
        }
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (textView != null) textView.setText(msg.onGetDisplayString());
    }
}
