package zyxd.fish.live.ui.view;

import android.content.Context;
import android.widget.TextView;

import com.zysj.tcyda.R;

import zyxd.fish.live.callback.MsgCallback;

/** A reminder with a title, a text and two buttons; the callback gets 1 for the left button, 2 for the right. */
public class RemindDialog extends YuJDialog {
    private MsgCallback msgCallback;

    public RemindDialog(Context context) {
        super(context, R.layout.dialog_remind_layout);
        setOnClick(R.id.remindLeftBtn, v -> back(1));
        setOnClick(R.id.remindRightBtn, v -> back(2));
    }

    private void back(int button) {
        if (msgCallback != null) msgCallback.onUpdate(button);
    }

    /** cancelable: whether back and a tap outside close it. */
    public void setContent(String title, String content, String left, String right, boolean cancelable) {
        ((TextView) getView(R.id.remindTitle)).setText(title);
        ((TextView) getView(R.id.remindContent)).setText(content);
        ((TextView) getView(R.id.remindLeftBtn)).setText(left);
        ((TextView) getView(R.id.remindRightBtn)).setText(right);
        setCancelable(cancelable);
    }

    public void setMsgCallback(MsgCallback callback) {
        msgCallback = callback;
    }
}
