/*
 * Runs the nickname step of profile setup. An app-init flag decides whether the invite-code field
 * is required or optional. The field is prefilled from a cached inviter. On "next", the user id,
 * nickname, sex, birthday and invite code are sent in one request. The reply then leads either to
 * the home screen or to the avatar step.
 */
package zyxd.fish.live.page;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.callenia.baselibrary.bean.AppInitResult;
import com.callenia.baselibrary.bean.Perfect;
import com.callenia.baselibrary.bean.PerfectRespond;
import com.callenia.baselibrary.trakerpoint.EventReportEm;
import com.callenia.baselibrary.trakerpoint.ServerReportUtil;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheDataUtils;
import com.zysj.tcyda.R;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.request.RequestUserBaseInfo;
import zyxd.fish.live.ui.activity.IconActivity;
import zyxd.fish.live.utils.AppInit;
import zyxd.fish.live.utils.MFGT;
import zyxd.fish.live.utils.ToastUtil;

public class NickNamePageManager {
    /**
     * 邀请码初始化
     */
    public void initInviteCode(Activity mActivity) {
        TextView inviteCodeTitle = mActivity.findViewById(R.id.inviteCodeTitle);
        EditText promoteInputTwo = mActivity.findViewById(R.id.promoteInputTwo);

        // When required, the title row shows "邀请码" as text; when optional it shows only as a hint
        // and the text colour is set. Only the optional branch changes the colour, so the required
        // branch keeps the layout colour.
        boolean needInviteCode = needInviteCode();
        if (needInviteCode) {
            promoteInputTwo.setHint("必填");
            inviteCodeTitle.setHint("");
            inviteCodeTitle.setText("邀请码");
        } else {
            promoteInputTwo.setHint("选填");
            inviteCodeTitle.setHint("邀请码");
            inviteCodeTitle.setText("");
            inviteCodeTitle.setTextColor(Color.parseColor("#333333"));
        }


        // A cached inviter is both written into the field and stored as the inviter id, so it is
        // kept even if the user never touches the field.
        String inviteInfo = CacheDataUtils.INSTANCE.getInviteInfo();
        if (!TextUtils.isEmpty(inviteInfo)) {
            promoteInputTwo.setText(inviteInfo);
            CacheData.INSTANCE.setMInviteUserId(inviteInfo);
        }

        // The listener fires on both gaining and losing focus, so the event is reported each time
        // focus changes.
        promoteInputTwo.setOnFocusChangeListener((v, hasFocus) -> ServerReportUtil.getInstance().setReportEvent(EventReportEm.click_InvitationCode_InNicknamePage.getEventID()));
    }

    public boolean needInviteCode() {
        AppInitResult mResults = AppInit.getInitInfo();
        if (mResults == null) {
            // Without loaded init info the code is treated as optional.
            return false;
        }
        return mResults.getA();
    }

    /**
     * goHome chooses the next screen: true goes home and finishes this activity, false opens the
     * avatar step.
     */
    public void clickNextPage(Activity mActivity, String nickName, String selectDate, boolean goHome) {
        // Read from the field whether or not a code is required, so a typed or prefilled inviter
        // is always sent.
        EditText inviteInput = mActivity.findViewById(R.id.promoteInputTwo);
        String inviteCode = AppUtils.getEditText(inviteInput);
        // Only when a code is required is an empty value rejected and the cached inviter
        // overwritten; on the optional path whatever is typed, possibly empty, goes straight into
        // the request.
        if (needInviteCode()) {
            if (TextUtils.isEmpty(inviteCode)) {
                ToastUtil.showToast("请填写邀请码");
                return;
            }

            CacheData.INSTANCE.setMInviteUserId(inviteCode);
        }


        RequestUserBaseInfo.request(new Perfect(CacheData.INSTANCE.getMUserId(), "", nickName, CacheData.INSTANCE.getMSex(), AppUtils.getBirthDay(selectDate), inviteCode),
                (response, msg, resultCode, tag) -> {
                    // A result code of 0 is success.
                    if (resultCode == 0) {
                        // The verification tag is stored only for a non-null reply when the cached
                        // sex is 1.
                        if (response != null && CacheData.INSTANCE.getMSex() == 1) {
                            PerfectRespond perfectRespond = (PerfectRespond) response;
                            CacheData.INSTANCE.setVerifyType(perfectRespond.getAuthTag());
                        }
                        if (goHome) {
                            try {
                                MFGT.INSTANCE.gotoHomeActivity(mActivity);
                                // The activity is finished only after navigation succeeds; if
                                // gotoHomeActivity throws, the trace is printed and this screen
                                // stays open.
                                mActivity.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.startActivity(mActivity, IconActivity.class, false);
                        }
                    } else if (resultCode != 2 && resultCode != 7) {
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
