/*
 * Full-screen consent overlay drawn over an activity, showing the service agreement and privacy
 * notice with two inline links and agree and refuse buttons. Every user choice goes through the
 * static CallbackInt as a code: 0 for agree, 1 for refuse, 2 for the agreement link and 3 for the
 * privacy link. show attaches the view to the activity's content, and dismiss removes it and
 * clears the static callback. The activity is held only weakly, so show and dismiss do nothing
 * once it has been collected or is finishing.
 */
package zyxd.fish.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.callback.CallbackInt;
import com.callenia.baselibrary.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import java.lang.ref.WeakReference;

public class AgreementDialog extends BaseView {
    /**
     * Weak reference to the host activity, read only through getActivity.
     */
    private WeakReference activityRef;
    private Callback callback;
    /**
     * Static, so the latest callback set on any instance serves all dialogs; it is cleared when a
     * dialog is dismissed.
     */
    private static CallbackInt callbackInt;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCallbackInt(CallbackInt callbackInt) {
        AgreementDialog.callbackInt = callbackInt;
    }

    public AgreementDialog(Activity activity) {
        super(activity);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        // A weak reference lets the dialog keep its activity without stopping that activity from
        // being garbage-collected.
        activityRef = new WeakReference(activity);
        init(activity);
    }

    private void init(Activity activity) {
        // The notice begins with the app name from resources and must contain both bracketed link
        // phrases, because setListener searches for them to place the clickable spans.
        String txt = "感谢您使用"+activity.getResources().getString(R.string.mapp_name)+"，欢迎您点击查看《用户服务协议》和《隐私政策》，如您同意，请点击“同意”并接受我们的服务，感谢您的信任！\n" +
                "我们非常重视隐私和个人信息保护。在您使用的过程中，我们可能会对您部分个人信息进行收集、使用和共享。\n" +
                "1.我们可能会申请系统设备权限或第三方SDK收集您的信息（包括但不限于IMEI、IMSI、设备MAC地址、软件列表、设备序列号、android\u00a0ID）以及收集设备信息、日志信息，用于信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                "2.我们可能会申请位置权限，用于帮助您在发布的信息中展示位置或丰富信息推荐维度。\n" +
                "3.上述权限以及摄像头、麦克风、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。\n" +
                "4.未经您同意，我们不会出售或出租您的任何信息。\n" +
                "5.您可以访问、更正、删除个人信息，我们提供账户注销、投诉方式。";
        RelativeLayout.LayoutParams params;
        View contentView = View.inflate(activity, R.layout.dialog_agreement, null);
        if (contentView == null) {
            return;
        }
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.setLayoutParams(params);

        ((TextView) contentView.findViewById(R.id.agreementContent)).setText(txt);
        // Consumes every touch that reaches the content, so taps do not fall through to views
        // beneath the overlay.
        contentView.setOnTouchListener((v, event) -> true);
        addView(contentView);
        // The text was set just above; setListener reads it back and turns the two phrases into
        // links, so this call must follow setText.
        TextView contentTv=contentView.findViewById(R.id.agreementContent);
        setListener(contentTv);
        AppUtils.setCornerBg((LinearLayout) contentView.findViewById(R.id.agreementContainer), "#ffffff", "#ffffff", 30);
        ((TextView) contentView.findViewById(R.id.agreementBt)).setOnClickListener(v -> {
            // Agree reports code 0 and refuse reports 1; with no callback set, a click does
            // nothing beyond tracking.
            if (callbackInt != null) {
                callbackInt.onBack(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ((TextView) contentView.findViewById(R.id.refuseBt)).setOnClickListener(v -> {
            if (callbackInt != null) {
                callbackInt.onBack(1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void show() {
        if (getActivity() != null) {
            getActivity().addContentView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The static callback is cleared even when the activity is gone, so buttons on any dialog
     * report nothing until setCallbackInt is called again.
     */
    public void dismiss() {
        if (getActivity() != null) {
            AppUtils.removeView(getActivity(), this, null);
        }
        callbackInt = null;
    }

    /**
     * Returns null when the reference was never set, the activity was collected, or it is
     * finishing, which keeps show and dismiss from touching a dying window.
     */
    private Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            activity = (Activity) activityRef.get();
            if ((activity != null) && activity.isFinishing()) {
                activity = null;
            }
        }
        return activity;
    }


    public void setListener(TextView textView) {
        String content = textView.getText().toString();


        // Both phrases occur in the text built by init, so these indexes are non-negative, and
        // only the first occurrence of each phrase is linked.
        int agreementStart = content.indexOf("《用户服务协议》");
        int privacyStart = content.indexOf("《隐私政策》");

        SpannableString ss = new SpannableString(content);
        // The span runs from agreementStart to agreementStart + 8, the length of 《用户服务协议》
        // including both brackets; a click reports code 2.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (callbackInt != null) {
                    callbackInt.onBack(2);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link text red without the default underline.
                ds.setColor(Color.parseColor("#EB4040"));
                ds.setUnderlineText(false);
            }
        }, agreementStart, agreementStart + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the 6 characters of 《隐私政策》, brackets included; a click reports code 3.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (callbackInt != null) {
                    callbackInt.onBack(3);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#EB4040"));
                ds.setUnderlineText(false);
            }
        }, privacyStart, privacyStart + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // ClickableSpan.onClick only fires when the TextView uses a link movement method, so
        // without this line taps on either phrase do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public interface Callback {

    }

}
