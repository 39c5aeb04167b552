/*
 * Shows a one-message dialog with a single acknowledge button and can restyle chosen phrases of
 * its message. initView inflates the layout, keeps the message view behind a weak reference that
 * getContentTv reads, and wires the button to the callback field or, with none set, to
 * DialogManger dismissal. setSpecialTextColor must be called after the message text is set, since
 * it rebuilds the styled text from what the view currently shows.
 */
package zyxd.fish.live.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.manager.DialogManger;
import com.callenia.baselibrary.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;
import java.util.List;

import zyxd.fish.live.bean.TextSpecialStyle;
import zyxd.fish.live.callback.Callback;

public class IKnowDialog extends Dialog {

    /**
     * When set, the button hands the click to it instead of dismissing, so closing the dialog is
     * then up to the callback.
     */
    private Callback callback;

    public IKnowDialog(Context context) {
        super(context, R.style.myVideoDialogThem);
        initView(context);
    }


    /**
     * Returns null when no view was stored or it has been collected.
     */
    public TextView getContentTv() {
        return contentRef != null ? ((TextView) contentRef.get()) : null;
    }


    private WeakReference contentRef;

    private void initView(Context context) {
        //加载布局
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_iknow_layout, null);
        //控件初始化及数据填充
        TextView content = view.findViewById(R.id.iKnowContent);
        if (contentRef != null) {
            contentRef.clear();
            contentRef = null;
        }
        contentRef = new WeakReference(content);
        TextView iKnow = view.findViewById(R.id.iKnowButton);
        iKnow.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCallback();
            } else {
                DialogManger.dismiss(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setContentView(view);
    }

    /**
     * 按样式列表为内容中的指定文字设置颜色、下划线、粗体及字号
     */
    public void setSpecialTextColor(final List<TextSpecialStyle> arguments) {
        if (arguments == null) {
            return;
        }
        TextView contentTv = getContentTv();
        if (contentTv == null) {
            return;
        }

        String contentText = AppUtils.getStringByTv(contentTv);
        SpannableString spannableStringBuilder = new SpannableString(contentText);
        for (TextSpecialStyle specialTextInfo : arguments) {
            String styledText = specialTextInfo.getContent();
            if (TextUtils.isEmpty(styledText)) {
                continue;
            }
            // Only the first match is styled; e.g. for the text "Read the terms now" and the
            // phrase "terms", start is 9 and the span covers 9 to 14, and a phrase that is not
            // found is skipped.
            int start = contentText.indexOf(styledText);
            if (start < 0) {
                continue;
            }

            // A ClickableSpan lets updateDrawState set colour, underline, bold and size per
            // phrase; its click only records the tap for analytics.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // An empty colour keeps the default; Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    if (!TextUtils.isEmpty(specialTextInfo.getColor())) {
                        ds.setColor(Color.parseColor(specialTextInfo.getColor()));
                    }
                    ds.setUnderlineText(specialTextInfo.isUnderLine());
                    ds.setFakeBoldText(specialTextInfo.isBold());
                    if (specialTextInfo.getTextSize() > 0.0f) {
                        // The size is given in dp and turned into pixels; zero or less keeps the
                        // text's own size.
                        ds.setTextSize(AppUtils.dip2px(specialTextInfo.getTextSize()));
                    }
                }
            }, start, start + styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentTv.setText(spannableStringBuilder);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
