// Stand-in for the app's TUIKit fork (com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText):
// the chat text field that reports a typed mention character ("@" or "＠") to its listener.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TIMMentionEditText extends EditText {
    public interface OnMentionInputListener {
        void onMentionCharacterInput(String tag);
    }

    private OnMentionInputListener mentionListener;

    public TIMMentionEditText(Context context) {
        super(context);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only reports a single typed mention character; unlike TUIKit's field it keeps no
                // mention ranges, so deleting removes one character at a time.
                if (mentionListener == null || count != 1) return;
                String typed = s.subSequence(start, start + 1).toString();
                if (typed.equals("@") || typed.equals("＠")) mentionListener.onMentionCharacterInput(typed);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        mentionListener = listener;
    }
}
