/*
 * Inflates the selection layout once, keeps its content TextView, and wires confirm and cancel to
 * dismiss the dialog before passing 1 or 0 to the callback. setSpecialTextColor fills that text
 * view in two passes: the first joins the non-empty pieces with newlines, and the second walks the
 * same pieces again to set spans over each piece's range. Both loops must skip the same pieces, or
 * the spans would land on the wrong text.
 */
package zyxd.fish.live.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zysj.tcyda.R;

import java.util.List;

import zyxd.fish.live.bean.TextSpecialStyle;
import zyxd.fish.live.callback.MsgCallback;

/** A reminder to confirm or cancel: the callback gets 1 on confirm, 0 on cancel; either closes it. */
public class SelectionDialog extends Dialog {
    private final TextView content;

    /**
     * callback is called without a null check, so it must not be null once a button can be tapped.
     */
    public SelectionDialog(Context context, MsgCallback callback) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_selection_layout, null);
        content = view.findViewById(R.id.selectionContent);
        view.findViewById(R.id.selectionSure).setOnClickListener(v -> {
            // The dialog closes before the callback runs, in both buttons.
            dismiss();
            callback.onUpdate(1);
        });
        view.findViewById(R.id.selectionCancel).setOnClickListener(v -> {
            dismiss();
            callback.onUpdate(0);
        });
        setContentView(view);
    }

    /** The reminder is made of the given pieces, one a line, each in its style. */
    public void setSpecialTextColor(List<TextSpecialStyle> styles) {
        // A null list leaves the text as it was.
        if (styles == null) return;
        StringBuilder text = new StringBuilder();
        for (TextSpecialStyle style : styles) {
            // A null or empty piece adds neither text nor a newline.
            if (TextUtils.isEmpty(style.getContent())) continue;
            if (text.length() > 0) text.append('\n');
            text.append(style.getContent());
        }
        String all = text.toString();
        SpannableString spannable = new SpannableString(all);
        int from = 0;
        for (TextSpecialStyle style : styles) {
            if (TextUtils.isEmpty(style.getContent())) continue;
            int start = from;
            int end = start + style.getContent().length();
            // Steps past the newline: "ab" and "cde" give "ab\ncde", with spans [0, 2) and [3, 6).
            from = end + 1;
            if (!TextUtils.isEmpty(style.getColor())) {
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // read.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(style.getColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.isBold()) spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style.isUnderLine()) spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size is read as dp and truncated, so 15.7 becomes 15; zero or less keeps the
            // view's own size.
            if (style.getTextSize() > 0f) {
                spannable.setSpan(new AbsoluteSizeSpan((int) style.getTextSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        content.setText(spannable);
    }
}
