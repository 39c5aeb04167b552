/*
 * Renders a family @all chat message as a single text bubble, reusing the plain text-message
 * layout. layoutVariableViews acts only on AtAllMessageBean instances: it applies the theme color,
 * clears the text, then fills it from the message body. It picks the sender's tip, color and jump
 * map when the current user sent the message, and the other-member variants otherwise.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.FamilyAtAllMsgData;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.RichTextUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.AtAllMessageBean;

/**
 * 家族@全员
 */
public class AtAllMessageHolder extends TextMessageHolder {
    public static final String TAG = "AtAllMessageHolder";
    protected TextView msgBodyText;

    public AtAllMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (msg instanceof AtAllMessageBean) {
            AtAllMessageBean bean = (AtAllMessageBean) msg;
            setThemeColor(msg);
            // A message with no data or no body renders empty text.
            msgBodyText.setText("");
            if (bean.getData() == null) {
                return;
            }
            FamilyAtAllMsgData familyAtAllMsgData = bean.getData();
            if (familyAtAllMsgData.getBody() == null) {
                return;
            }
            if (msg.isSelf()) {
                String senderColor = familyAtAllMsgData.getBody().getSenderColor();
                if (!TextUtils.isEmpty(senderColor)) {
                    // Color.parseColor throws IllegalArgumentException on an unrecognized color
                    // string; only null or empty values are skipped, and then the color left by
                    // setThemeColor stays.
                    msgBodyText.setTextColor(Color.parseColor(senderColor));
                }
                // Loads the tip as rich text with its jump map and a 20dp size from
                // AppUtils.dip2px; the arguments false, 3 and "家族" pass through unchanged, as in
                // the other-member branch.
                RichTextUtil.loadRichText(msgBodyText, familyAtAllMsgData.getBody().getSenderTip(), familyAtAllMsgData.getBody().getSenderJumpMap(), AppUtils.dip2px(20f), false, 3, "家族");
            } else {
                String otherColor = familyAtAllMsgData.getBody().getOtherColor();
                if (!TextUtils.isEmpty(otherColor)) {
                    msgBodyText.setTextColor(Color.parseColor(otherColor));
                }
                RichTextUtil.loadRichText(msgBodyText, familyAtAllMsgData.getBody().getOtherTip(), familyAtAllMsgData.getBody().getOtherJumpMap(), AppUtils.dip2px(20f), false, 3, "家族");
            }
        }
    }
}
