/*
 * Shows the two agreement dialogs used at login and reports the user's answer through a
 * CallbackBoolean. The four-argument show waits for init data and then builds a DialogBase dialog.
 * Its body text depends on whether a net-protocol string is set. setContentClickListener turns the
 * bracketed titles in that text into colored, tappable spans that open web pages through MFGT, and
 * bolds the identity-data phrase. The two-argument show builds a separate AlertDialog with agree
 * and disagree buttons, stores the choice in CacheData3 and sends report events. Layouts switch on
 * InitConfig.UI_TYPE, and UI11 loads its layout by name.
 */
package zyxd.fish.live.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.callenia.baselibrary.bean.DialogBean;
import com.callenia.baselibrary.callback.CallbackBoolean;
import com.callenia.baselibrary.dialog.AlertDialog;
import com.callenia.baselibrary.page.DialogBase;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zysj.tcyda.R;

import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.MFGT;

public class LoginAgreementDialog {

    /**
     * Re-posts itself on the shared handler every 100 ms until AppInit.getInitInfo() returns
     * non-null, then builds the dialog. There is no retry limit, so the dialog appears only once
     * init data exists.
     */
    public void show(Activity activity, String confirmDes, String cancelDesc, CallbackBoolean callback){
        if(AppInit.getInitInfo() == null){
            ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    show(activity, confirmDes, cancelDesc, callback);
                }
            }, 100);
        }else {
            startShow(activity, confirmDes, cancelDesc, callback);
        }
    }

    private void startShow(Activity activity, String confirmDesc, String cancelDesc, CallbackBoolean callback){
        // 协议弹窗
        DialogBean db = new DialogBean();
        int layoutId;
        // UI11 resolves its layout by resource name at run time; every other UI type uses the
        // compiled default layout.
        switch (InitConfig.UI_TYPE){
            case UI11:
                layoutId = AppUtils.getLayoutId("eleven_login_agreement_dialog_layout");
                break;
            default:
                layoutId = R.layout.login_agreement_dialog_layout;
                break;
        }
        db.setLayoutId(layoutId);
        db.setConfirmDesc(confirmDesc);
        db.setConfirmId(R.id.loginAgreementConfirm);
        db.setCancelDesc(cancelDesc);
        db.setCancelId(R.id.loginAgreementCancel);
        // Tapping confirm dismisses the dialog, and with cancelable off the user has to press one
        // of the two buttons.
        db.setClickConfirmDismiss(true);
        db.setCancelable(false);
        // Per the inline notes, the listener gets 2 for confirm and 1 for cancel. Any other
        // position is ignored, and a null callback just drops the answer.
        DialogBase.show(activity, db, position -> {
            if(position == 2){
                // 确定
                if(callback != null){
                    callback.onBack(true);
                }
            }
            if(position == 1){
                // 取消
                if(callback != null){
                    callback.onBack(false);
                }
            }
        });
        // 查看文本内容
        String content;
        // The third title is added to the text only when a net-protocol string is set, and
        // loadNetProtocol checks the same value so the spans match the text. Each version names
        // every title twice, in the first sentence and the last, which is why the span loaders use
        // both indexOf and lastIndexOf.
        String netProtocolStr = AppInit.getNetProtocol();
        if(TextUtils.isEmpty(netProtocolStr)){
            content = "感谢您使用一对，欢迎您点击查看《用户服务协议》和《隐私政策》。如您同意，请点击“同意并进入”接受我们的服务，感谢您的信任！\n" +
                    "1.为更好地帮助您找到心仪的朋友，会根据您的资料来向您做推荐；\n" +
                    "2.为了查看附近的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权；\n" +
                    "3.在实名认证过程中，您需要提供身份证号码、真实姓名以及人脸信息进行相关的认证工作。如果您不提供以上信息，您将可能无法获得相关服务，但将不会影响您使用我们产品或服务的基本功能；\n" +
                    "4.为了更好地提供服务和保障账号安全，在您使用APP的过程中，我们需要申请IMEI、IMSI、设备MAC地址、软件列表、设备序列号、AndroidID、日志信息、读取WIFI的BSSID，您可以随时开启或关闭此项授权；\n" +
                    "5.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道；\n" +
                    "6.未经您同意，我们不会从第三方获取、共享或向其提供您的信息;点击同意并进入即表示您已阅读并同意全部条款。我们非常重视您的隐私和个人信息保护。详情您可以点击《用户服务协议》和《隐私政策》进行了解。";
        }else{
            content = "感谢您使用一对，欢迎您点击查看《用户服务协议》和《隐私政策》、《网络安全承诺书》。如您同意，请点击“同意并进入”接受我们的服务，感谢您的信任！\n" +
                    "1.为更好地帮助您找到心仪的朋友，会根据您的资料来向您做推荐；\n" +
                    "2.为了查看附近的用户，我们需要使用您的位置信息，您可以随时开启或关闭此项授权；\n" +
                    "3.在实名认证过程中，您需要提供身份证号码、真实姓名以及人脸信息进行相关的认证工作。如果您不提供以上信息，您将可能无法获得相关服务，但将不会影响您使用我们产品或服务的基本功能；\n" +
                    "4.为了更好地提供服务和保障账号安全，在您使用APP的过程中，我们需要申请IMEI、IMSI、设备MAC地址、软件列表、设备序列号、AndroidID、日志信息、读取WIFI的BSSID，您可以随时开启或关闭此项授权；\n" +
                    "5.您可以随时访问、更正、删除您的个人信息，我们也提供了注销和反馈的渠道；\n" +
                    "6.未经您同意，我们不会从第三方获取、共享或向其提供您的信息;点击同意并进入即表示您已阅读并同意全部条款。我们非常重视您的隐私和个人信息保护。详情您可以点击《用户服务协议》和《隐私政策》、《网络安全承诺书》进行了解。";
        }
        // The dialog is read from the bean after DialogBase.show, so the text is filled in only
        // once the dialog exists. If the dialog or the content view is missing, the body stays as
        // the layout left it.
        Dialog dd = db.getDialog();
        if(dd != null){
            TextView tv = dd.findViewById(R.id.loginAgreementContent);
            if(tv != null){
                tv.setText(content);
                setContentClickListener(activity, tv);
            }
        }
    }

    // 设置内容样式，点击落地页
    private void setContentClickListener(Activity activity, TextView tv) {
        // Builds one SpannableString from the text just set and lets each loader add its spans to
        // it before setting it back. LinkMovementMethod is what lets ClickableSpan taps reach
        // onClick.
        String content = tv.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        loadUserAgreement(activity, content, spannableString);
        loadPrivatePolicy(activity, content, spannableString);
        loadUserInfo(content, spannableString);
        loadNetProtocol(activity, content, spannableString);
        tv.setText(spannableString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loadUserAgreement(Activity activity, String content,  SpannableString spannableString){
        // 用户协议
        String tempStr = "《用户服务协议》";
        // Both positions come from the fixed text set in startShow, which holds this title twice.
        // One span covers the first mention and the other covers the last.
        int start = content.indexOf(tempStr);
        int lastStart = content.lastIndexOf(tempStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the web page with code 2, the same code the plain user-agreement label
                // passes in the two-argument show.
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.main_color));//改变颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, start, start + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.main_color));//改变颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, lastStart, lastStart + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void loadPrivatePolicy(Activity activity, String content,  SpannableString spannableString){
        // 隐私政策
        String tempStr = "《隐私政策》";
        // Same pattern as loadUserAgreement, but both spans open the page with code 1.
        int start = content.indexOf(tempStr);
        int lastStart = content.lastIndexOf(tempStr);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.main_color));//改变颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, start, start + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getColor(R.color.main_color));//改变颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, lastStart, lastStart + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void loadUserInfo(String content,  SpannableString spannableString){
        // 个人信息字体加粗
        String tempStr = "身份证号码、真实姓名以及人脸信息";
        // The phrase appears once, in item 3 of both text versions, so only its first match is
        // bolded.
        int start = content.indexOf(tempStr);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void loadNetProtocol(Activity activity, String content,  SpannableString spannableString){
        String netProtocolStr = AppInit.getNetProtocol();
        // With no net-protocol string the text holds no such title, so no span is added.
        if(TextUtils.isEmpty(netProtocolStr)){
            return;
        }
        // 网络安全承诺书
        String tempStr = "《网络安全承诺书》";
        int start = content.indexOf(tempStr);
        int lastStart = content.lastIndexOf(tempStr);
        // The guard is > 0 rather than >= 0. The title never sits at index 0 in either text, so
        // the only case skipped is a missing title, where the index is -1. Clicks open code 13.
        if(start > 0){
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MFGT.INSTANCE.gotoWebAgentActivity(activity, 13);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(activity.getColor(R.color.main_color));//改变颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, start, start + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(lastStart > 0){
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MFGT.INSTANCE.gotoWebAgentActivity(activity, 13);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(activity.getColor(R.color.main_color));//改变颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, lastStart, lastStart + tempStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shows the first-run agreement dialog. It does nothing if the activity is null, finishing or
     * destroyed, so no dialog is attached to a closing page.
     */
    public void show(Activity activity, CallbackBoolean callback){
        if(activity == null || activity.isFinishing() || activity.isDestroyed()){
            return;
        }
        // 当前的协议弹窗样式
        int layoutId;
        switch (InitConfig.UI_TYPE){
            case UI11:
                layoutId = AppUtils.getLayoutId("eleven_login_agreement_start_dialog_layout");
                break;
            default:
                layoutId = R.layout.login_agreement_start_dialog_layout;
                break;
        }
        AlertDialog dd = new AlertDialog.Builder(activity, R.style.theme_dialog)
                .setContentView(layoutId)
                .setCancelable(false)
                .fullWidth().create();
        // Agree stores true in CacheData3 and calls back with true before dismissing. The dismiss
        // and the report event share one try block, so if dismiss throws, the report is skipped.
        dd.findViewById(R.id.loginAgreeContinue).setOnClickListener(v -> {
            // 同意并进入
            CacheData3.INSTANCE.setCheckAgreement(true);
            if(callback != null){
                callback.onBack(true);
            }
            try{
                dd.dismiss();
                // 上传服务器
                ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_tyyhxytk_ty_Register.getEventID());
            }catch (Exception e){
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Disagree stores false but never calls the callback, so the caller hears only about
        // agreement.
        dd.findViewById(R.id.loginDisagree).setOnClickListener(v -> {
            try{
                // 不同意并退出
                CacheData3.INSTANCE.setCheckAgreement(false);
                dd.dismiss();
                // 上传服务器
                ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_tyyhxytk_bty_Register.getEventID());

            }catch (Exception e){
                e.printStackTrace();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        try{
            // The shown event is reported only if show() does not throw.
            dd.show();
            // 上传服务器
            ServerReportUtil.getInstance().setReportEvent(EventReportEm.pop_tyyhxytk_Register.getEventID());
        }catch (Exception e){
            e.printStackTrace();
        }
        // These labels open the same pages as the spans: 2 for the user agreement and 1 for the
        // privacy policy.
        TextView userAgree = (TextView) dd.findViewById(R.id.loginUserAgree);
        TextView privateTv = (TextView) dd.findViewById(R.id.loginPrivate);
        // 用户服务协议点击
        userAgree.setOnClickListener(v -> {
            // 跳转落地页
            MFGT.INSTANCE.gotoWebAgentActivity(activity, 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 隐私协议
        privateTv.setOnClickListener(v -> {
            // 跳转落地页
            MFGT.INSTANCE.gotoWebAgentActivity(activity, 1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
