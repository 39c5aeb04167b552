// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder):
// a message row with a bubble; binding goes to layoutVariableViews.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public abstract class MessageContentHolder<T extends TUIMessageBean> extends MessageBaseHolder {

    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        layoutVariableViews((T) msg, position);
    }

    public abstract void layoutVariableViews(T msg, int position);

    public void setMessageBubbleBackground(Drawable drawable) {
        itemView.setBackground(drawable);
    }

    public void setMessageBubbleZeroPadding() {
        itemView.setPadding(0, 0, 0, 0);
    }

    /** The stand-in has no theme; the row keeps its colours. */
    public void setThemeColor(TUIMessageBean msg) {
    }
}
